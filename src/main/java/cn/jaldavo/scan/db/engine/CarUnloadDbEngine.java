/*
 * Stores 卸车 (car unload) scan records in their greenDAO table and plugs them into the shared scan
 * engine base class. The base class gets the DAO, the ScanTime column and new entities from the
 * hooks here. getReqScanData packs pending records into an upload request, the two update methods
 * write the upload result back onto those rows, and getScanDataInfo turns one stored row into
 * ordered label/value pairs for display. Send status "0", "1" and "2" stand for not uploaded,
 * uploaded and failed.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CarUnloadDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CarUnload;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Description:卸车
 */
public class CarUnloadDbEngine extends BaseScanDbEngine<CarUnload> {
    public CarUnloadDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<CarUnload, String> getDao() {
        return getDaoSession().getCarUnloadDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return CarUnloadDao.Properties.ScanTime;
    }

    @Override
    public CarUnload getNewEntity() {
        return new CarUnload();
    }

    @Override
    public ReqScanData getReqScanData() {
        // The org code, user code and role in the request all come from this one record. Its user
        // code, with 50, is what getCanLoadData receives to build the records list.
        CarUnload canLoadData = getOneCanLoadData();
        if (canLoadData != null) {
            ReqScanData scanData = new ReqScanData(canLoadData.getOrgCode(), canLoadData.getUserCode(),
                    canLoadData.getClientProgramRole(), getCanLoadData(canLoadData.getUserCode(), 50));
            return scanData;
        }
        // Null means getOneCanLoadData returned no record, so no request is built.
        return null;
    }

    @Override
    public String getUploadDescription(String opCode, CarUnload carUnload) {
        return null;
    }

    @Override
    public String getOpCode() {
        return "511";
    }

    @Override
    public String getOpDescription() {
        return "卸车";
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarUnload> scanData, String uploadTime) {
        for (CarUnload carUnload : scanData) {
            // Every record in the list gets status "1" and the same upload time. Nothing reaches
            // the database until updateInTx saves the whole list in one greenDAO transaction.
            carUnload.setSendStatus("1");
            carUnload.setUploadTime(uploadTime);
        }
        getDao().updateInTx(scanData);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarUnload> scanData, List<ErrorUploadData> errorUploadDatas, String uploadTime) {
        for (CarUnload carUnload : scanData) {
            carUnload.setUploadTime(uploadTime);
            // Status is set to "1" first and changes to "2" only when an error entry carries this
            // record's uuid. For example, records A and B with one error for B leave A at "1" and
            // B at "2" with B's description. If several entries share a uuid, the last entry's
            // description is kept.
            carUnload.setSendStatus("1");
            for (ErrorUploadData errorUploadData : errorUploadDatas) {
                if (TextUtils.equals(carUnload.getUuid(), errorUploadData.uuid)) {
                    carUnload.setErrorDescription(errorUploadData.errorDescription);
                    carUnload.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(scanData);
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        CarUnload scanData = load(uuid);
        Map<String, String> dataInfo = new LinkedHashMap<>();
        // An unknown uuid gives an empty map, not null.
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
        // TextUtils.equals accepts null, so a null status falls to the final branch and shows an
        // empty result.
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
