/*
 * Backs the 删除错扫 (delete mis-scanned data) table with a greenDAO engine whose upload-side hooks do
 * nothing. getReqScanData and getOpCode return null, both update methods have empty bodies, and
 * getScanDataInfo returns null rather than the empty map the other engines return for a missing
 * row. Only getDao, getScanTimeProperty, getNewEntity and getOpDescription give the base class
 * real values.
 */
package cn.jaldavo.scan.db.engine;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.DeleteErrorScanDao;
import cn.jaldavo.scan.db.table.DeleteErrorScan;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Description: 删除错扫数据
 */
public class DeleteErrorScanDbEngine extends BaseScanDbEngine<DeleteErrorScan> {
    public DeleteErrorScanDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<DeleteErrorScan, String> getDao() {
        return getDaoSession().getDeleteErrorScanDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return DeleteErrorScanDao.Properties.ScanTime;
    }

    @Override
    public DeleteErrorScan getNewEntity() {
        return new DeleteErrorScan();
    }

    @Override
    public ReqScanData getReqScanData() {
        // Always null, so this engine never produces an upload request.
        return null;
    }

    @Override
    public String getUploadDescription(String opCode, DeleteErrorScan deleteErrorScan) {
        return null;
    }

    @Override
    public String getOpCode() {
        // No op code is defined for this record type; the result is null.
        return null;
    }

    @Override
    public String getOpDescription() {
        return "删除错扫";
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<DeleteErrorScan> scanData, String uploadTime) {
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<DeleteErrorScan> scanData, List<ErrorUploadData> errorUploadDatas, String uploadTime) {
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        // Returns null for every uuid, so a caller must check for null before reading the map.
        return null;
    }
}
