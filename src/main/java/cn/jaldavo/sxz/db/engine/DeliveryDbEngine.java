/*
 * Reads, updates and deletes courier delivery records through a greenDAO DeliveryDao keyed by
 * waybill number string, taken from the inherited session and handed to the base engine through
 * getDao. getInstance creates one shared instance lazily with double-checked locking, and every
 * method works through that one dao. Lookups build QueryBuilder conditions on scan type, scan time
 * range and keyword LIKE patterns. The two raw deletes build DELETE statements with a bound
 * parameter inside a transaction. dPInsertOrReplace checks incoming rows against stored ones
 * before passing them to the base insertOrReplace.
 */
package cn.jaldavo.sxz.db.engine;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.SxzDbEngine;
import cn.jaldavo.sxz.db.dao.DeliveryDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * <ul>
 * <li>快递员数据库</li>
 * </ul>
 *
 */
public class DeliveryDbEngine extends SxzDbEngine<String, Delivery> {

    /**
     * Shared singleton, set once by getInstance and returned to every later caller whatever
     * Context they pass.
     */
    private static DeliveryDbEngine engine;
    // 派件数据表
    private DeliveryDao dao;

    private DeliveryDbEngine(Context context) {
        super(context);
        // session is inherited from the base engine; the dao is read from it once and kept for the
        // engine's lifetime.
        dao = session.getDeliveryDao();
    }

    /**
     * Gives the base class this table's dao with String keys, so inherited operations such as
     * insertOrReplace act on the delivery table.
     */
    @Override
    protected AbstractDao<Delivery, String> getDao() {
        return dao;
    }

    public static DeliveryDbEngine getInstance(Context context) {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building an engine.
        if (engine == null) {
            synchronized (DeliveryDbEngine.class) {
                if (engine == null) {
                    engine = new DeliveryDbEngine(context);
                }
            }
        }
        return engine;
    }

    /**
     * 查询快递员一段时间的运单
     * <ul>
     *     <li>自定义查询表达式, 复杂条件</li>
     * </ul>
     * @param scanType
     * @param getTimeFromNux
     * @param currentTimeStr
     * @param successFlagNotNull
     * @param successFlag
     * @param latestDeliveryTimeNotNull
     * @param typeName         派件类型
     * @param keyword
     * @return
     */
    public List<Delivery> search(String scanType, String getTimeFromNux, String currentTimeStr, boolean successFlagNotNull, String successFlag,
                                 boolean latestDeliveryTimeNotNull, String typeName, String keyword) {
        // Every collected condition is ANDed with the scan type match at the where call below; the
        // scan time range is always present, the rest only when their flag is true or their string
        // is non-empty.
        QueryBuilder<Delivery> qb = getDao().queryBuilder();
        List<WhereCondition> conditionList = new ArrayList<>();
        // BETWEEN includes both bounds, so rows scanned exactly at getTimeFromNux or
        // currentTimeStr are returned.
        conditionList.add(DeliveryDao.Properties.ScanTime.between(getTimeFromNux, currentTimeStr));
        if (successFlagNotNull) {
            conditionList.add(DeliveryDao.Properties.SuccessFlag.isNotNull());
        }
        // A null or empty successFlag adds no filter, so the flag can be left out while still
        // keeping the isNotNull check above.
        if (!TextUtils.isEmpty(successFlag)) {
            conditionList.add(DeliveryDao.Properties.SuccessFlag.eq(successFlag));
        }
        if (latestDeliveryTimeNotNull) {
            conditionList.add(DeliveryDao.Properties.LatestDeliveryTime.isNotNull());
        }
        if (!TextUtils.isEmpty(typeName)) {
            conditionList.add(DeliveryDao.Properties.TypeName.eq(typeName));
        }
        // The keyword is wrapped as %keyword% and tested against seven columns. A match in any of
        // the waybill, receiver or sender fields is enough: keyword 138 matches a receiver mobile
        // 13800001111 or a waybill number containing 138. Any % or _ inside the keyword also acts
        // as a LIKE wildcard.
        if (!TextUtils.isEmpty(keyword)) {
            WhereCondition waybillNoLike = DeliveryDao.Properties.WaybillNo.like("%" + keyword + "%");
            WhereCondition receiverMobileLike = DeliveryDao.Properties.ReceiverMobile.like("%" + keyword + "%");
            WhereCondition receiverAddressLike = DeliveryDao.Properties.ReceiverAddress.like("%" + keyword + "%");
            WhereCondition receiverNameLike =  DeliveryDao.Properties.ReceiverName.like("%" + keyword + "%");

            WhereCondition senderMobileLike = DeliveryDao.Properties.SenderMobile.like("%" + keyword + "%");
            WhereCondition senderAddressLike = DeliveryDao.Properties.SenderAddress.like("%" + keyword + "%");
            WhereCondition senderNameLike =  DeliveryDao.Properties.SenderName.like("%" + keyword + "%");

            // qb.or folds the seven LIKE tests into one term, so the group is ANDed with the other
            // filters as a whole.
            conditionList.add(qb.or(waybillNoLike, receiverMobileLike, receiverAddressLike,receiverNameLike,senderMobileLike,senderAddressLike,senderNameLike));

        }
        // where takes one leading condition plus a varargs array, so scan type goes first and the
        // collected list is passed as the rest.
        final WhereCondition[] whereConditions = conditionList.toArray(new WhereCondition[0]);
        qb.where(DeliveryDao.Properties.ScanType.eq(scanType), whereConditions);
        // Newest scans come first.
        qb.orderDesc(DeliveryDao.Properties.ScanTime);
        final Query<Delivery> query = qb.build();
        return query.list();
    }

