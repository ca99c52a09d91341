/*
 * Declares the operations a data engine offers over one entity type.
 */
package cn.jaldavo.db;

import java.util.List;

public interface IBaseDataEngine<T> {

    void insertOrReplace(List<T> list);

    void deleteAll();

    long getCount();

    String getMaxVersion();

    boolean replace(T entity);

    void deleteInvalidData();

}
