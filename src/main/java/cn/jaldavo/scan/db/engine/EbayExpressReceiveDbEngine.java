/*
 * Connects the Ebay receive scan record to its greenDAO table and turns one stored record into
 * labelled fields for display. The constructor hands the session to the base engine, and getDao
 * and getScanTimeProperty tell the base engine which table and time column to use. getScanDataInfo
 * loads one record by uuid and returns an insertion-ordered map whose keys are the Chinese labels
 * shown to the user.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.EbayExpressReceiveDao;
import cn.jaldavo.scan.db.table.EbayExpressReceive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Ebay收件
 */
public class EbayExpressReceiveDbEngine extends BaseScanDbEngine<EbayExpressReceive> {

    public EbayExpressReceiveDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<EbayExpressReceive, String> getDao() {
        return getDaoSession().getEbayExpressReceiveDao();
    }

    @Override
    public EbayExpressReceive getNewEntity() {
        return new EbayExpressReceive();
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayExpressReceive> list, String nowDbTime) {

    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayExpressReceive> list, List<ErrorUploadData> errorUploadDataList, String loadTime) {

    }

    @Override
    protected Property getScanTimeProperty() {
        return EbayExpressReceiveDao.Properties.ScanTime;
    }

    @Override
    public ReqScanData getReqScanData() {
        return null;
    }

    @Override
    public String getOpCode() {
        return "ebay_receive";
    }

    @Override
    public String getOpDescription() {
        return "Ebay收件";
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        EbayExpressReceive receive = load(uuid);
        // LinkedHashMap keeps the put order, so the labels appear exactly as added below; an
        // unknown uuid yields this empty map, never null.
        Map<String, String> infoMap = new LinkedHashMap<>();
        if (receive == null) {
            return infoMap;
        }
        infoMap.put("运单编号", receive.getWaybillNo());
        infoMap.put("扫描类型", getOpDescription() + "扫描");
        infoMap.put("扫描员", receive.getUserName());
        infoMap.put("收件员", receive.getEmpName());
        // A weight of "2.3" is shown as "2.3kg"; a null or empty weight becomes an empty string
        // rather than "nullkg".
        infoMap.put("物品重量", TextUtils.isEmpty(receive.getInputWeight()) ? "" : (receive.getInputWeight() + "kg"));

        // Only the exact code "0001" shows as 货样; any other non-empty code shows as 非货样, and a
        // missing code leaves the value blank.
        if (TextUtils.isEmpty(receive.getGoodsType())) {
            infoMap.put("物品类型", "");
        } else
            infoMap.put("物品类型", TextUtils.equals(receive.getGoodsType(), "0001") ? "货样" : "非货样");

        infoMap.put("扫描时间", receive.getOpTime());
        infoMap.put("上传时间", receive.getUploadTime());
        // Status "0", "1" and "2" map to not uploaded, uploaded and upload failed; null or any
        // other value gives a blank result.
        String sendStatus = receive.getSendStatus();

        if (TextUtils.equals(sendStatus, "0"))
            infoMap.put("上传结果", "未上传");
        else if (TextUtils.equals(sendStatus, "1"))
            infoMap.put("上传结果", "上传成功");
        else if (TextUtils.equals(sendStatus, "2"))
            infoMap.put("上传结果", "上传失败");
        else
            infoMap.put("上传结果", "");

        return infoMap;
    }

    @Override
    public String getUploadDescription(String opCode, EbayExpressReceive data) {
        return null;
    }
}
