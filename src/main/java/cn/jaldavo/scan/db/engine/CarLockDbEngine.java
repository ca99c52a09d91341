/*
 * Connects the shared scan engine to the CarLock table by supplying its DAO, a blank entity, the
 * op code and label, and the ScanTime column. getReqScanData gathers loadable records under one
 * user's header. The update methods record an upload time and send status "1" or "2" for the batch
 * in a single transaction. getScanDataInfo lists the waybill, vehicle, task and timing of one
 * record.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CarLockDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CarLock;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 锁车数据表操作类
 * 512
 */
public class CarLockDbEngine extends BaseScanDbEngine<CarLock> {

    public CarLockDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<CarLock, String> getDao() {
        return getDaoSession().getCarLockDao();
    }

    @Override
    public CarLock getNewEntity() {
        return new CarLock();
    }

    @Override
    public String getOpCode() {
        return "512";
    }

    @Override
    public String getOpDescription() {
        return "锁车";
    }

    @Override
    public ReqScanData getReqScanData() {
        // The org, user and role in the request all come from this first record. The list is
        // fetched by its user code with 50 as the limit argument.
        CarLock cls = getOneCanLoadData();
        if (cls != null) {
            List<CarLock> list = getCanLoadData(cls.getUserCode(), 50);
            return new ReqScanData(cls.getOrgCode(), cls.getUserCode(), cls.getClientProgramRole(), list);
        } else {
            return null;
        }
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarLock> data, String uploadTime) {
        for (CarLock info : data) {
            info.setSendStatus("1");
            info.setUploadTime(uploadTime);
        }
        // All entities are updated in memory first and then written in one transaction.
        getDao().updateInTx(data);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarLock> dbList, List<ErrorUploadData> errorList, String uploadTime) {
        for (CarLock info : dbList) {
            info.setUploadTime(uploadTime);
            info.setSendStatus("1");
            for (ErrorUploadData error : errorList) {
                if (TextUtils.equals(info.getUuid(), error.uuid)) {
                    info.setErrorDescription(error.errorDescription);
                    info.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(dbList);
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        CarLock carLock = load(uuid);
        // Insertion order of the LinkedHashMap fixes the display order. A missing record returns
        // an empty map rather than null.
        Map<String, String> infoMap = new LinkedHashMap<>();
        if (carLock == null) {
            return infoMap;
        }

        infoMap.put("运单编号", carLock.getWaybillNo());
        infoMap.put("扫描类型", getOpDescription() + "扫描");
        infoMap.put("扫描员", carLock.getUserName());
        infoMap.put("车牌号", carLock.getCarNo());
        infoMap.put("运输任务号", carLock.getTransportTaskNo());
        infoMap.put("扫描时间", carLock.getOpTime());
        infoMap.put("上传时间", carLock.getUploadTime());

        // "0", "1" and "2" become the not-uploaded, succeeded and failed labels. Anything else,
        // null included, becomes an empty string.
        String sendStatus = carLock.getSendStatus();
        if (TextUtils.equals(sendStatus, "0")) {
            infoMap.put("上传结果", "未上传");
        } else if (TextUtils.equals(sendStatus, "1")) {
            infoMap.put("上传结果", "上传成功");
        } else if (TextUtils.equals(sendStatus, "2")) {
            infoMap.put("上传结果", "上传失败");
        } else {
            infoMap.put("上传结果", "");
        }

        return infoMap;
    }

    @Override
    protected Property getScanTimeProperty() {
        return CarLockDao.Properties.ScanTime;
    }

    @Override
    public String getUploadDescription(String type, CarLock carLock) {
        return null;
    }

}
