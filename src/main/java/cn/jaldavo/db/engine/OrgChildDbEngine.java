/*
 * Wraps the greenDAO accessor for org-child rows. getDao picks the DAO from the session, and every
 * other method builds its query on it. deleteInvalidData removes rows flagged '0'. getMaxVersion
 * reports the top VersionNo. isChild tests whether an org code is stored.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.OrgChildDao;
import cn.jaldavo.db.table.basedata.OrgChild;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class OrgChildDbEngine extends BaseCommonDbEngine<OrgChild> {
    public OrgChildDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // Builds one raw DELETE whose WHERE joins the three checks with OR. A row goes if Status,
        // IsEnable or OrgStatus holds '0', so a single '0' in any of them is enough.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ")
                .append(getDao().getTablename())
                .append(" WHERE ")
                .append(OrgChildDao.Properties.Status.columnName).append(" = '0' or ")
                .append(OrgChildDao.Properties.IsEnable.columnName).append(" = '0' or ")
                .append(OrgChildDao.Properties.OrgStatus.columnName).append(" = '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    protected AbstractDao<OrgChild, String> getDao() {
        return session.getOrgChildDao();
    }

    @Override
    public String getMaxVersion() {
        // Sorts by VersionNo in descending order and keeps one row. An empty table gives "0"
        // instead of null.
        List<OrgChild> result = getDao().queryBuilder()
                .orderDesc(OrgChildDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (result != null && !result.isEmpty()) {
            return result.get(0).getVersionNo();
        }
        return "0";
    }

    /**
     * 根据机构编码查询机构是否存在
     *
     * @param orgCode
     * @return
     */
    public boolean isChild(String orgCode) {
        // Counts the rows whose OrgCode equals the argument. Any count above zero, duplicates
        // included, gives true.
        QueryBuilder<OrgChild> qb = getDao().queryBuilder();
        qb.where(OrgChildDao.Properties.OrgCode.eq(orgCode));
        return qb.count() > 0;
    }
}
