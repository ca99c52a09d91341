/*
 * Manages temporary scan records in a greenDAO table keyed by Long, where each row carries an
 * operation code and a waybill number. A lazily created singleton supplies the dao to the base
 * engine. Callers insert batches, list the rows for an operation code newest first, and check
 * whether a waybill is already recorded under a code. Rows are cleared per code, or per code and
 * waybill, with parameterised DELETE statements.
 */
package cn.jaldavo.sxz.db.engine;

import android.content.Context;

import cn.jaldavo.sxz.db.ScanDataTemp;
import cn.jaldavo.sxz.db.SxzDbEngine;
import cn.jaldavo.sxz.db.dao.ScanDataTempDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * 快递员扫描临时扫描数据
 *
 */
public class ScanDataTempDbEngine extends SxzDbEngine<Long, ScanDataTemp> {

    /**
     * One instance is shared; the first getInstance call creates it and later calls return it.
     */
    private static ScanDataTempDbEngine engine;
    // 临时扫描数据表
    private ScanDataTempDao dao;

    private ScanDataTempDbEngine(Context context) {
        super(context);
        dao = session.getScanDataTempDao();
    }

    @Override
    protected AbstractDao<ScanDataTemp, Long> getDao() {
        return dao;
    }

    public static ScanDataTempDbEngine getInstance(Context context) {
        if (engine == null) {
            synchronized (ScanDataTempDbEngine.class) {
                if (engine == null) {
                    engine = new ScanDataTempDbEngine(context);
                }
            }
        }
        return engine;
    }


    /**
     * 清除对应的opCode中的数据
     *
     * @param opCode
     */
    public void delete(String opCode) {
        // The finally block ends the transaction even if execSQL throws; the delete commits only
        // when setTransactionSuccessful was reached.
        Database database = getDao().getDatabase();
        database.beginTransaction();
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("DELETE FROM ");
            builder.append(getDao().getTablename());
            // The column name OP_CODE is written literally rather than taken from the dao
            // properties, so it must match the generated column.
            builder.append(" WHERE OP_CODE = ?");
            database.execSQL(builder.toString(), new Object[]{opCode});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 清除对应的opCode中指定运单号的数据
     *
     * @param opCode
     * @param waybillNo
     */
    public void delete(String opCode, String waybillNo) {
        // Runs as a single statement without an explicit transaction; only rows matching both the
        // code and the waybill are removed.
        Database database = getDao().getDatabase();
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM ");
        builder.append(getDao().getTablename());
        builder.append(" WHERE OP_CODE = ?");
        builder.append(" AND WAYBILL_NO = ?");
        database.execSQL(builder.toString(), new Object[]{opCode, waybillNo});
    }

    /**
     * 批量插入数据
     *
     * @param scanDatas
     */
    public void insertAll(List<ScanDataTemp> scanDatas) {
        // All rows are inserted inside one transaction.
        getDao().insertInTx(scanDatas);
    }

    /**
     * 查询数据
     *
     * @param opCode
     * @return
     */
    public List<ScanDataTemp> query(String opCode) {
        return dao.queryBuilder().where(ScanDataTempDao.Properties.OpCode.eq(opCode)).orderDesc(ScanDataTempDao.Properties.ScanTime).list();
    }

    /**
     * 查询是否存在
     *
     * @param opCode
     * @param waybillNo
     * @return
     */
    public boolean contains(String opCode, String waybillNo) {
        // Counts rows with this waybill under this code; any count above zero means present, so a
        // waybill scanned twice under one code gives 2 and still returns true.
        long count = dao.queryBuilder().where(ScanDataTempDao.Properties.WaybillNo.eq(waybillNo), ScanDataTempDao.Properties.OpCode.eq(opCode)).count();
        if (count > 0) {
            return true;
        }
        return false;
    }
}
