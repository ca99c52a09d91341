/*
 * Keeps 解锁 scan records in their greenDAO table under op code "513", following the same engine
 * contract as the other scan engines. The base class reaches the table through getDao and
 * getScanTimeProperty. getReqScanData builds the upload request from pending rows, and the update
 * methods store the outcome per row as send status "1" (success) or "2" (failure, with the
 * server's error description). getScanDataInfo renders a row as labelled fields, including vehicle
 * plate and transport task number.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CarUnlockDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CarUnlock;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 解锁
 */
public class CarUnlockDbEngine extends BaseScanDbEngine<CarUnlock> {

    public CarUnlockDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<CarUnlock, String> getDao() {
        return getDaoSession().getCarUnlockDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return CarUnlockDao.Properties.ScanTime;
    }

    @Override
    public CarUnlock getNewEntity() {
        return new CarUnlock();
    }

    @Override
    public ReqScanData getReqScanData() {
        CarUnlock canLoadData = getOneCanLoadData();
        if (canLoadData != null) {
            // The request header fields are copied from the single record returned by
            // getOneCanLoadData. The records list comes from getCanLoadData, called with that
            // record's user code and 50.
            ReqScanData scanData = new ReqScanData(canLoadData.getOrgCode(), canLoadData.getUserCode(),
                    canLoadData.getClientProgramRole(), getCanLoadData(canLoadData.getUserCode(), 50));
            return scanData;
        }
        // Returning null signals that no record was available to upload.
        return null;
    }

    @Override
    public String getUploadDescription(String opCode, CarUnlock carUnlock) {
        return null;
    }

    @Override
    public String getOpCode() {
        return "513";
    }

    @Override
    public String getOpDescription() {
        return "解锁";
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarUnlock> scanData, String uploadTime) {
        for (CarUnlock carUnlock : scanData) {
            // This success-only variant marks every given row uploaded with one shared upload
            // time, then saves them together with updateInTx.
            carUnlock.setSendStatus("1");
            carUnlock.setUploadTime(uploadTime);
        }
        getDao().updateInTx(scanData);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarUnlock> scanData, List<ErrorUploadData> errorUploadDatas, String uploadTime) {
        for (CarUnlock carUnlock : scanData) {
            carUnlock.setUploadTime(uploadTime);
            // The default of "1" is written before the error scan so that rows with no matching
            // ErrorUploadData end up marked successful. Matching compares uuids with
            // TextUtils.equals, so a null uuid on both sides would also match. Each row checks the
            // whole error list, which costs rows times errors comparisons.
            carUnlock.setSendStatus("1");
            for (ErrorUploadData errorUploadData : errorUploadDatas) {
                if (TextUtils.equals(carUnlock.getUuid(), errorUploadData.uuid)) {
                    carUnlock.setErrorDescription(errorUploadData.errorDescription);
                    carUnlock.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(scanData);
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        CarUnlock scanData = load(uuid);
        Map<String, String> dataInfo = new LinkedHashMap<>();
        // A missing row returns an empty map so the caller still gets a usable, empty result.
        if (scanData == null) {
            return dataInfo;
        }
        //运单编号
        dataInfo.put("运单编号", scanData.getWaybillNo());
        //扫描类型
        dataInfo.put("扫描类型", getOpDescription() + "扫描");
        //扫描员
        dataInfo.put("扫描员", scanData.getUserName());
        //车牌号
        dataInfo.put("车牌号", scanData.getCarNo());
        // 运输任务号
        dataInfo.put("运输任务号", scanData.getTransportTaskNo());
        //扫描时间
        dataInfo.put("扫描时间", scanData.getOpTime());
        //上传时间
        dataInfo.put("上传时间", scanData.getUploadTime());
        //上传结果
        String sendStatus = scanData.getSendStatus();
        // Any status other than "0", "1" or "2", including null, shows as an empty upload result.
        if (TextUtils.equals(sendStatus, "0")) {
            dataInfo.put("上传结果", "未上传");
        } else if (TextUtils.equals(sendStatus, "1")) {
            dataInfo.put("上传结果", "上传成功");
        } else if (TextUtils.equals(sendStatus, "2")) {
            dataInfo.put("上传结果", "上传失败");
        } else {
            dataInfo.put("上传结果", "");
        }
        return dataInfo;
    }
}
