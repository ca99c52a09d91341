/*
 * Wraps the greenDAO accessor for regions, taken from the session by getDao. Besides the purge and
 * version lookup, it reads regions by a set of codes, by level "2", by parent code, or by a single
 * code.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.RegionDao;
import cn.jaldavo.db.table.basedata.Region;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class RegionDbEngine extends BaseCommonDbEngine<Region> {
    public RegionDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    public void deleteInvalidData() {
        // Removes every region whose Status is '0' with one raw DELETE on the DAO's table.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ")
                .append(getDao().getTablename())
                .append(" WHERE ")
                .append(RegionDao.Properties.Status.columnName).append(" = '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    protected AbstractDao<Region, String> getDao() {
        return session.getRegionDao();
    }

    @Override
    public String getMaxVersion() {
        // Takes the first row of a descending VersionNo sort, or "0" when nothing is stored.
        List<Region> result = getDao().queryBuilder()
                .orderDesc(RegionDao.Properties.VersionNo)
                .limit(1).
                        list();
        if (result != null && !result.isEmpty()) {
            return result.get(0).getVersionNo();
        }
        return "0";
    }

    /**
     * 根据code获取多个热门城市集合
     *
     * @param codes
     * @return
     */
    public List<Region> getHotCity(String... codes) {
        // With no codes there is no IN list to build, so the method returns null rather than an
        // empty list.
        if (codes == null || codes.length == 0) {
            return null;
        }

        // one bound placeholder per code
        StringBuilder sb = new StringBuilder();
        // Writes one "?" per code, with commas between them. For example, three codes give
        // "?,?,?".
        for (int i = 0; i < codes.length; i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append("?");
        }

        QueryBuilder<Region> qb = getDao().queryBuilder();
        StringBuilder sql = new StringBuilder();
        // Produces "<code column> IN (?,?,?)", and the codes array is bound to the placeholders in
        // order. The count of "?" therefore always equals codes.length.
        sql.append(RegionDao.Properties.Code.columnName).append(" IN ")
                .append("(").append(sb.toString()).append(")");
        List<Region> result = qb.where(new WhereCondition.StringCondition(sql.toString(), (Object[]) codes)).list();
        return result;
    }

    /**
     * Returns only regions whose Level is the string "2", sorted by Code in ascending order.
     */
    public List<Region> getLevelTo() {
        return getDao().queryBuilder()
                .where(RegionDao.Properties.Level.eq("2"))
                .orderAsc(RegionDao.Properties.Code)
                .list();
    }

    /**
     * 根据父cCode查询下级地区
     * @param parentCode
     * @return
     */
    public List<Region> getRegionsByParentCode(String parentCode) {
        // Lists the direct children of parentCode, sorted by Code in ascending order. An unknown
        // parent gives an empty list.
        return getDao().queryBuilder()
                .where(RegionDao.Properties.ParentCode.eq(parentCode))
                .orderAsc(RegionDao.Properties.Code)
                .list();
    }

    /**
     * 根据code获取地区信息
     * @param macthCode
     * @return
     */
    public Region getRegionByCode(String macthCode) {
        // unique() returns null when no region has this code. If more than one matches, greenDAO
        // throws instead.
        return getDao().queryBuilder()
                .where(RegionDao.Properties.Code.eq(macthCode))
                .unique();
    }
}
