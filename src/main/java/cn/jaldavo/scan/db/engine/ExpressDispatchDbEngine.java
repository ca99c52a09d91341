/*
 * Keeps dispatch scans in their greenDAO table and carries them through upload: getReqScanData
 * wraps pending records for one user into a request, the two update overloads record the upload
 * outcome, and getScanDataInfo and getUploadDescription describe a single record as text. The op
 * code "710" and the description 派件 identify the scan type, and the description also forms the
 * scan type value in the detail map.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.ExpressDispatchDao;
import cn.jaldavo.scan.db.table.ExpressDispatch;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 派件
 */
public class ExpressDispatchDbEngine extends BaseScanDbEngine<ExpressDispatch> {

    public ExpressDispatchDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<ExpressDispatch, String> getDao() {
        return getDaoSession().getExpressDispatchDao();
    }

    @Override
    public ExpressDispatch getNewEntity() {
        return new ExpressDispatch();
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressDispatch> successScanDatas, String loadTime) {
        for (ExpressDispatch scanData : successScanDatas) {
            scanData.setSendStatus("1");
            scanData.setUploadTime(loadTime);
        }
        // updateInTx saves the whole list in one greenDAO transaction, so the status changes are
        // written together.
        getDao().updateInTx(successScanDatas);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressDispatch> successScanDatas, List<ErrorUploadData> errorUploadDataList, String loadTime) {
        // Records start as "1"; a matching uuid in the error list flips one to "2" with its error
        // text. The check compares every record with every error entry.
        for (ExpressDispatch data : successScanDatas) {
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
        return ExpressDispatchDao.Properties.ScanTime;
    }

    @Override
    public ReqScanData getReqScanData() {
        // The request's org code, user code and role come from one pending record, and the batch
        // is fetched for that record's user code; with nothing pending the method returns null.
        ExpressDispatch oneCanLoadData = getOneCanLoadData();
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
        return "710";
    }

    @Override
    public String getOpDescription() {
        return "派件";
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        ExpressDispatch dispatch = load(uuid);
        Map<String, String> infoMap = new LinkedHashMap<>();
        if (dispatch == null) return infoMap;
        infoMap.put("运单编号", dispatch.getWaybillNo());
        infoMap.put("扫描类型", getOpDescription() + "扫描");
        infoMap.put("扫描员", dispatch.getUserName());
        // 派件员 and 三段码 are always put, even when empty, so these rows always appear and a null
        // value stays null in the map.
        infoMap.put("派件员", dispatch.getEmpName());
        infoMap.put("三段码", dispatch.getFrequencyNo());
        infoMap.put("物品重量", TextUtils.isEmpty(dispatch.getInputWeight()) ? "" : (dispatch.getInputWeight() + "kg"));
        if (TextUtils.isEmpty(dispatch.getGoodsType())) {
            infoMap.put("物品类型", "");
        } else
            infoMap.put("物品类型", TextUtils.equals(dispatch.getGoodsType(), "0001") ? "货样" : "非货样");

        infoMap.put("扫描时间", dispatch.getOpTime());
        infoMap.put("上传时间", dispatch.getUploadTime());
        String sendStatus = dispatch.getSendStatus();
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
    public String getUploadDescription(String opCode, ExpressDispatch dispatch) {
        String upload = "";
        upload += "派件员:";
        // A null or empty dispatcher name gives just "派件员:", never "派件员:null".
        upload += TextUtils.isEmpty(dispatch.getEmpName()) ? "" : dispatch.getEmpName();
        return upload;
    }
}
