/*
 * Wraps the greenDAO accessor for routes, taken from the session by getDao. Besides the shared
 * purge and version lookup, it offers a substring search across five route columns and an exact
 * lookup by route code.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.RouteDao;
import cn.jaldavo.db.table.basedata.Route;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class RouteDbEngine extends BaseCommonDbEngine<Route> {
    public RouteDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // Deletes every route whose Status is '0' in one raw statement on the DAO's table.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ")
                .append(getDao().getTablename())
                .append(" WHERE ")
                .append(RouteDao.Properties.Status.columnName).append(" = '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    protected AbstractDao<Route, String> getDao() {
        return session.getRouteDao();
    }

    @Override
    public String getMaxVersion() {
        // Keeps the top row of a descending VersionNo sort; an empty table yields "0".
        List<Route> result = getDao().queryBuilder()
                .orderDesc(RouteDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (result != null && !result.isEmpty()) {
            return result.get(0).getVersionNo();
        }
        return "0";
    }

    /**
     * A route matches when the keyword appears anywhere in at least one of five columns:
     * RouteCode, NextOrgCode, NextOrgName, DesOrgCode or DesOrgName. No order is applied to the
     * result.
     */
    public List<Route> getListByKeyword(String keyword) {
        QueryBuilder<Route> qb = getDao().queryBuilder();
        List<Route> result = qb.whereOr(
                RouteDao.Properties.RouteCode.like("%" + keyword + "%"),
                RouteDao.Properties.NextOrgCode.like("%" + keyword + "%"),
                RouteDao.Properties.NextOrgName.like("%" + keyword + "%"),
                RouteDao.Properties.DesOrgCode.like("%" + keyword + "%"),
                RouteDao.Properties.DesOrgName.like("%" + keyword + "%")).list();
        return result;
    }

    /**
     * Finds a route by exact RouteCode. The result is null when absent, and greenDAO's unique()
     * throws if the code occurs more than once.
     */
    public Route getEntityByRouteCode(String routeCode) {
        Route route = getDao().queryBuilder()
                .where(RouteDao.Properties.RouteCode.eq(routeCode))
                .unique();
        return route;
    }

}
