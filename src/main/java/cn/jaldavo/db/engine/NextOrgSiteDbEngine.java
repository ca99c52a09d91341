/*
 * Looks up next-stop organisations through greenDAO by exact code or by keyword, besides pruning
 * rows with Status '0' and reporting the newest VersionNo.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.NextOrgSiteDao;
import cn.jaldavo.db.table.basedata.NextOrgSite;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class NextOrgSiteDbEngine extends BaseCommonDbEngine<NextOrgSite> {
    public NextOrgSiteDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<NextOrgSite, String> getDao() {
        return session.getNextOrgSiteDao();
    }

    @Override
    public void deleteInvalidData() {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ").append(getDao().getTablename()).append(" WHERE ")
                .append(NextOrgSiteDao.Properties.Status.columnName)
                .append(" = '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        // Takes the row first in descending VersionNo order; an empty table yields "0".
        List<NextOrgSite> list = getDao().queryBuilder()
                .orderDesc(NextOrgSiteDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    public NextOrgSite getEntityByNextOrgCode(String nextOrgCode) {
        // unique() gives null when no site has this NextStopOrgCode and throws a DaoException when
        // several do.
        NextOrgSite nextOrgSite = getDao().queryBuilder().where(NextOrgSiteDao.Properties.NextStopOrgCode.eq(nextOrgCode)).unique();
        return nextOrgSite;
    }

    public List<NextOrgSite> getListByKeyword(String keyword) {
        // A row matches when its code or name contains the keyword; no empty check is made here,
        // so an empty keyword becomes "%%" and matches every row with a non-null code or name.
        List<NextOrgSite> list = getDao().queryBuilder()
                .whereOr(NextOrgSiteDao.Properties.NextStopOrgCode.like("%" + keyword + "%")
                        , NextOrgSiteDao.Properties.NextStopOrgName.like("%" + keyword + "%"))
                .list();
        return list;
    }

}
