/*
 * Handles scans stored in the ExpressSend table under op code 210, filling in the BaseScanDbEngine
 * overrides for this type. Rows go out through getReqScanData, which builds one request from a
 * single row's org, user and role plus that user's rows. They come back through the
 * updateScanDataStatusAndLoadTime overloads, which stamp the upload time and a status of 1 or 2
 * and save the batch in one transaction. getUploadDescription labels a row with its next
 * organisation. getScanDataInfo lays a stored row out as ordered label/value pairs, showing either
 * the route number or the next stop.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.ExpressSendDao;
import cn.jaldavo.scan.db.table.ExpressSend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 发件
 */
public class ExpressSendDbEngine extends BaseScanDbEngine<ExpressSend> {

    public ExpressSendDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<ExpressSend, String> getDao() {
        return getDaoSession().getExpressSendDao();
    }

    @Override
    public String getOpCode() {
        return "210";
    }

    @Override
    public String getOpDescription() {
        return "发件";
    }

    @Override
    protected Property getScanTimeProperty() {
        return ExpressSendDao.Properties.ScanTime;
    }

    @Override
    public ExpressSend getNewEntity() {
        return new ExpressSend();
    }

    @Override
    public ReqScanData getReqScanData() {
        // Returns null when getOneCanLoadData finds nothing; otherwise the request takes that
        // row's org, user and role, plus getCanLoadData for that user code with 50 as the count
        // argument.
        ExpressSend oneCanLoadData = getOneCanLoadData();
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
    public String getUploadDescription(String opCode, ExpressSend expressSend) {
        StringBuilder stringBuilder = new StringBuilder();
        // The prefix is always written, so a row with no next organisation name gives just 下一站:
        // with nothing after it.
        stringBuilder.append("下一站:");
        stringBuilder.append(TextUtils.isEmpty(expressSend.getNextOrgName()) ? "" : expressSend.getNextOrgName());
        return stringBuilder.toString();
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressSend> list, String uploadTime) {
        // Every row gets status 1 and the shared upload time; the list is then saved in one
        // transaction.
        for (ExpressSend expressSend : list) {
            expressSend.setSendStatus("1");
            expressSend.setUploadTime(uploadTime);
        }
        getDao().updateInTx(list);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressSend> list, List<ErrorUploadData> failData, String uploadTime) {
        // Rows default to 1 and flip to 2, with the error text, only when their uuid is in
        // failData; with an empty failData every row ends as 1, the same as the two-argument
        // overload.
        for (ExpressSend expressSend : list) {
            expressSend.setUploadTime(uploadTime);
            expressSend.setSendStatus("1");
            for (ErrorUploadData errorUploadData : failData) {
                if (TextUtils.equals(expressSend.getUuid(), errorUploadData.uuid)) {
                    expressSend.setErrorDescription(errorUploadData.errorDescription);
                    expressSend.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(list);
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        ExpressSend expressSend = load(uuid);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (expressSend == null) {
            return map;
        }
        map.put("运单编号", expressSend.getWaybillNo());
        map.put("扫描类型", this.getOpDescription() + "扫描");
        map.put("扫描员", expressSend.getUserName());
        // Route code and next stop are exclusive: a non-empty route code replaces the next-stop
        // entry, which appears only when the route code is null or empty.
        if (TextUtils.isEmpty(expressSend.getRouteCode())) {
            map.put("下一站", expressSend.getNextOrgName());
        } else {
            map.put("路由号", expressSend.getRouteCode());
        }
        // kg is appended only to a non-empty weight, e.g. 2 becomes 2kg; otherwise the value is an
        // empty string.
        map.put("物品重量", TextUtils.isEmpty(expressSend.getInputWeight()) ? "" : expressSend.getInputWeight() + "kg");
        if (TextUtils.isEmpty(expressSend.getGoodsType())) {
            map.put("物品类型", "");
        } else {
            String s;
            // Only exact 0001 counts as 货样; any other non-empty code is 非货样, and a null or empty
            // code gives a blank value.
            if (TextUtils.equals(expressSend.getGoodsType(), "0001")) {
                s = "货样";
            } else {
                s = "非货样";
            }
            map.put("物品类型", s);
        }
        map.put("扫描时间", expressSend.getOpTime());
        map.put("上传时间", expressSend.getUploadTime());
        String sendResult = expressSend.getSendStatus();
        // 0, 1 and 2 map to not uploaded, uploaded and failed; any other value, including null,
        // leaves an empty result label.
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
