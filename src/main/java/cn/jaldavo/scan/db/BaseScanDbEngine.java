/*
 * Implements shared scan-record data access on top of a greenDAO DAO that each subclass supplies
 * through getDao, with getScanTimeProperty naming the timestamp column used for ordering and range
 * filters. Each query method builds a fresh QueryBuilder, adds conditions on the WAYBILL_NO,
 * OP_CODE, SEND_STATUS, USER_CODE and SCAN_TIME columns, and then either counts or lists the
 * matching rows, so no query state carries over between calls. Send status "0" is what the
 * not-uploaded counts and pending-row lookups select, and "2" is what the error counts select;
 * several listings take both together. Paged methods treat offset as a page index that is
 * multiplied by the page size.
 */
package cn.jaldavo.scan.db;

import cn.jaldavo.scan.db.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Subclasses bind T to one entity table whose DAO uses String keys and which has the columns named
 * in the raw SQL conditions below; otherwise those queries fail when they run.
 */
public abstract class BaseScanDbEngine<T> implements IScanDataEngine<T> {
    /**
     * Within this class it is only returned by getDaoSession, and the queries go through getDao
     * instead; subclasses can use it directly because it is protected.
     */
    protected DaoSession daoSession;

    public BaseScanDbEngine(DaoSession daoSession) {
        this.daoSession = daoSession;
    }


