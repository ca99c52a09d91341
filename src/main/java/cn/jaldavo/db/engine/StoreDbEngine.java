/*
 * Wraps the greenDAO accessor for stores, taken from the session by getDao. It purges rows whose
 * Status is '0' and reports the highest stored VersionNo for sync.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.StoreDao;
import cn.jaldavo.db.table.basedata.Store;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class StoreDbEngine extends BaseCommonDbEngine<Store> {
    public StoreDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // Deletes all stores whose Status is '0' in one raw statement.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ")
                .append(getDao().getTablename())
                .append(" WHERE ")
                .append(StoreDao.Properties.Status.columnName).append(" = '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    protected AbstractDao<Store, String> getDao() {
        return session.getStoreDao();
    }

    @Override
    public String getMaxVersion() {
        // Takes the top VersionNo from a descending sort limited to one row. An empty table gives
        // "0".
        List<Store> result = getDao().queryBuilder()
                .orderDesc(StoreDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (result != null && !result.isEmpty()) {
            return result.get(0).getVersionNo();
        }
        return "0";
    }
}
