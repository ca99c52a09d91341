/*
 * Stores locker-delivery (派件入柜) records in the CabinetDispatch table through the BaseScanDbEngine
 * hooks. For upload, the records are bundled into a ReqScanData. It is built from the org code,
 * user code and client role of one record from getOneCanLoadData, plus that user's records from
 * getCanLoadData. After upload, send status and upload time are written back in one transaction.
 * No detail map is built for this type.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CabinetDispatchDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CabinetDispatch;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Description：派件入柜 数据库操作
 */

public class CabinetDispatchDbEngine extends BaseScanDbEngine<CabinetDispatch> {

    public CabinetDispatchDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<CabinetDispatch, String> getDao() {
        return getDaoSession().getCabinetDispatchDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return CabinetDispatchDao.Properties.ScanTime;
    }

    @Override
    public CabinetDispatch getNewEntity() {
        return new CabinetDispatch();
    }

    /**
     * Returns null rather than an empty map for every uuid, so a caller that iterates the result
     * must check for null first.
     */
    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        return null;
    }

    /**
     * Returns null when getOneCanLoadData yields nothing. Otherwise the request carries that
     * record's org, user and role, with getCanLoadData(userCode, 50) as its records.
     */
    @Override
    public ReqScanData getReqScanData() {
        CabinetDispatch cabinetDispatch = getOneCanLoadData();
        ReqScanData reqScanData = null;
        if (cabinetDispatch != null) {
            reqScanData = new ReqScanData(cabinetDispatch.getOrgCode(), cabinetDispatch.getUserCode(), cabinetDispatch.getClientProgramRole(), getCanLoadData(cabinetDispatch.getUserCode(), 50));
        }
        return reqScanData;
    }

    /**
     * Sets "1" and currentTime on every record in place and saves the list in a single updateInTx.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<CabinetDispatch> successData, String currentTime) {
        for (CabinetDispatch cabinetDispatch : successData) {
            cabinetDispatch.setSendStatus("1");
            cabinetDispatch.setUploadTime(currentTime);
        }
        getDao().updateInTx(successData);
    }

    @Override
    public String getOpCode() {
        return "888";
    }

    @Override
    public String getOpDescription() {
        return "派件入柜";
    }

    /**
     * No upload description for any input.
     */
    @Override
    public String getUploadDescription(String opCode, CabinetDispatch data) {
        return null;
    }

    /**
     * Every record is set to "1" first, then a uuid match in unLoadData switches it to "2" and
     * copies the error description. For records D1, D2, D3 with errors for D1 and D3, the result
     * is 2, 1, 2, all with the same upload time.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<CabinetDispatch> needUploadData, List<ErrorUploadData> unLoadData, String currentTime) {
        for (CabinetDispatch cabinetDispatch : needUploadData) {
            cabinetDispatch.setUploadTime(currentTime);
            cabinetDispatch.setSendStatus("1");

            for (ErrorUploadData uploadDatum : unLoadData) {
                if (TextUtils.equals(cabinetDispatch.getUuid(), uploadDatum.uuid)) {
                    cabinetDispatch.setErrorDescription(uploadDatum.errorDescription);
                    cabinetDispatch.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(needUploadData);
    }

}
