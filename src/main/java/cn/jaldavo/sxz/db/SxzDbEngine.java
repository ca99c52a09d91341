/*
 * A generic base for greenDAO table access. The constructor takes the shared DaoSession from the
 * SxzDbManager singleton, and every operation delegates to whatever Dao the subclass returns from
 * getDao.
 */
package cn.jaldavo.sxz.db;

import android.content.Context;

import cn.jaldavo.sxz.db.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public abstract class SxzDbEngine<K, T> implements ISxzDbEngine<K, T> {
    protected DaoSession session;

    public SxzDbEngine(Context context) {
        SxzDbManager manager = SxzDbManager.getInstance(context);
        session = manager.getDaoSession();
    }

    /**
     * It is called on every operation, so returning the session's existing Dao avoids building a
     * new one each time.
     */
    protected abstract AbstractDao<T, K> getDao();

    /**
     * 查询所有数据
     *
     * @return 表中数据
     */
    public List<T> queryAll() {
        return getDao().loadAll();
    }

    /**
     * 返回数据库数据个数
     * @return
     */
    @Override
    public long getCount() {
        return getDao().count();
    }

    /**
     * 分页查询数据
     *
     * @return 查询结果
     */
    public List<T> queryByPage(int page) {
        return queryByPage(page, 20);
    }

    public List<T> queryByPage(int page, int pageSize) {
        // Page numbers start at zero, so page 2 with size 20 skips 40 rows and returns up to the
        // next 20.
        return getDao().queryBuilder().offset(page * pageSize).limit(pageSize).list();
    }

    /**
     * 插入数据
     *
     * @param entity
     */
    public long insert(T entity) {
        return getDao().insert(entity);
    }

    /**
     * 插入集合数据
     *
     * @param models
     */
    public void insertOrReplace(List<T> models) {
        // The whole list is written in one transaction.
        getDao().insertOrReplaceInTx(models);
    }

    /**
     * 删除所有记录
     */
    public void deleteAll() {
        getDao().deleteAll();
    }

    /**
     * 删除数据
     *
     * @param entity
     */
    public void delete(T entity) {
        getDao().delete(entity);
    }

    /**
     * @desc : 替换实体, 单个
     */
    public boolean replace(T entity) {
        // insertOrReplace returns the row id, and only a positive id counts as success.
        long id = getDao().insertOrReplace(entity);
        if (id > 0) {
            return true;
        }
        return false;
    }
}