    /**
     * True when at least one row has the same waybill number and op code and a scan time strictly
     * later than scanTime, so a scan at exactly scanTime does not count. The check is a SQL COUNT,
     * so no entities are loaded.
     */
    @Override
    public boolean contains(String opCode, String waybillNo, long scanTime) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        // A null opCode or waybillNo passes through String.valueOf(Object) and is bound as the
        // text "null", so it matches only that literal and not NULL columns.
        queryBuilder.where(new WhereCondition.StringCondition("WAYBILL_NO = ?", String.valueOf(waybillNo)),
                new WhereCondition.StringCondition("OP_CODE = ?", String.valueOf(opCode)), new WhereCondition.StringCondition("SCAN_TIME > '" + scanTime + "'"));
        long len = queryBuilder.count();
        return len > 0;

    }

    /**
     * Same check as the single-time version, but over the inclusive range start to end on the
     * subclass's scan time property, so scans at exactly start or end match.
     */
    @Override
    public boolean contains(String opCode, String waybillNo, long start, long end) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("WAYBILL_NO = ?", String.valueOf(waybillNo)),
                new WhereCondition.StringCondition("OP_CODE = ?", String.valueOf(opCode)), getScanTimeProperty().between(start, end));
        long len = queryBuilder.count();
        return len > 0;
    }

    @Override
    public void deleteAll() {
        getDao().deleteAll();
    }

    @Override
    public void deleteByKey(String key) {
        getDao().deleteByKey(key);
    }

    /**
     * Removes every row scanned strictly before preNowMills in one statement. endTransaction in
     * the finally block commits only if setTransactionSuccessful was reached, so an exception from
     * execSQL rolls the delete back.
     */
    @Override
    public void deleteHistory(long preNowMills) {
        Database db = getDao().getDatabase();

        db.beginTransaction();
        try {
            String sql = "DELETE FROM " + getDao().getTablename() + " WHERE SCAN_TIME < '" + preNowMills + "'";
            db.execSQL(sql);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every row for the waybill and op code, newest scan first, whatever its send status;
     * the list is empty when nothing matches.
     */
    @Override
    public List<T> getEntityByOpCodeAndNo(String opCode, String waybillNo) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("WAYBILL_NO = ?", String.valueOf(waybillNo)),
                new WhereCondition.StringCondition("OP_CODE = ?", String.valueOf(opCode)));
        queryBuilder.orderDesc(getScanTimeProperty());
        return queryBuilder.build().list();
    }

    @Override
    public T load(String id) {
        return getDao().load(id);
    }

    @Override
    public long getCount() {
        return getDao().count();
    }

    /**
     * Counts rows whose SEND_STATUS equals the given text; getNoUploadCount and getLoadErrorCount
     * call it with "0" and "2".
     */
    @Override
    public long getCurrentStatusCount(String sendStatusNoUpload) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("SEND_STATUS = ?", String.valueOf(sendStatusNoUpload)));
        return queryBuilder.count();
    }

    /**
     * Counts rows in the half-open window after sTime up to and including eTime; with sTime 1000
     * and eTime 2000, a scan at 1000 is excluded and one at 2000 is included.
     */
    @Override
    public long getCurrentStatusCountByTime(String sendStatusNoUpload, long sTime, long eTime) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("SEND_STATUS = ?", String.valueOf(sendStatusNoUpload)),
                new WhereCondition.StringCondition("SCAN_TIME > '" + sTime + "'"),
                new WhereCondition.StringCondition("SCAN_TIME <= '" + eTime + "'"));
        return queryBuilder.count();
    }

    @Override
    public long getCurrentStatusCountByUserCodeAndTime(String userCode, String sendStatusNoUpload, long sTime, long eTime) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode)),
                new WhereCondition.StringCondition("SEND_STATUS = ?", String.valueOf(sendStatusNoUpload)),
                new WhereCondition.StringCondition("SCAN_TIME > '" + sTime + "'"),
                new WhereCondition.StringCondition("SCAN_TIME <= '" + eTime + "'"));
        return queryBuilder.count();
    }

    /**
     * Returns up to limit status "0" rows for the user, in no fixed order because there is no
     * ORDER BY.
     */
    @Override
    public List<T> getCanLoadData(String userCode, int limit) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("SEND_STATUS = '0'"),
                new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode))).limit(limit);
        return queryBuilder.build().list();
    }

    @Override
    public T getOneCanLoadData() {
        QueryBuilder<T> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("SEND_STATUS = '0'")).limit(1);
        List<T> dataList = queryBuilder.build().list();
        // An empty result yields null rather than an exception, so callers must check for null.
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        return dataList.get(0);
    }

    @Override
    public long insert(T scanData) {
        return getDao().insert(scanData);
    }

    /**
     * insertInTx wraps the whole list in one transaction, so a failure on one entity leaves none
     * of the batch stored.
     */
    @Override
    public void insertDatas(List<T> dataList) {
        getDao().insertInTx(dataList);
    }

    @Override
    public long getNoUploadCount() {
        return getCurrentStatusCount("0");
    }

    @Override
    public long getNoUploadCount(String userCode) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("SEND_STATUS = '0'"),
                new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode)));
        return queryBuilder.count();
    }

    @Override
    public long getLoadErrorCount() {
        return getCurrentStatusCount("2");
    }

    @Override
    public long getLoadErrorCount(String userCode) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("SEND_STATUS = '2'"),
                new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode)));
        return queryBuilder.count();

    }

    @Override
    public List<T> getNoLoadEntityByOpCodeAndNo(String opCode, String billCode) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("WAYBILL_NO = ?", String.valueOf(billCode)),
                new WhereCondition.StringCondition("OP_CODE = ?", String.valueOf(opCode)),
                new WhereCondition.StringCondition("SEND_STATUS = '0'"));
        queryBuilder.orderDesc(getScanTimeProperty());
        return queryBuilder.build().list();
    }

    /**
     * Unlike insert, an existing row with the same key is overwritten instead of causing a
     * constraint error.
     */
    public long insertOrReplace(T scanData) {
        return getDao().insertOrReplace(scanData);
    }

    /**
     * Lists every row whose status is "0" or "2", newest first, across all users and without
     * paging.
     */
    public List<T> queryAllNoAndError() {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.whereOr(new WhereCondition.StringCondition("SEND_STATUS = '0'"), new WhereCondition.StringCondition("SEND_STATUS = '2'"));
        queryBuilder.orderDesc(getScanTimeProperty());
        return queryBuilder.list();
    }

    public List<T> queryAllNoAndError(String userCode) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        // The user condition is ANDed with the OR group, which gives USER_CODE = ? AND
        // (SEND_STATUS = '0' OR SEND_STATUS = '2').
        queryBuilder.where(new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode)),
                queryBuilder.or(new WhereCondition.StringCondition("SEND_STATUS = '0'"), new WhereCondition.StringCondition("SEND_STATUS = '2'")));
        queryBuilder.orderDesc(getScanTimeProperty());
        return queryBuilder.list();
    }

    public List<T> queryNoAndError(int offset, int limit) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.whereOr(new WhereCondition.StringCondition("SEND_STATUS = '0'"), new WhereCondition.StringCondition("SEND_STATUS = '2'"));
        // offset is a page number, not a row count: with offset 2 and limit 20 the query skips 40
        // rows and returns rows 41 to 60 of the newest-first ordering.
        queryBuilder.orderDesc(getScanTimeProperty()).offset(offset * limit).limit(limit);
        return queryBuilder.list();
    }

    public List<T> queryNoAndError(String userCode, int offset, int limit) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode)),
                queryBuilder.or(new WhereCondition.StringCondition("SEND_STATUS = '0'"), new WhereCondition.StringCondition("SEND_STATUS = '2'")));
        queryBuilder.orderDesc(getScanTimeProperty()).offset(offset * limit).limit(limit);
        return queryBuilder.list();
    }

    public List<T> queryNoAndErrorByTime(long startTime, long endTime, int offset, int limit) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        // An inclusive scan-time range is ANDed with the status "0" or "2" group, and the result
        // is then paged the same way as queryNoAndError.
        queryBuilder.where(getScanTimeProperty().between(startTime, endTime), queryBuilder.or(new WhereCondition.StringCondition("SEND_STATUS = '0'"), new WhereCondition.StringCondition("SEND_STATUS = '2'")));
        queryBuilder.orderDesc(getScanTimeProperty()).offset(offset * limit).limit(limit);
        return queryBuilder.list();

    }

    /**
     * Lists rows of a single status scanned within the inclusive range startTime to endTime,
     * newest first.
     */
    public List<T> queryByTime(String sendStatus, long startTime, long endTime) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        // 单状态查询
        queryBuilder.where(new WhereCondition.StringCondition("SEND_STATUS = ?", String.valueOf(sendStatus)), getScanTimeProperty().between(startTime, endTime));
        queryBuilder.orderDesc(getScanTimeProperty());
        return queryBuilder.list();
    }

    public List<T> queryByTime(String userCode, String sendStatus, long startTime, long endTime) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        // 单状态查询
        queryBuilder.where(new WhereCondition.StringCondition("SEND_STATUS = ?", String.valueOf(sendStatus)),
                new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode)),
                getScanTimeProperty().between(startTime, endTime));
        queryBuilder.orderDesc(getScanTimeProperty());
        return queryBuilder.list();
    }

    public List<T> queryByStatus(int offset, String sendStatus) {
        // Fixed page size of 20, so page offset 1 returns rows 21 to 40.
        return queryByStatus(offset, 20, sendStatus);
    }

    public List<T> queryByStatus(String userCode, int offset, String sendStatus) {
        return queryByStatus(userCode, offset, 20, sendStatus);
    }

    public List<T> queryByStatus(int offset, int limit, String sendStatus) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("SEND_STATUS = ?", String.valueOf(sendStatus)));
        queryBuilder.orderDesc(getScanTimeProperty()).offset(offset * limit).limit(limit);
        return queryBuilder.list();
    }

    public List<T> queryByStatus(String userCode, int offset, int limit, String sendStatus) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("SEND_STATUS = ?", String.valueOf(sendStatus)),
                new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode)));
        queryBuilder.orderDesc(getScanTimeProperty()).offset(offset * limit).limit(limit);
        return queryBuilder.list();
    }

    public List<T> queryByPage(int offset) {
        // Pages over all rows regardless of status or user, newest first, 20 per page.
        return queryByPage(offset, 20);
    }

    public List<T> queryByPage(String userCode, int offset) {
        return queryByPage(userCode, offset, 20);
    }

    public List<T> queryByPage(int offset, int pageSize) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        // Calling offset before orderDesc is harmless because the builder assembles ORDER BY,
        // LIMIT and OFFSET into the SQL only when the query is built.
        queryBuilder.offset(offset * pageSize).orderDesc(getScanTimeProperty()).limit(pageSize);
        return queryBuilder.list();
    }

    public List<T> queryByPage(String userCode, int offset, int pageSize) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode)));
        queryBuilder.offset(offset * pageSize).orderDesc(getScanTimeProperty()).limit(pageSize);
        return queryBuilder.list();
    }

    /**
     * Row-returning counterpart of the single-time contains: it applies the same filters and lists
     * the matching rows newest first.
     */
    @Override
    public List<T> queryContains(String opCode, String waybillNo, long scanTime) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("WAYBILL_NO = ?", String.valueOf(waybillNo)),
                new WhereCondition.StringCondition("OP_CODE = ?", String.valueOf(opCode)), new WhereCondition.StringCondition("SCAN_TIME > '" + scanTime + "'"));
        queryBuilder.orderDesc(getScanTimeProperty());
        return queryBuilder.build().list();
    }

    /**
     * Loads the entire table into memory with no filter or ordering.
     */
    public List<T> loadAll() {
        return getDao().loadAll();
    }

    /**
     * Supplies the column used by every orderDesc and between call here; the raw SCAN_TIME
     * conditions name the column directly and do not go through it.
     */
    protected abstract Property getScanTimeProperty();

    /**
     * The String key type is what load, deleteByKey and the other key-based calls rely on.
     */
    protected abstract AbstractDao<T, String> getDao();

    public DaoSession getDaoSession() {
        return daoSession;
    }


    @Override
    public void update(T scanDbBean) {
        // Writes the entity's properties back to the row with the same key.
        getDao().update(scanDbBean);
    }

    /**
     * Lists every row with the given status, newest first, without paging.
     */
    public List<T> queryAllByStatus(String status) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("SEND_STATUS = ?", String.valueOf(status)));
        queryBuilder.orderDesc(getScanTimeProperty());
        return queryBuilder.list();
    }

    public List<T> queryAllByStatus(String userCode, String status) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        queryBuilder.where(new WhereCondition.StringCondition("SEND_STATUS = ?", String.valueOf(status)),
                new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode)));
        queryBuilder.orderDesc(getScanTimeProperty());
        return queryBuilder.list();
    }

    public List<T> searchByTimeAndWaybillNo(String status, long sTime, long eTime, String waybillNo) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        List<T> list;
        // Matches waybill numbers containing waybillNo anywhere, within the inclusive time range
        // and the given status, with no ORDER BY. The % wildcards are added in Java, so any % or _
        // inside waybillNo also acts as a wildcard.
        queryBuilder.where(getScanTimeProperty().between(sTime, eTime), new WhereCondition.StringCondition("WAYBILL_NO like ?", "%" + waybillNo + "%"), new WhereCondition.StringCondition("SEND_STATUS = ?", String.valueOf(status)));
        list = queryBuilder.list();
        return list;
    }

    public List<T> searchByTimeAndWaybillNo(String userCode, String status, long sTime, long eTime, String waybillNo) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        List<T> list;
        queryBuilder.where(getScanTimeProperty().between(sTime, eTime),
                new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode)),
                new WhereCondition.StringCondition("WAYBILL_NO like ?", "%" + waybillNo + "%"),
                new WhereCondition.StringCondition("SEND_STATUS = ?", String.valueOf(status)));
        list = queryBuilder.list();
        return list;
    }

    @Override
    public List<T> searchByWaybillNo(String status, String waybillNo) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        List<T> list;
        // The pattern is "%" + waybillNo with no trailing wildcard, so only waybill numbers ending
        // in the given text match: for input 123, A0123 matches but A1234 does not.
        queryBuilder.where(new WhereCondition.StringCondition("WAYBILL_NO like ?", "%" + waybillNo), new WhereCondition.StringCondition("SEND_STATUS = ?", String.valueOf(status)));
        list = queryBuilder.list();
        return list;
    }

    @Override
    public List<T> searchNoAndErrorByWaybillNo(String waybillNo) {
        QueryBuilder queryBuilder = getDao().queryBuilder();
        // Uses the same ends-with pattern as searchByWaybillNo and keeps rows whose status is "0"
        // or "2".
        queryBuilder.where(new WhereCondition.StringCondition("WAYBILL_NO like ?", "%" + waybillNo), queryBuilder.or(new WhereCondition.StringCondition("SEND_STATUS = '0'"), new WhereCondition.StringCondition("SEND_STATUS = '2'")));
        return queryBuilder.list();
    }

}