    /**
     * 更新快递员运单
     *
     * @param delivery
     */
    public void update(Delivery delivery) {
        // greenDAO updates the row whose primary key, the waybill number, matches this entity.
        dao.update(delivery);
    }

    /**
     * 更新快递员运单
     *
     * @param deliveries
     */
    public void updateList(List<Delivery> deliveries) {
        // All rows are updated inside one transaction.
        dao.updateInTx(deliveries);
    }


    /**
     * 根据运单号删除记录
     *
     * @param waybillNo
     */
    public void deleteByWaybillNo(String waybillNo) {
        // Runs directly on the database rather than through the dao's entity methods; table and
        // column names come from the generated dao, and the waybill number is bound to the ?
        // placeholder.
        Database database = dao.getDatabase();
        database.beginTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM ");
        builder.append(dao.getTablename());
        builder.append(" WHERE ");
        builder.append(DeliveryDao.Properties.WaybillNo.columnName);
        builder.append(" = ?");
        database.execSQL(builder.toString(), new Object[]{waybillNo});
        // endTransaction commits only because this success mark was set first; without it the
        // delete would be rolled back.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * 历史数据清除
     *
     * @param beginTime
     */
    public void deleteHistory(String beginTime) {
        Database database = dao.getDatabase();
        database.beginTransaction();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM ");
        builder.append(dao.getTablename());
        builder.append(" WHERE ");
        // Removes every row whose scan time is strictly below beginTime; rows at exactly beginTime
        // stay.
        builder.append(DeliveryDao.Properties.ScanTime.columnName);
        builder.append(" < ?");
        database.execSQL(builder.toString(), new Object[]{beginTime});
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * 查询当前的scanType全部数据
     *
     * @param scanType
     * @return
     */
    public List<Delivery> queryByScanTypeAll(String scanType) {
        // No order clause is set, so the row order is not fixed.
        return getDao().queryBuilder().where(DeliveryDao.Properties.ScanType.eq(scanType)).list();
    }

    /**
     * 查询当前的scanType数据
     *
     * @param pageIndex
     * @param pageSize
     * @param scanType
     * @return
     */
    public List<Delivery> queryByScanType(int pageIndex, int pageSize, String scanType) {
        // pageIndex is zero-based: pageIndex 2 with pageSize 20 skips 40 rows and returns rows 41
        // to 60 in the database's natural order.
        return getDao().queryBuilder().where(DeliveryDao.Properties.ScanType.eq(scanType))
                .offset(pageIndex * pageSize)
                .limit(pageSize).list();
    }

    /**
     * 获取对应的scanType在时间范围内的数据总数量
     *
     * @return
     */
    public long getCount(String scanType, String beginTime, String endTime) {
        // Counts matching rows without loading them; the time bounds are inclusive, as in the
        // longer search.
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(DeliveryDao.Properties.ScanType.eq(scanType),
                DeliveryDao.Properties.ScanTime.between(beginTime, endTime));
        return queryBuilder.count();
    }

    /**
     * 按运单号、收件人手机号或收件地址模糊搜索
     *
     * @param keyword
     * @return
     */
    public List<Delivery> search(String keyword) {
        // A null or empty keyword returns an empty list rather than every row. This search checks
        // only three columns and applies no scan type or time filter.
        List<Delivery> deliveryList = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            QueryBuilder<Delivery> qb = dao.queryBuilder();
            deliveryList.addAll(qb.whereOr(DeliveryDao.Properties.WaybillNo.like("%" + keyword + "%"),
                    DeliveryDao.Properties.ReceiverMobile.like("%" + keyword + "%"),
                    DeliveryDao.Properties.ReceiverAddress.like("%" + keyword + "%")).list());
        }
        return deliveryList;
    }

    /**
     * 批量插入快递员待派数据
     *
     * <ul>
     *     <li>先依据运单号查询, 若已有该运单号记录且其扫描类型为795则丢弃, 否则插入或替换</li>
     * </ul>
     * @param datas
     */
    public void dPInsertOrReplace(List<Delivery> datas) {
        // Null or empty input returns without touching the database.
        if (datas == null) {
            return;
        }

        if (datas.isEmpty()) {
            return;
        }

        // Removing through the iterator shrinks the caller's own list, so afterwards it holds only
        // the rows that were written. Each row costs one load by primary key.
        Iterator<Delivery> iterator = datas.iterator();
        while (iterator.hasNext()) {
            Delivery data = iterator.next();
            Delivery result = getDao().load(data.getWaybillNo());
            // A stored row with scan type 795 is kept as is. If waybill A is stored with 795 and
            // arrives again, the incoming A is dropped. When no row is stored, or the stored row
            // has any other type, the incoming row goes on to insertOrReplace.
            if (result != null && TextUtils.equals(result.getScanType(), "795")) {
                iterator.remove();
            }
        }
        // The list passed on may be empty if every incoming row was dropped.
        super.insertOrReplace(datas);
    }

    /**
     * 依据scanType删除派件数据表记录
     *
     * @param scanType
     */
    public void deleteByScanType(String scanType) {
        // Loads the matching entities first and then deletes them in one dao transaction;
        // deleteByScanTypeAll instead deletes in SQL without loading anything.
        List<Delivery> datas = queryByScanTypeAll(scanType);
        if (datas == null || datas.isEmpty()) {
            return;
        }
        dao.deleteInTx(datas);
    }

    /**
     * 删除当前的scanType数据
     *
     * @param scanType
     */
    public void deleteByScanTypeAll(String scanType) {
        // executeDeleteWithoutDetachingEntities leaves any cached entities for the deleted rows in
        // the dao's identity scope.
        getDao().queryBuilder().where(DeliveryDao.Properties.ScanType.eq(scanType)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }


}
