/*
 * Stores customer sign-for (客户签收) records in the CabinetSignIn table through the BaseScanDbEngine
 * hooks. A ReqScanData for upload combines one record's org code, user code and client role with
 * that user's records from getCanLoadData. After upload, the records' send status and upload time
 * are saved in a single transaction. Failed uuids get "2" and their error text. No detail map is
 * produced for this type.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CabinetSignInDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CabinetSignIn;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Description：客户签收 数据库操作
 */

public class CabinetSignInDbEngine extends BaseScanDbEngine<CabinetSignIn> {

    public CabinetSignInDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<CabinetSignIn, String> getDao() {
        return getDaoSession().getCabinetSignInDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return CabinetSignInDao.Properties.ScanTime;
    }

    @Override
    public CabinetSignIn getNewEntity() {
        return new CabinetSignIn();
    }

    /**
     * Returns null, not an empty map, for any uuid.
     */
    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        return null;
    }

    /**
     * Returns null when getOneCanLoadData finds nothing. Otherwise it builds the request from that
     * record's org, user and role, with getCanLoadData(userCode, 50) as the payload.
     */
    @Override
    public ReqScanData getReqScanData() {
        CabinetSignIn cabinetSignIn = getOneCanLoadData();
        ReqScanData reqScanData = null;
        if (cabinetSignIn != null) {
            reqScanData = new ReqScanData(cabinetSignIn.getOrgCode(), cabinetSignIn.getUserCode(), cabinetSignIn.getClientProgramRole(), getCanLoadData(cabinetSignIn.getUserCode(), 50));
        }
        return reqScanData;
    }

    /**
     * Sets every record to "1" with currentTime, changing the caller's objects, and writes them
     * with updateInTx.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<CabinetSignIn> successData, String currentTime) {
        for (CabinetSignIn cabinetSignIn : successData) {
            cabinetSignIn.setSendStatus("1");
            cabinetSignIn.setUploadTime(currentTime);
        }
        getDao().updateInTx(successData);
    }

    @Override
    public String getOpCode() {
        return "889";
    }

    @Override
    public String getOpDescription() {
        return "客户签收";
    }

    /**
     * No upload description is given for any input.
     */
    @Override
    public String getUploadDescription(String opCode, CabinetSignIn data) {
        return null;
    }

    /**
     * Sets "1" and the time first, then overrides with "2" and the error text for uuids listed in
     * unLoadData. For S1, S2, S3 with an error for S2, the result is 1, 2, 1. An empty unLoadData
     * leaves every record at "1".
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<CabinetSignIn> needUploadData, List<ErrorUploadData> unLoadData, String currentTime) {
        for (CabinetSignIn cabinetSignIn : needUploadData) {
            cabinetSignIn.setUploadTime(currentTime);
            cabinetSignIn.setSendStatus("1");

            for (ErrorUploadData uploadDatum : unLoadData) {
                if (TextUtils.equals(cabinetSignIn.getUuid(), uploadDatum.uuid)) {
                    cabinetSignIn.setErrorDescription(uploadDatum.errorDescription);
                    cabinetSignIn.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(needUploadData);
    }

}
