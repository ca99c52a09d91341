/*
 * Stores Ebay袋的发件 (Ebay bag send) scan records under op code "ebay_bag_send" and formats them for
 * display. getReqScanData always returns null, and both upload-result methods have empty bodies,
 * so this engine never changes a row's send status or upload time. The base class still gets the
 * DAO, the ScanTime column and new entities from the hooks here. getScanDataInfo is the one method
 * that reads stored rows, listing the bag number, bag-tag destination and next station along with
 * the usual scan fields.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.EbayBagSendDao;
import cn.jaldavo.scan.db.table.EbayBagSend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Ebay袋的发件
 */
public class EbayBagSendDbEngine extends BaseScanDbEngine<EbayBagSend> {
    public EbayBagSendDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<EbayBagSend, String> getDao() {
        return getDaoSession().getEbayBagSendDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return EbayBagSendDao.Properties.ScanTime;
    }

    @Override
    public EbayBagSend getNewEntity() {
        return new EbayBagSend();
    }

    @Override
    public ReqScanData getReqScanData() {
        // Always null, so no upload request is assembled here.
        return null;
    }

    @Override
    public String getUploadDescription(String opCode, EbayBagSend bagSend) {
        return null;
    }

    @Override
    public String getOpCode() {
        return "ebay_bag_send";
    }

    @Override
    public String getOpDescription() {
        return "Ebay袋的发件";
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayBagSend> scanData, String uploadTime) {
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayBagSend> scanData, List<ErrorUploadData> errorUploadDatas, String uploadTime) {
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        EbayBagSend scanData = load(uuid);
        Map<String, String> dataInfo = new LinkedHashMap<>();
        // A uuid with no stored row yields an empty map, not null.
        if (scanData == null) {
            return dataInfo;
        }
        //运单号
        dataInfo.put("运单号", scanData.getWaybillNo());
        //扫描类型
        dataInfo.put("扫描类型", getOpDescription() + "扫描");
        //扫描员
        dataInfo.put("扫描员", scanData.getUserName());
        //包号
        dataInfo.put("包号", scanData.getContainerNo());
        //包牌目的地
        dataInfo.put("包牌目的地", scanData.getBagDesName());
        //下一站
        dataInfo.put("下一站", scanData.getNextOrgName());
        //扫描时间
        dataInfo.put("扫描时间", scanData.getOpTime());
        //上传时间
        dataInfo.put("上传时间", scanData.getUploadTime());
        //上传结果
        String sendStatus = scanData.getSendStatus();
        // "0", "1" and "2" map to not uploaded, uploaded and failed. Null or any other status
        // shows as "".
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
