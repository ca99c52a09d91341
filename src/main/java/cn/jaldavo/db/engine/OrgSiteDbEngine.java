/*
 * Wraps the greenDAO accessor for org sites, taken from the session by getDao. It purges invalid
 * rows and reports the top VersionNo. Two keyword searches match a substring of either the org
 * code or the org name; they differ only in that one caps the number of rows returned.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.OrgSiteDao;
import cn.jaldavo.db.table.basedata.OrgSite;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class OrgSiteDbEngine extends BaseCommonDbEngine<OrgSite> {
    public OrgSiteDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // A row is deleted when any one of Status, IsEnable or OrgStatus is '0', since the checks
        // are joined with OR in one raw statement.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ")
                .append(getDao().getTablename())
                .append(" WHERE ")
                .append(OrgSiteDao.Properties.Status.columnName).append(" = '0' or ")
                .append(OrgSiteDao.Properties.IsEnable.columnName).append(" = '0' or ")
                .append(OrgSiteDao.Properties.OrgStatus.columnName).append(" = '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    protected AbstractDao<OrgSite, String> getDao() {
        return session.getOrgSiteDao();
    }

    @Override
    public String getMaxVersion() {
        // Keeps the highest VersionNo by sorting in descending order with limit 1. Returns "0"
        // when the table is empty.
        List<OrgSite> result = getDao().queryBuilder()
                .orderDesc(OrgSiteDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (result != null && !result.isEmpty()) {
            return result.get(0).getVersionNo();
        }
        return "0";
    }

    /**
     * 根据关键字模糊查询
     *
     * @param keyword
     * @return
     */
    public List<OrgSite> getListByKeyword(String keyword) {
        // Wraps the keyword in % on both sides, so LIKE matches it anywhere in OrgCode or OrgName.
        // For example, "12" matches code "A123" or a name containing "12". The keyword goes in
        // as-is, so any % or _ inside it also acts as a LIKE wildcard.
        QueryBuilder<OrgSite> qb = getDao().queryBuilder();
        List<OrgSite> result = qb.whereOr(
                OrgSiteDao.Properties.OrgCode.like("%" + keyword + "%"),
                OrgSiteDao.Properties.OrgName.like("%" + keyword + "%"))
                .list();

        return result;
    }

    /**
     * 根据关键字模糊查询
     *
     * @param keyword
     * @param limit
     * @return
     */
    public List<OrgSite> getListLimit(String keyword, int limit) {
        // Uses the same OR'd LIKE match as getListByKeyword, then caps the row count at limit. No
        // order is set, so which rows fall inside the cap is not fixed by this query.
        QueryBuilder<OrgSite> qb = getDao().queryBuilder();
        List<OrgSite> result = qb.whereOr(
                OrgSiteDao.Properties.OrgCode.like("%" + keyword + "%"),
                OrgSiteDao.Properties.OrgName.like("%" + keyword + "%"))
                .limit(limit)
                .list();
        return result;
    }
}
