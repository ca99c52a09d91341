/*
 * Handles sign-off scans stored in the ExpressSignIn table under op code 795, filling in the
 * BaseScanDbEngine overrides like its sibling engines. It also adds two lookups of rows that carry
 * a sign-off image. getReqScanData and the updateScanDataStatusAndLoadTime overloads form the
 * upload round trip: a request built from one row's org, user and role plus that user's rows, then
 * status 1 or 2 and the upload time written back in one transaction. The two image queries read
 * only rows whose SEND_STATUS is already 1, so what they return depends on the status these
 * overloads write. getScanDataInfo lays a row out as ordered label/value pairs, adding image and
 * recording entries only when present.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.ExpressSignInDao;
import cn.jaldavo.scan.db.table.ExpressSignIn;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 签收
 */
public class ExpressSignInDbEngine extends BaseScanDbEngine<ExpressSignIn> {


    public ExpressSignInDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<ExpressSignIn, String> getDao() {
        return getDaoSession().getExpressSignInDao();
    }

    @Override
    public String getOpCode() {
        return "795";
    }

    @Override
    public String getOpDescription() {
        return "签收";
    }

    @Override
    protected Property getScanTimeProperty() {
        return ExpressSignInDao.Properties.ScanTime;
    }

    @Override
    public ExpressSignIn getNewEntity() {
        return new ExpressSignIn();
    }

    @Override
    public ReqScanData getReqScanData() {
        // Returns null when getOneCanLoadData finds no row; otherwise the request is keyed by that
        // row's org, user and role, with getCanLoadData for the same user code and 50 as the count
        // argument.
        ExpressSignIn oneCanLoadData = getOneCanLoadData();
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
    public String getUploadDescription(String opCode, ExpressSignIn expressSignIn) {
        // Gives 签收人: followed by the receiver sign-off name, or just the prefix when that name is
        // null or empty.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("签收人:");
        stringBuilder.append(TextUtils.isEmpty(expressSignIn.getRecieverSignoff()) ? "" : expressSignIn.getRecieverSignoff());
        return stringBuilder.toString();
    }

    /**
     * 按照操作时间条件查询
     *
     * @param userCode
     * @param startTime
     * @param endTime
     * @return
     */
    public List<ExpressSignIn> queryImageSignByTime(String userCode, long startTime, long endTime) {
        // All conditions are ANDed: SEND_STATUS 1, the given user code bound as a parameter, a
        // sign-off image that is neither null nor empty, and a scan time from startTime to endTime
        // inclusive, as SQL BETWEEN is. Results come newest scan time first.
        QueryBuilder<ExpressSignIn> qb = getDao().queryBuilder();
        qb.where(new WhereCondition.StringCondition("SEND_STATUS = '1'"),
                new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode)),
                ExpressSignInDao.Properties.SignoffImg.isNotNull(),
                ExpressSignInDao.Properties.SignoffImg.notEq(""),
                getScanTimeProperty().between(startTime, endTime));
        List<ExpressSignIn> datas = qb.orderDesc(getScanTimeProperty()).list();
        return datas;
    }

    /**
     * Uses the same filters as queryImageSignByTime but without the time range. It matches the
     * waybill number as a substring through LIKE with wildcards on both sides, e.g. 1234 matches
     * 991234005, and returns the newest scan first.
     */
    public List<ExpressSignIn> searchImageSignByWaybillNo(String userCode, String waybillNo) {
        QueryBuilder<ExpressSignIn> qb = getDao().queryBuilder();
        qb.where(new WhereCondition.StringCondition("SEND_STATUS = '1'"),
                new WhereCondition.StringCondition("USER_CODE = ?", String.valueOf(userCode)),
                new WhereCondition.StringCondition("WAYBILL_NO like ?", "%" + waybillNo + "%"),
                ExpressSignInDao.Properties.SignoffImg.isNotNull(),
                ExpressSignInDao.Properties.SignoffImg.notEq(""));
        List<ExpressSignIn> datas = qb.orderDesc(getScanTimeProperty()).list();
        return datas;
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressSignIn> list, String uploadTime) {
        // Marks each row uploaded with status 1 and the shared time, which is what makes it
        // visible to the two image queries above.
        for (ExpressSignIn expressSignIn : list)  {
            expressSignIn.setSendStatus("1");
            expressSignIn.setUploadTime(uploadTime);
        }
        getDao().updateInTx(list);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressSignIn> list, List<ErrorUploadData> failData, String uploadTime) {
        // Every row is set to 1 first, then rows whose uuid is in failData become 2 with that
        // entry's error text. Failed rows therefore drop out of the image queries, which require
        // status 1.
        for (ExpressSignIn expressSignIn : list) {
            expressSignIn.setUploadTime(uploadTime);
            expressSignIn.setSendStatus("1");
            for (ErrorUploadData errorUploadData : failData) {
                if (TextUtils.equals(expressSignIn.getUuid(), errorUploadData.uuid)) {
                    expressSignIn.setErrorDescription(errorUploadData.errorDescription);
                    expressSignIn.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(list);
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        ExpressSignIn expressSignIn = load(uuid);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // An unknown uuid returns an empty map, not null.
        if (expressSignIn == null) {
            return map;
        }
        map.put("运单编号", expressSignIn.getWaybillNo());
        map.put("扫描类型", this.getOpDescription() + "扫描");
        map.put("扫描员", expressSignIn.getUserName());
        // The image and recording entries are added only when non-empty, so their keys may be
        // missing, while the signer key is always present, possibly with a null value.
        if (!TextUtils.isEmpty(expressSignIn.getSignoffImg())) {
            map.put("拍照底单", expressSignIn.getSignoffImg());
        }
        if (!TextUtils.isEmpty(expressSignIn.getVoiceUrl())) {
            map.put("签收录音", expressSignIn.getVoiceUrl());
        }
        map.put("签收人", expressSignIn.getRecieverSignoff());
        map.put("扫描时间", expressSignIn.getOpTime());
        map.put("上传时间", expressSignIn.getUploadTime());
        String sendResult = expressSignIn.getSendStatus();
        // 0, 1 and 2 map to not uploaded, uploaded and failed; null or any other status gives an
        // empty result label.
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
