/*
 * Connects the shared scan engine to the CarSend table by supplying its DAO, a blank entity, the
 * op code and label, and the ScanTime column. Besides building upload requests and recording send
 * status "1" or "2", it overrides the duplicate checks. Those checks look for an earlier send scan
 * of the same vehicle after a start time or within a time window. getScanDataInfo formats one
 * record, keyed first by its vehicle id.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CarSendDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CarSend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 发车数据表操作类
 * 240
 */
public class CarSendDbEngine extends BaseScanDbEngine<CarSend> {

    public CarSendDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<CarSend, String> getDao() {
        return getDaoSession().getCarSendDao();
    }

    @Override
    public CarSend getNewEntity() {
        return new CarSend();
    }

    @Override
    public String getOpCode() {
        return "240";
    }

    @Override
    public String getOpDescription() {
        return "发车";
    }

    @Override
    public ReqScanData getReqScanData() {
        // The first loadable record gives the request its org, user and role. The records are then
        // fetched for that user code with 50 as the limit argument.
        CarSend cls = getOneCanLoadData();
        if (cls != null) {
            List<CarSend> list = getCanLoadData(cls.getUserCode(), 50);
            return new ReqScanData(cls.getOrgCode(), cls.getUserCode(), cls.getClientProgramRole(), list);
        } else {
            return null;
        }
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarSend> data, String uploadTime) {
        for (CarSend info : data) {
            info.setSendStatus("1");
            info.setUploadTime(uploadTime);
        }
        getDao().updateInTx(data);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarSend> dbList, List<ErrorUploadData> errorList, String uploadTime) {
        for (CarSend info : dbList) {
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
        CarSend carSend = load(uuid);
        // An unknown uuid returns an empty map. LinkedHashMap keeps the display rows in put order.
        Map<String, String> infoMap = new LinkedHashMap<>();
        if (carSend == null) {
            return infoMap;
        }

        infoMap.put("车牌号", carSend.getVehicleId());
        infoMap.put("扫描类型", getOpDescription() + "扫描");
        infoMap.put("扫描员", carSend.getUserName());
        // The row is keyed on whether the effective type code is non-empty, but it shows the
        // type's name.
        if (!TextUtils.isEmpty(carSend.getEffectiveType())) {
            infoMap.put("快件类型", carSend.getEffectiveTypeName());
        }
        infoMap.put("下一站", carSend.getNextOrgName());
        infoMap.put("扫描时间", carSend.getOpTime());
        infoMap.put("上传时间", carSend.getUploadTime());

        // Unknown or null status values produce an empty result text.
        String sendStatus = carSend.getSendStatus();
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
        return CarSendDao.Properties.ScanTime;
    }

    @Override
    public String getUploadDescription(String type, CarSend carSend) {
        return null;
    }

    @Override
    public boolean contains(String waybillNo, String transportTaskNo, long startTime) {
        return getDao().queryBuilder().where(CarSendDao.Properties.VehicleId.eq(transportTaskNo),
                new WhereCondition.StringCondition("SCAN_TIME > '" + startTime + "'"))
                .count() > 0;
    }

    @Override
    public List<CarSend> queryContains(String waybillNo, String transportTaskNo, long startTime) {
        return getDao().queryBuilder().where(CarSendDao.Properties.VehicleId.eq(transportTaskNo),
                new WhereCondition.StringCondition("SCAN_TIME > '" + startTime + "'")).
                orderDesc(CarSendDao.Properties.ScanTime).build().list();
    }

    @Override
    public boolean contains(String waybillNo, String transportTaskNo, long startTime, long endTime) {
        return getDao().queryBuilder().where(CarSendDao.Properties.VehicleId.eq(transportTaskNo), getScanTimeProperty().between(startTime, endTime)).count() > 0;
    }
}
