/*
 * Handles scans stored in the ExpressReturn table under the single op code 411, as a
 * BaseScanDbEngine subclass. getReqScanData gathers one user's rows into an upload request, and
 * the two updateScanDataStatusAndLoadTime overloads record the server's outcome on that batch in
 * one transaction. getScanDataInfo lays one stored row out as ordered label/value pairs. The
 * status strings written here, 1 for success and 2 for failure, are the ones getScanDataInfo reads
 * back to label the upload result.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.ExpressReturnDao;
import cn.jaldavo.scan.db.table.ExpressReturn;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 退回
 */
public class ExpressReturnDbEngine extends BaseScanDbEngine<ExpressReturn> {

    public ExpressReturnDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<ExpressReturn, String> getDao() {
        return getDaoSession().getExpressReturnDao();
    }

    @Override
    public String getOpCode() {
        return "411";
    }

    @Override
    public String getOpDescription() {
        return "退回件";
    }

    @Override
    protected Property getScanTimeProperty() {
        return ExpressReturnDao.Properties.ScanTime;
    }

    @Override
    public ExpressReturn getNewEntity() {
        return new ExpressReturn();
    }

    @Override
    public ReqScanData getReqScanData() {
        // Returns null when getOneCanLoadData yields no row; otherwise org, user and role come
        // from that one row, and the data list comes from getCanLoadData for its user code with 50
        // as the count argument.
        ExpressReturn oneCanLoadData = getOneCanLoadData();
        ReqScanData reqScanData = null;
        if (oneCanLoadData != null) {
            reqScanData = new ReqScanData(oneCanLoadData.getOrgCode(),
                    oneCanLoadData.getUserCode(),
                    oneCanLoadData.getClientProgramRole(),
                    getCanLoadData(oneCanLoadData.getUserCode(), 50));
        }
        return reqScanData;
    }

    @Override
    public String getUploadDescription(String opCode, ExpressReturn expressScanReturn) {
        // Returns null for every op code and row, so this type supplies no upload description
        // text.
        return null;
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressReturn> list, String uploadTime) {
        // Marks the whole list as status 1 with one shared upload time, then saves it in a single
        // transaction.
        for (ExpressReturn expressReturn : list) {
            expressReturn.setSendStatus("1");
            expressReturn.setUploadTime(uploadTime);
        }
        getDao().updateInTx(list);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressReturn> list, List<ErrorUploadData> failData, String uploadTime) {

        // Each row is set to 1 before the failData scan, so only rows whose uuid matches a failure
        // entry end as 2 with its error text; e.g. rows A and B with failData naming only B give
        // A=1 and B=2.
        for (ExpressReturn expressReturn : list) {
            expressReturn.setUploadTime(uploadTime);
            expressReturn.setSendStatus("1");
            for (ErrorUploadData errorUploadData : failData) {
                if (TextUtils.equals(expressReturn.getUuid(), errorUploadData.uuid)) {
                    expressReturn.setErrorDescription(errorUploadData.errorDescription);
                    expressReturn.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(list);
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        ExpressReturn expressReturn = load(uuid);
        // The insertion order of the map fixes the field order; an unknown uuid yields an empty
        // map rather than null.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (expressReturn == null) {
            return map;
        }
        map.put("运单编号", expressReturn.getWaybillNo());
        map.put("扫描类型", this.getOpDescription() + "扫描");
        map.put("扫描员", expressReturn.getUserName());
        map.put("扫描时间", expressReturn.getOpTime());
        map.put("上传时间", expressReturn.getUploadTime());
        String sendResult = expressReturn.getSendStatus();
        // 0, 1 and 2 map to not uploaded, uploaded and failed; null or any other status gets an
        // empty label, so the key is always present for a loaded row.
        if (TextUtils.equals(sendResult, "0")) {
            map.put("上传结果", "未上传");
            return map;
        }
        if (TextUtils.equals(sendResult, "1")) {
            map.put("上传结果", "上传成功");
            return map;
        }
        if (TextUtils.equals(sendResult, "2")) {
            map.put("上传结果", "上传失败");
            return map;
        }
        map.put("上传结果", "");
        return map;
    }

}
