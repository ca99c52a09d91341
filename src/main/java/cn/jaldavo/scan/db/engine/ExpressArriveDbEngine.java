/*
 * Stores arrival scans through greenDAO, builds the upload request from pending records, writes
 * the upload outcome back and formats one record as text. getReqScanData takes one pending record
 * from the base engine and uses its org code, user code and role to head a batch fetched for that
 * user. After the upload, one of the updateScanDataStatusAndLoadTime overloads sets status and
 * upload time and saves the list in one transaction. getScanDataInfo, getUploadDescription and
 * getEntityByWayBillNo only read.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.ExpressArriveDao;
import cn.jaldavo.scan.db.table.ExpressArrive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 到件
 */
public class ExpressArriveDbEngine extends BaseScanDbEngine<ExpressArrive> {

    public ExpressArriveDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<ExpressArrive, String> getDao() {
        return getDaoSession().getExpressArriveDao();
    }

    @Override
    public ExpressArrive getNewEntity() {
        return new ExpressArrive();
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressArrive> successScanDatas, String loadTime) {
        // Every record in the list gets status "1" and the same upload time; an empty list changes
        // nothing.
        for (ExpressArrive scanData : successScanDatas) {
            scanData.setSendStatus("1");
            scanData.setUploadTime(loadTime);
        }
        getDao().updateInTx(successScanDatas);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressArrive> successScanDatas, List<ErrorUploadData> errorUploadDataList, String loadTime) {
        // Each record is first set to "1", then any error entry with the same uuid turns it to "2"
        // and stores its description; uuids a, b, c with one error for b end as 1, 2, 1. With two
        // entries for one uuid the last description wins.
        for (ExpressArrive data : successScanDatas) {
            data.setUploadTime(loadTime);
            data.setSendStatus("1");
            for (ErrorUploadData errorData : errorUploadDataList) {
                if (TextUtils.equals(data.getUuid(), errorData.uuid)) {
                    data.setErrorDescription(errorData.errorDescription);
                    data.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(successScanDatas);
    }

    @Override
    protected Property getScanTimeProperty() {
        return ExpressArriveDao.Properties.ScanTime;
    }

    @Override
    public ReqScanData getReqScanData() {
        // Null means the base engine found no pending record, so callers must check before
        // uploading.
        ExpressArrive oneCanLoadData = getOneCanLoadData();
        if (oneCanLoadData != null) {
            ReqScanData scanData = new ReqScanData(
                    oneCanLoadData.getOrgCode(),                    // 部门code
                    oneCanLoadData.getUserCode(),                 // 登录账号
                    oneCanLoadData.getClientProgramRole(),
                    getCanLoadData(oneCanLoadData.getUserCode(), 50));
            return scanData;
        }
        return null;
    }

    @Override
    public String getOpCode() {
        return "520";
    }

    @Override
    public String getOpDescription() {
        return "到件";
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        ExpressArrive arrive = load(uuid);
        Map<String, String> infoMap = new LinkedHashMap<>();
        if (arrive == null) return infoMap;
        infoMap.put("运单编号", arrive.getWaybillNo());
        infoMap.put("扫描类型", getOpDescription() + "扫描");
        infoMap.put("扫描员", arrive.getUserName());
        // 上一站 is added only when a last station is known, so unlike the weight and type rows the
        // key is missing rather than blank.
        if (!TextUtils.isEmpty(arrive.getLastOrgName()))
            infoMap.put("上一站", arrive.getLastOrgName());
        infoMap.put("物品重量", TextUtils.isEmpty(arrive.getInputWeight()) ? "" : (arrive.getInputWeight() + "kg"));
        if (TextUtils.isEmpty(arrive.getGoodsType())) {
            infoMap.put("物品类型", "");
        } else
            infoMap.put("物品类型", TextUtils.equals(arrive.getGoodsType(), "0001") ? "货样" : "非货样");
        infoMap.put("扫描时间", arrive.getOpTime());
        infoMap.put("上传时间", arrive.getUploadTime());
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
    public String getUploadDescription(String opCode, ExpressArrive arrive) {
        String upload = "";
        // The prefix is always present, so a record with no last station yields just "上一站:".
        upload += "上一站:";
        upload += TextUtils.isEmpty(arrive.getLastOrgName()) ? "" : arrive.getLastOrgName();
        return upload;
    }

    public ExpressArrive getEntityByWayBillNo(String wayBillNo) {
        // greenDAO's unique() returns null when no row has this waybill number and throws if more
        // than one matches; the empty array fills the varargs parameter.
        return getDao().queryBuilder().where(ExpressArriveDao.Properties.WaybillNo.eq(wayBillNo), new WhereCondition[0]).unique();
    }
}
