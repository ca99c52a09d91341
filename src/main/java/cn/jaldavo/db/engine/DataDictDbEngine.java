/*
 * Reads and prunes the data dictionary table through greenDAO: deleteInvalidData removes rows
 * marked inactive, getMaxVersion reports the newest stored version, and two finders each return
 * the entries of one type code.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.DataDictDao;
import cn.jaldavo.db.table.basedata.DataDict;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class DataDictDbEngine extends BaseCommonDbEngine<DataDict> {

    public DataDictDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<DataDict, String> getDao() {
        return session.getDataDictDao();
    }

    @Override
    public void deleteInvalidData() {
        // Runs raw SQL so every row whose Status column holds '0' goes in one statement, without
        // loading entities first.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ").append(getDao().getTablename()).append(" WHERE ")
                .append(DataDictDao.Properties.Status.columnName)
                .append(" = '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        // Sorting by VersionNo descending and keeping one row puts the largest version in the
        // first element; an empty table yields the string "0".
        List<DataDict> list = getDao().queryBuilder()
                .orderDesc(DataDictDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    public List<DataDict> getExpressType() {
        // Returns all entries whose TypeCode is exactly EFFECTIVE_TYPE, or an empty list when none
        // match.
        List<DataDict> list = getDao().queryBuilder()
                .where(DataDictDao.Properties.TypeCode.eq("EFFECTIVE_TYPE"))
                .list();
        return list;
    }

    public List<DataDict> getSignAtureType() {
        List<DataDict> list = getDao().queryBuilder()
                .where(DataDictDao.Properties.TypeCode.eq("SIGNATURE_TYPE"))
                .list();
        return list;
    }

}
