/*
 * Keeps problem-parcel scans in their greenDAO table and carries them through upload with op code
 * "410". getReqScanData builds a request from one pending record and a batch for its user, and the
 * update overloads store status "1" or "2" with the upload time in one transaction. The detail map
 * is shorter than for other scans: no weight or goods type, but the issue text under 问题详情, which
 * getUploadDescription also returns.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.ExpressIssueDao;
import cn.jaldavo.scan.db.table.ExpressIssue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 问题件
 */
public class ExpressIssueDbEngine extends BaseScanDbEngine<ExpressIssue> {

    public ExpressIssueDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<ExpressIssue, String> getDao() {
        return getDaoSession().getExpressIssueDao();
    }

    @Override
    public ExpressIssue getNewEntity() {
        return new ExpressIssue();
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressIssue> successScanDatas, String loadTime) {
        // Every listed record is marked uploaded with status "1" and the shared upload time before
        // the batch write.
        for (ExpressIssue scanData : successScanDatas) {
            scanData.setSendStatus("1");
            scanData.setUploadTime(loadTime);
        }
        getDao().updateInTx(successScanDatas);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressIssue> successScanDatas, List<ErrorUploadData> errorUploadDataList, String loadTime) {
        // A record whose uuid appears in the error list ends with status "2" and that entry's
        // description; others keep "1". For uuids x, y with one error for x, the result is 2, 1.
        for (ExpressIssue data : successScanDatas) {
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
        return ExpressIssueDao.Properties.ScanTime;
    }

    @Override
    public ReqScanData getReqScanData() {
        // With no pending record this returns null; otherwise the batch is fetched for the same
        // user code that heads the request.
        ExpressIssue oneCanLoadData = getOneCanLoadData();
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
        return "410";
    }

    @Override
    public String getOpDescription() {
        return "问题件";
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        ExpressIssue issue = load(uuid);
        Map<String, String> infoMap = new LinkedHashMap<>();
        // An unknown uuid returns an empty map, so callers get no labels at all rather than blank
        // ones.
        if (issue == null) return infoMap;
        infoMap.put("运单编号", issue.getWaybillNo());
        infoMap.put("扫描类型", getOpDescription() + "扫描");
        infoMap.put("扫描员", issue.getUserName());
        // The issue text is put as stored, so a missing description leaves a null value here,
        // unlike getUploadDescription.
        infoMap.put("问题详情", issue.getIssueDescription());
        infoMap.put("扫描时间", issue.getOpTime());
        infoMap.put("上传时间", issue.getUploadTime());

        String sendStatus = issue.getSendStatus();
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
    public String getUploadDescription(String opCode, ExpressIssue issue) {
        // Null and empty descriptions both become "", so this method never returns null.
        if (TextUtils.isEmpty(issue.getIssueDescription()))
            return "";
        return issue.getIssueDescription();
    }
}
