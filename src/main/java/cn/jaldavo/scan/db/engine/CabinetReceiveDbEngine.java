/*
 * Stores parcel pick-up (代取快递) records in the CabinetReceive table by supplying the DAO, scan-time
 * column, new entity, operation code and label to BaseScanDbEngine. Uploads are packed into a
 * ReqScanData headed by one record from getOneCanLoadData and filled from getCanLoadData for its
 * user. Results are written back as send status "1" or "2" plus upload time, in one transaction.
 * The detail map is not built for this type.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CabinetReceiveDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CabinetReceive;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Description：代取快递 数据库操作
 */

public class CabinetReceiveDbEngine extends BaseScanDbEngine<CabinetReceive> {

    public CabinetReceiveDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<CabinetReceive, String> getDao() {
        return getDaoSession().getCabinetReceiveDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return CabinetReceiveDao.Properties.ScanTime;
    }

    @Override
    public CabinetReceive getNewEntity() {
        return new CabinetReceive();
    }

    /**
     * Gives null for any uuid, not an empty map, so callers must guard against null.
     */
    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        return null;
    }

    /**
     * Uses the first record from getOneCanLoadData only for org code, user code and client role;
     * the records sent are getCanLoadData(userCode, 50). Returns null if no such record exists.
     */
    @Override
    public ReqScanData getReqScanData() {
        CabinetReceive cabinetReceive = getOneCanLoadData();
        ReqScanData reqScanData = null;
        if (cabinetReceive != null) {
            reqScanData = new ReqScanData(cabinetReceive.getOrgCode(), cabinetReceive.getUserCode(), cabinetReceive.getClientProgramRole(), getCanLoadData(cabinetReceive.getUserCode(), 50));
        }
        return reqScanData;
    }

    /**
     * Every record gets status "1" and the same upload time in place, then the whole list is
     * updated in one transaction.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<CabinetReceive> successData, String currentTime) {
        for (CabinetReceive cabinetReceive : successData) {
            cabinetReceive.setSendStatus("1");
            cabinetReceive.setUploadTime(currentTime);
        }
        getDao().updateInTx(successData);
    }

    @Override
    public String getOpCode() {
        return "887";
    }

    @Override
    public String getOpDescription() {
        return "代取快递";
    }

    /**
     * Returns null whatever the opcode or record.
     */
    @Override
    public String getUploadDescription(String opCode, CabinetReceive data) {
        return null;
    }

    /**
     * Marks each record "1" with currentTime, then sets "2" and the server's error description
     * when its uuid appears in unLoadData. Example: R1 and R2 with one error for R1 end as 2 and
     * 1. Records without a match keep their existing error description.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<CabinetReceive> needUploadData, List<ErrorUploadData> unLoadData, String currentTime) {
        for (CabinetReceive cabinetReceive : needUploadData) {
            cabinetReceive.setUploadTime(currentTime);
            cabinetReceive.setSendStatus("1");

            for (ErrorUploadData uploadDatum : unLoadData) {
                if (TextUtils.equals(cabinetReceive.getUuid(), uploadDatum.uuid)) {
                    cabinetReceive.setErrorDescription(uploadDatum.errorDescription);
                    cabinetReceive.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(needUploadData);
    }

}
