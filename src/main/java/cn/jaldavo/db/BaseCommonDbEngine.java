/*
 * Gives entity engines a shared data layer over greenDAO for entities keyed by String. Each
 * subclass supplies one DAO through getDao(), and every method here passes its work to that DAO.
 * Bulk insert-or-replace and the full delete run inside transactions, and paging turns a
 * zero-based page number into a row offset. getMaxVersion and deleteInvalidData from the interface
 * are left for subclasses to implement.
 */
package cn.jaldavo.db;

import cn.jaldavo.db.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public abstract class BaseCommonDbEngine<T> implements IBaseDataEngine<T>{

    protected DaoSession session;

    public BaseCommonDbEngine(DaoSession session) {
        this.session=session;
    }

    /**
     * Called again on every operation rather than cached here, so each call must return a DAO of
     * the same session.
     */
    protected abstract AbstractDao<T,String> getDao();

    @Override
    public void insertOrReplace(List<T> list) {
        getDao().insertOrReplaceInTx(list);
    }

    @Override
    public boolean replace(T entity) {
        // greenDAO returns the row id of the written row, and any positive id maps to true.
        if (getDao().insertOrReplace(entity) > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void deleteAll() {
        Database db= getDao().getDatabase();
        db.beginTransaction();
        // Because endTransaction sits in the finally block, the delete is rolled back if anything
        // throws before the transaction is marked successful.
        try {
            getDao().deleteAll();//DELETE FROM T
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public long getCount() {
        return getDao().count();
    }

    public void delete(T entity){
        getDao().delete(entity);
    }

    public void deleteByKey(String key){
        getDao().deleteByKey(key);
    }

    public List<T> queryAll(){
        return getDao().loadAll();
    }

    public T load(String key){
        return getDao().load(key);
    }

    public List<T> queryByPage(int page){
        return queryByPage(page,20);
    }

    public List<T> queryByPage(int page,int pageSize){
        // For example, page 2 with pageSize 20 gives offset 40 and returns at most 20 rows
        // starting after the first 40; page 0 starts at the first row.
        int offset=page*pageSize;
        return getDao().queryBuilder().offset(offset).limit(pageSize).list();
    }
}
