/*
 * Keeps the local list of intercepted waybills through greenDAO. Rows of InterceptType "1" name a
 * single waybill number and are found by contains, queryByWaybillNo and deleteByWaybillNo, while
 * type "2" rows hold a number range matched by queryRangeByWaybillNo. setInterceptSuccess sets the
 * IsScan flag, and only flagged rows appear in search and getScanInterceptData.
 */
package cn.jaldavo.db.engine;

import android.text.TextUtils;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.InterceptExpressDao;
import cn.jaldavo.db.table.basedata.InterceptExpress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class InterceptExpressDbEngine extends BaseCommonDbEngine<InterceptExpress> {
    public InterceptExpressDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<InterceptExpress, String> getDao() {
        return session.getInterceptExpressDao();
    }

    @Override
    public void deleteInvalidData() {
        StringBuilder sb = new StringBuilder();
        // Deletes rows that are inactive (Status '0') or whose InterceptStatus is anything but
        // '0'; under SQL rules a NULL InterceptStatus does not count as unequal to '0', so such
        // rows stay unless Status removes them.
        sb.append("DELETE FROM ").append(getDao().getTablename()).append(" WHERE ")
                .append(InterceptExpressDao.Properties.Status.columnName)
                .append(" = '0' or ")
                .append(InterceptExpressDao.Properties.InterceptStatus.columnName)
                .append(" <> '0'");
        String sql = sb.toString();
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        List<InterceptExpress> list = getDao().queryBuilder()
                .orderDesc(InterceptExpressDao.Properties.VersionNo)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    public boolean contains(String waybillNo) {
        // Both conditions are joined with AND, so a number covered only by a range row of type "2"
        // is not reported here.
        long count = getDao().queryBuilder().where(
                InterceptExpressDao.Properties.WaybillNo.eq(waybillNo),
                InterceptExpressDao.Properties.InterceptType.eq("1"))
                .count();
        return count > 0;
    }

    public List<InterceptExpress> search(String keyword) {
        List<InterceptExpress> list = new ArrayList<>();
        // A null or empty keyword gives an empty list; otherwise only scanned rows whose WaybillNo
        // contains the keyword are returned.
        if (!TextUtils.isEmpty(keyword)) {
            list.clear();
            List<InterceptExpress> listByKeyword = getDao().queryBuilder().where(
                    InterceptExpressDao.Properties.WaybillNo.like("%" + keyword + "%"),
                    InterceptExpressDao.Properties.IsScan.eq(true))
                    .list();
            list.addAll(listByKeyword);
        }
        return list;
    }

    public List<InterceptExpress> getScanInterceptData(int page) {
        // Pages are zero-based with 20 rows each: page 2 skips 40 rows and returns rows 41 to 60
        // of the scanned set.
        return getDao().queryBuilder().where(InterceptExpressDao.Properties.IsScan.eq(true))
                .offset(page * 20)
                .limit(20)
                .build().list();
    }

    public List<InterceptExpress> queryByWaybillNo(String waybillNo) {
        return getDao().queryBuilder().where(InterceptExpressDao.Properties.WaybillNo.eq(waybillNo),
                InterceptExpressDao.Properties.InterceptType.eq("1"))
                .build().list();
    }

    public List<InterceptExpress> queryRangeByWaybillNo(String waybillNo) {
        // the waybill number is bound as a parameter rather than spliced into the SQL
        String value = String.valueOf(waybillNo);
        // Matches type "2" rows whose WaybillStart is not above and whose WaybillEnd is not below
        // the number, e.g. start "100", end "199" and number "150", using SQL's own comparison of
        // the stored values.
        return getDao().queryBuilder().where(InterceptExpressDao.Properties.InterceptType.eq("2"),
                new WhereCondition.StringCondition(InterceptExpressDao.Properties.WaybillStart.columnName + " <= ?", value),
                new WhereCondition.StringCondition(InterceptExpressDao.Properties.WaybillEnd.columnName + " >= ?", value))
                .build().list();
    }

    public void deleteByWaybillNo(String waybillNo) {
        // Only the single-number rows of type "1" are removed, all in one transaction by
        // deleteInTx.
        List<InterceptExpress> list = queryByWaybillNo(waybillNo);
        if (list != null && !list.isEmpty()) {
            getDao().deleteInTx(list);
        }
    }

    public void setInterceptSuccess(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Each number runs its own query and update transaction, so a failure partway leaves the
        // earlier numbers already marked.
        for (String waybillNo : list) {
            setInterceptSuccess(waybillNo);
        }
    }

    public void setInterceptSuccess(String waybillNo) {
        // Matches on WaybillNo alone, so rows of any InterceptType are flagged; updateInTx writes
        // them back in one transaction.
        List<InterceptExpress> list = getDao().queryBuilder().where(InterceptExpressDao.Properties.WaybillNo.eq(waybillNo))
                .build().list();
        if (list != null && !list.isEmpty()) {
            for (InterceptExpress express : list) {
                express.setIsScan(true);
            }
            getDao().updateInTx(list);
        }
    }
}
