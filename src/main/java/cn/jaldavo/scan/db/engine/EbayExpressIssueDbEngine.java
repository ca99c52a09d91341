/*
 * Keeps Ebay问题件 (Ebay issue parcel) scan records under op code "ebay_issue". Besides the usual DAO
 * hooks, it is one of the engines here whose getUploadDescription returns the record's own text,
 * the issue description, rather than null. getReqScanData returns null and both update methods
 * have empty bodies, so rows are never changed after an upload from here. getScanDataInfo shows
 * the waybill, scanner, issue details, times and upload result for one row.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.EbayExpressIssueDao;
import cn.jaldavo.scan.db.table.EbayExpressIssue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Ebay问题件
 */
public class EbayExpressIssueDbEngine extends BaseScanDbEngine<EbayExpressIssue> {
    public EbayExpressIssueDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<EbayExpressIssue, String> getDao() {
        return getDaoSession().getEbayExpressIssueDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return EbayExpressIssueDao.Properties.ScanTime;
    }

    @Override
    public EbayExpressIssue getNewEntity() {
        return new EbayExpressIssue();
    }

    @Override
    public ReqScanData getReqScanData() {
        // Always null, so this engine never assembles an upload request itself.
        return null;
    }

    @Override
    public String getUploadDescription(String opCode, EbayExpressIssue expressIssue) {
        // TextUtils.isEmpty covers both null and "", so the result is never null. For example, a
        // null description gives "", while "damaged" is returned unchanged. The opCode argument is
        // not read.
        if (TextUtils.isEmpty(expressIssue.getIssueDescription())) {
            return "";
        }
        return expressIssue.getIssueDescription();
    }

    @Override
    public String getOpCode() {
        return "ebay_issue";
    }

    @Override
    public String getOpDescription() {
        return "Ebay问题件";
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayExpressIssue> scanData, String uploadTime) {
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayExpressIssue> scanData, List<ErrorUploadData> errorUploadDatas, String uploadTime) {
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        EbayExpressIssue scanData = load(uuid);
        Map<String, String> dataInfo = new LinkedHashMap<>();
        // An unknown uuid returns an empty map rather than null.
        if (scanData == null) {
            return dataInfo;
        }
        //运单编号
        dataInfo.put("运单编号", scanData.getWaybillNo());
        //扫描类型
        dataInfo.put("扫描类型", getOpDescription() + "扫描");
        //扫描员
        dataInfo.put("扫描员", scanData.getUserName());
        //问题详情
        dataInfo.put("问题详情", scanData.getIssueDescription());
        //扫描时间
        dataInfo.put("扫描时间", scanData.getOpTime());
        //上传时间
        dataInfo.put("上传时间", scanData.getUploadTime());
        //上传结果
        String sendStatus = scanData.getSendStatus();
        // Any status other than "0", "1" or "2", including null, is shown as an empty result.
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
