/*
 * Handles scans stored in the ExpressReceive table by filling in the BaseScanDbEngine overrides
 * for this type. getReqScanData builds one upload request from a single row's org, user and role,
 * plus that user's rows. After the server answers, one of the two updateScanDataStatusAndLoadTime
 * overloads stamps the upload time and a status of 1 or 2 on every row in the batch, then saves
 * the batch in one transaction. getScanDataInfo lays one stored row out as ordered label/value
 * pairs, and getUploadDescription builds a short label naming who scanned. Rows here carry one of
 * two op codes, so getOpCode refuses to answer and callers must use getOrgSiteOpCode or
 * getBusinessOpCode.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.ExpressReceiveDao;
import cn.jaldavo.scan.db.table.ExpressReceive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 接件
 */
public class ExpressReceiveDbEngine extends BaseScanDbEngine<ExpressReceive>{

    /**
     * One of the two op codes this table's rows can carry; getUploadDescription compares against
     * it to pick the scanner label.
     */
    public String getOrgSiteOpCode() {
        return "120"; //可录入组织扫描
    }

    public String getBusinessOpCode() {
        return "110"; //业务员扫描
    }

    public ExpressReceiveDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<ExpressReceive, String> getDao() {
        return getDaoSession().getExpressReceiveDao();
    }

    @Override
    public String getOpCode() {
        // Throws on every call because this table has two op codes, so a caller going through the
        // base type gets an IllegalArgumentException and must use getOrgSiteOpCode or
        // getBusinessOpCode instead.
        throw new IllegalArgumentException("此表  OpCode 有2个！！！");
    }

    @Override
    public String getOpDescription() {
        return "揽件";
    }

    @Override
    protected Property getScanTimeProperty() {
        return ExpressReceiveDao.Properties.ScanTime;
    }

    @Override
    public ExpressReceive getNewEntity() {
        return new ExpressReceive();
    }

    @Override
    public ReqScanData getReqScanData() {
        // Returns null when getOneCanLoadData yields no row; otherwise org, user and role come
        // from that one row, and the data list comes from getCanLoadData for the same user code
        // with 50 as the count argument.
        ExpressReceive oneCanLoadData = getOneCanLoadData();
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
    public String getUploadDescription(String opCode, ExpressReceive expressReceive) {
        StringBuilder stringBuilder = new StringBuilder();
        // Only an exact match with the org-site code gives the scanner prefix; the business code,
        // any other code and null all fall to the salesperson prefix, e.g. opCode 110 with a null
        // user name yields 业务员: with nothing after it.
        if (TextUtils.equals(opCode, getOrgSiteOpCode())) {
            stringBuilder.append("扫描员:");
        } else {
            stringBuilder.append("业务员:");
        }
        stringBuilder.append(TextUtils.isEmpty(expressReceive.getUserName()) ? "" : expressReceive.getUserName());
        return stringBuilder.toString();
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressReceive> list, String uploadTime) {
        // Every row in the list gets status 1 and the same upload time before one transactional
        // update.
        for (ExpressReceive expressReceive : list) {
            expressReceive.setSendStatus("1");
            expressReceive.setUploadTime(uploadTime);
        }
        getDao().updateInTx(list);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressReceive> list, List<ErrorUploadData> failData, String uploadTime) {
        // Each row is first set to 1; only a row whose uuid appears in failData is switched to 2
        // and given that entry's error text. For example, three rows with only the second's uuid
        // in failData end as 1, 2, 1, and if failData names a uuid twice, the later description
        // wins.
        for (ExpressReceive expressReceive : list) {
            expressReceive.setUploadTime(uploadTime);
            expressReceive.setSendStatus("1");
            for (ErrorUploadData errorUploadData : failData) {
                if (TextUtils.equals(expressReceive.getUuid(), errorUploadData.uuid)) {
                    expressReceive.setErrorDescription(errorUploadData.errorDescription);
                    expressReceive.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(list);
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        ExpressReceive expressReceive = load(uuid);
        // A LinkedHashMap keeps the order of the puts below, which is the order a caller iterates
        // the fields in; an unknown uuid returns it empty rather than null.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (expressReceive == null) {
            return map;
        }
        map.put("运单编号", expressReceive.getWaybillNo());
        map.put("扫描类型", this.getOpDescription() + "扫描");
        map.put("扫描员", expressReceive.getUserName());
        // The category entry is added only for effective type 8; for any other value the key is
        // absent rather than blank.
        if (TextUtils.equals(expressReceive.getEffectiveType(), "8")) {
            map.put("快件类别", "生鲜件");
        }
        map.put("揽件员", expressReceive.getEmpName());
        // The kg suffix is added only to a non-empty weight, e.g. 1.5 becomes 1.5kg; null or empty
        // gives an empty string.
        map.put("物品重量", TextUtils.isEmpty(expressReceive.getInputWeight()) ? "" : expressReceive.getInputWeight() + "kg");
        if (TextUtils.isEmpty(expressReceive.getGoodsType())) {
            map.put("物品类型", "");
        } else {
            String s;
            // Only exact 0001 is labelled 货样; every other non-empty code is 非货样.
            if (TextUtils.equals(expressReceive.getGoodsType(), "0001")) {
                s = "货样";
            } else {
                s = "非货样";
            }
            map.put("物品类型", s);
        }
        map.put("扫描时间", expressReceive.getOpTime());
        map.put("上传时间", expressReceive.getUploadTime());
        String sendResult = expressReceive.getSendStatus();
        // Statuses 0, 1 and 2 map to not uploaded, uploaded and failed; null or any other value
        // still adds the key, with an empty label.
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
