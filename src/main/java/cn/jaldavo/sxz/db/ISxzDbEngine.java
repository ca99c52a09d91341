package cn.jaldavo.sxz.db;

import java.util.List;

/**
 * K is the key type and T the entity type.
 */
public interface ISxzDbEngine<K, T> {

    /**
     * 返回数据库数据个数
     *
     * @return
     */
    long getCount();

    /**
     * 插入集合数据
     *
     * @param models
     */
    void insertOrReplace(List<T> models);

    /**
     * 删除所有记录
     */
    void deleteAll();

    /**
     * @desc : 替换实体, 单个
     */
    boolean replace(T entity);
}
