/*
 * Reads a two-level code tree through greenDAO: rows with Level "01" form the top level, children
 * point to their parent through ParentCode, and the top-level entry with Code "11" is served apart
 * from the rest. Like the other engines it also prunes rows with Status '0' and reports the newest
 * VersionNo.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.IssueExpressDao;
import cn.jaldavo.db.table.basedata.IssueExpress;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class IssueExpressDbEngine extends BaseCommonDbEngine<IssueExpress> {

    public IssueExpressDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<IssueExpress, String> getDao() {
        return session.getIssueExpressDao();
    }

    @Override
    public void deleteInvalidData() {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ").append(getDao().getTablename()).append(" WHERE ")
                .append(IssueExpressDao.Properties.Status.columnName)
                .append(" = '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        List<IssueExpress> list = getDao().queryBuilder()
                .orderDesc(IssueExpressDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    public List<IssueExpress> getFirstLevelData() {
        List<IssueExpress> list = getDao().queryBuilder()
                .where(IssueExpressDao.Properties.Level.eq("01"))
                .orderAsc(IssueExpressDao.Properties.Code)
                .build().list();
        return list;
    }

    public List<IssueExpress> getDomesticFirstLevelData() {
        // The two where calls are ANDed, Level "01" and Code not "11", giving the top level minus
        // the single entry getInternationFirstLevelData returns.
        List<IssueExpress> list = getDao().queryBuilder()
                .where(IssueExpressDao.Properties.Level.eq("01"))
                .where(IssueExpressDao.Properties.Code.notEq("11"))
                .orderAsc(IssueExpressDao.Properties.Code)
                .build().list();
        return list;
    }

    public IssueExpress getInternationFirstLevelData() {
        // unique() returns null when no row matches and throws greenDAO's DaoException when more
        // than one does.
        IssueExpress express = getDao().queryBuilder()
                .where(IssueExpressDao.Properties.Level.eq("01"))
                .where(IssueExpressDao.Properties.Code.eq("11"))
                .build().unique();
        return express;
    }

    public List<IssueExpress> getSecondLevelData(String parentCode) {
        // Children of one parent by ParentCode, Code ascending; an unknown parent gives an empty
        // list.
        List<IssueExpress> list = getDao().queryBuilder()
                .where(IssueExpressDao.Properties.ParentCode.eq(parentCode))
                .orderAsc(IssueExpressDao.Properties.Code)
                .build().list();
        return list;
    }

    public IssueExpress queryByCode(String code) {
        // Same unique() rule: null for no match, an exception for duplicate codes.
        return getDao().queryBuilder().where(IssueExpressDao.Properties.Code.eq(code)).unique();
    }
}
