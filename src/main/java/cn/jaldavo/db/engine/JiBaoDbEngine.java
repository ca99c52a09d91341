/*
 * Handles the JiBao table through greenDAO and offers only the two sync hooks.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.JiBaoDao;
import cn.jaldavo.db.table.basedata.JiBao;

import org.greenrobot.greendao.AbstractDao;

public class JiBaoDbEngine extends BaseCommonDbEngine<JiBao> {
    public JiBaoDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<JiBao, String> getDao() {
        return session.getJiBaoDao();
    }

    @Override
    public void deleteInvalidData() {
        // Unlike the other engines this one filters on the Enabled column, deleting the rows where
        // it is '0'.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ").append(getDao().getTablename()).append(" WHERE ")
                .append(JiBaoDao.Properties.Enabled.columnName)
                .append(" = '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        // Always reports "0" without querying, so no stored version is ever returned.
        return "0";
    }
}
