/*
 * Stores per-user intercept history rows through greenDAO; it takes no part in version sync, so
 * getMaxVersion returns null and deleteInvalidData does nothing.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.InterceptExpressRecordDao;
import cn.jaldavo.db.table.InterceptExpressRecord;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class InterceptExpressRecordDbEngine extends BaseCommonDbEngine<InterceptExpressRecord> {

    public InterceptExpressRecordDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<InterceptExpressRecord, String> getDao() {
        return session.getInterceptExpressRecordDao();
    }

    @Override
    public void deleteInvalidData() {
    }

    @Override
    public String getMaxVersion() {
        return null;
    }

    public List<InterceptExpressRecord> queryAllByUserCode(String userCode) {
        // Returns every record of the user, newest first by Time.
        return getDao().queryBuilder().where(InterceptExpressRecordDao.Properties.UserCode.eq(userCode))
                .orderDesc(InterceptExpressRecordDao.Properties.Time).list();
    }

    public void deleteHistory(long time) {
        Database database = getDao().getDatabase();
        // setTransactionSuccessful is reached only if execSQL returns; endTransaction in finally
        // then commits, and otherwise rolls the delete back.
        database.beginTransaction();
        try {
            StringBuilder sb = new StringBuilder();
            // Removes every row whose TIME value compares below the given cut-off.
            sb.append("DELETE FROM ").append(getDao().getTablename()).append(" WHERE TIME < '").append(time).append("'");
            database.execSQL(sb.toString());
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

}
