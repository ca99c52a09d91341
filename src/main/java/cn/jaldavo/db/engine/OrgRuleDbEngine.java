/*
 * Wraps the greenDAO accessor for org rules, taken from the session by getDao. It purges rows
 * whose Status is '0', reports the top VersionNo, and looks up one rule by its code.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.OrgRuleDao;
import cn.jaldavo.db.table.basedata.OrgRule;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class OrgRuleDbEngine extends BaseCommonDbEngine<OrgRule> {
    public OrgRuleDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // Only the Status column decides removal here: each row whose Status holds '0' is deleted
        // in a single raw statement.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ")
                .append(getDao().getTablename())
                .append(" WHERE ")
                .append(OrgRuleDao.Properties.Status.columnName).append(" = '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    protected AbstractDao<OrgRule, String> getDao() {
        return session.getOrgRuleDao();
    }

    @Override
    public String getMaxVersion() {
        // Keeps the first row of a descending VersionNo sort. When no rows exist it falls back to
        // "0".
        List<OrgRule> result = getDao().queryBuilder()
                .orderDesc(OrgRuleDao.Properties.VersionNo)
                .limit(1).list();
        if (result != null && !result.isEmpty()) {
            return result.get(0).getVersionNo();
        }
        return "0";
    }

    /**
     * 根据编号查询机构规则
     *
     * @param orgCode
     * @return
     */
    public OrgRule queryByCode(String orgCode) {
        // Matches on the Code column, not on an org-code column. When several rows share the code,
        // the first one in list order is returned; null means no match.
        List<OrgRule> result = getDao().queryBuilder()
                .where(OrgRuleDao.Properties.Code.eq(orgCode))
                .list();
        if (result.isEmpty()) {
            return null;
        }
        return result.get(0);
    }
}
