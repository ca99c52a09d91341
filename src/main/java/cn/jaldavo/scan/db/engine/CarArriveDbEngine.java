/*
 * Connects the shared scan engine to the CarArrive table by supplying its DAO, a blank entity, the
 * op code and label, and the ScanTime column for base-class queries. getReqScanData packs loadable
 * records into one request. The two update methods then stamp that batch with an upload time and a
 * send status, "1" for success or "2" for failure, and save it in one transaction. getScanDataInfo
 * turns one stored record into ordered display rows.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CarArriveDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CarArrive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 到车数据表操作类
 * 510
 */
public class CarArriveDbEngine extends BaseScanDbEngine<CarArrive> {
    public CarArriveDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<CarArrive, String> getDao() {
        return getDaoSession().getCarArriveDao();
    }

    @Override
    public CarArrive getNewEntity() {
        return new CarArrive();
    }

    @Override
    public String getOpCode() {
        return "510";
    }

    @Override
    public String getOpDescription() {
        return "到车";
    }

    @Override
    public ReqScanData getReqScanData() {
        // The first loadable record sets the request's org code, user code and client role. The
        // list is then fetched by that record's user code with 50 as the limit argument, so the
        // header and the records share one user.
        CarArrive ca = getOneCanLoadData();
        if (ca != null) {
            List<CarArrive> list = getCanLoadData(ca.getUserCode(), 50);
            return new ReqScanData(ca.getOrgCode(), ca.getUserCode(), ca.getClientProgramRole(), list);
        } else {
            return null;
        }
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarArrive> data, String uploadTime) {
        for (CarArrive info : data) {
            info.setSendStatus("1");
            info.setUploadTime(uploadTime);
        }
        // updateInTx saves the whole list in one transaction after the loop, so the status changes
        // are committed together.
        getDao().updateInTx(data);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarArrive> dbList, List<ErrorUploadData> errorList, String uploadTime) {
        for (CarArrive info : dbList) {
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
        CarArrive arrive = load(uuid);
        Map<String, String> infoMap = new LinkedHashMap<>();
        // A missing record gives an empty map, not null, so callers can iterate without a check.
        if (arrive == null) {
            return infoMap;
        }

        infoMap.put("条码铅封", arrive.getWaybillNo());
        infoMap.put("扫描类型", getOpDescription() + "扫描");
        infoMap.put("扫描员", arrive.getUserName());
        infoMap.put("扫描时间", arrive.getOpTime());
        infoMap.put("上传时间", arrive.getUploadTime());

        // "0", "1" and "2" map to the not-uploaded, succeeded and failed labels. Any other value,
        // including null (which TextUtils.equals accepts), yields an empty result text.
        String sendStatus = arrive.getSendStatus();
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
        return CarArriveDao.Properties.ScanTime;
    }

    @Override
    public String getUploadDescription(String type, CarArrive arrive) {
        return null;
    }
}
