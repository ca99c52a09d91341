/*
 * Connects the shared scan engine to the CarLoad table by supplying its DAO, a blank entity, the
 * op code and label, and the ScanTime column. getReqScanData builds one upload request from
 * loadable records. The update methods write back the upload time and send status "1" or "2" in
 * one transaction. getScanDataInfo formats a single record for display, adding route details only
 * when the record has a route code.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CarLoadDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CarLoad;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 装车数据表操作类
 */
public class CarLoadDbEngine extends BaseScanDbEngine<CarLoad> {

    public CarLoadDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<CarLoad, String> getDao() {
        return getDaoSession().getCarLoadDao();
    }

    @Override
    public CarLoad getNewEntity() {
        return new CarLoad();
    }

    @Override
    public String  getOpCode() {
        return "231";
    }

    @Override
    public String getOpDescription() {
        return "装车";
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarLoad> data, String uploadTime) {
        for (CarLoad info : data) {
            info.setSendStatus("1");
            info.setUploadTime(uploadTime);
        }
        // The list is saved in one transaction only after every entity has been changed in memory.
        getDao().updateInTx(data);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarLoad> dbList, List<ErrorUploadData> errorList, String uploadTime) {
        for (CarLoad info : dbList) {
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
        CarLoad load = load(uuid);

        // LinkedHashMap keeps put order, which is the order the rows are displayed in. An unknown
        // uuid yields an empty map.
        Map<String, String> infoMap = new LinkedHashMap<>();
        if (load == null) {
            return infoMap;
        }

        infoMap.put("运单编号", load.getWaybillNo());
        infoMap.put("扫描类型", getOpDescription() + "扫描");
        infoMap.put("扫描员", load.getUserName());
        infoMap.put("车牌号", load.getLineNo());
        // Without a route code, only the next station follows the vehicle number. With one, the
        // route code, next station and destination appear in that order. TextUtils.isEmpty treats
        // null and "" alike.
        if (TextUtils.isEmpty(load.getRouteCode())) {
            infoMap.put("下一站", load.getNextOrgName());
        } else {
            infoMap.put("路由号", load.getRouteCode());
            infoMap.put("下一站", load.getNextOrgName());
            infoMap.put("目的地", load.getDestination());
        }
        infoMap.put("运输任务号", load.getTransportTaskNo());
        infoMap.put("扫描时间", load.getOpTime());
        infoMap.put("上传时间", load.getUploadTime());

        // An unrecognised or null status falls through to an empty result text instead of a label.
        String sendStatus = load.getSendStatus();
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
        return CarLoadDao.Properties.ScanTime;
    }

    @Override
    public String getUploadDescription(String type, CarLoad load) {
        return null;
    }

    @Override
    public ReqScanData getReqScanData() {
        // The header fields come from the first loadable record, and the list is fetched by its
        // user code with 50 as the limit argument.
        CarLoad cl = getOneCanLoadData();
        if (cl != null) {
            List<CarLoad> list = getCanLoadData(cl.getUserCode(), 50);
            return new ReqScanData(cl.getOrgCode(), cl.getUserCode(), cl.getClientProgramRole(), list);
        } else {
            return null;
        }
    }
}
