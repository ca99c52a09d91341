/*
 * Handles 清关揽件 scan records stored through greenDAO and turns them into uploads and display data.
 * Unlike the plain ReqScanData used by other engines, getReqScanData fills a
 * CustomsReceiveReqScanData. That object carries org name, user name, city, mobile and facility
 * type besides the codes, all copied from one pending record, plus the record list. After an
 * upload, the update methods set each row's send status and upload time and save the rows in one
 * transaction. getScanDataInfo lists the waybill, scanner, weight (for example "1.5" is shown as
 * "1.5kg", and an empty or null weight as ""), times and upload result.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.CustomsReceiveReqScanData;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CustomsReceiveDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CustomsReceive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Description:清关揽件
 */
public class CustomsReceiveDbEngine extends BaseScanDbEngine<CustomsReceive> {
    public CustomsReceiveDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<CustomsReceive, String> getDao() {
        return getDaoSession().getCustomsReceiveDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return CustomsReceiveDao.Properties.ScanTime;
    }

    @Override
    public CustomsReceive getNewEntity() {
        return new CustomsReceive();
    }

    @Override
    public ReqScanData getReqScanData() {
        // This one record supplies every header field of the request, so the header reflects
        // whichever record getOneCanLoadData returns.
        CustomsReceive canLoadData = getOneCanLoadData();
        if (canLoadData != null) {
            // CustomsReceiveReqScanData is returned where a ReqScanData is expected, so it must be
            // a subtype. Its fields are set directly rather than through a constructor.
            CustomsReceiveReqScanData scanData = new CustomsReceiveReqScanData();
            scanData.orgCode = canLoadData.getOrgCode();
            scanData.orgName = canLoadData.getOrgName();
            scanData.userCode = canLoadData.getUserCode();
            scanData.userName = canLoadData.getUserName();
            scanData.city = canLoadData.getCity();
            scanData.clientProgramRole = canLoadData.getClientProgramRole();
            scanData.mobile = canLoadData.getMobile();
            scanData.facilityType = canLoadData.getFacilityType();
            // The records list is fetched with the header record's user code and 50.
            scanData.records = getCanLoadData(canLoadData.getUserCode(), 50);
            return scanData;
        }
        // Null tells the caller there is nothing pending to send.
        return null;
    }

    @Override
    public String getUploadDescription(String opCode, CustomsReceive customsReceive) {
        return null;
    }

    @Override
    public String getOpCode() {
        return "q_g_l_j";
    }

    @Override
    public String getOpDescription() {
        return "清关揽件";
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CustomsReceive> scanData, String uploadTime) {
        for (CustomsReceive customsReceive : scanData) {
            // Marks each row uploaded with the given time; updateInTx then persists all of them in
            // a single transaction.
            customsReceive.setSendStatus("1");
            customsReceive.setUploadTime(uploadTime);
        }
        getDao().updateInTx(scanData);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CustomsReceive> scanData, List<ErrorUploadData> errorUploadDatas, String uploadTime) {
        for (CustomsReceive customsReceive : scanData) {
            customsReceive.setUploadTime(uploadTime);
            // Success is assumed first, and a row is downgraded to "2" with the server's
            // errorDescription only when its uuid appears in errorUploadDatas. With an empty error
            // list, every row ends at "1".
            customsReceive.setSendStatus("1");
            for (ErrorUploadData errorUploadData : errorUploadDatas) {
                if (TextUtils.equals(customsReceive.getUuid(), errorUploadData.uuid)) {
                    customsReceive.setErrorDescription(errorUploadData.errorDescription);
                    customsReceive.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(scanData);
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        CustomsReceive scanData = load(uuid);
        Map<String, String> dataInfo = new LinkedHashMap<>();
        // An unknown uuid returns an empty map.
        if (scanData == null) {
            return dataInfo;
        }
        //运单编号
        dataInfo.put("运单编号", scanData.getWaybillNo());
        //扫描类型
        dataInfo.put("扫描类型", getOpDescription() + "扫描");
        //扫描员
        dataInfo.put("扫描员", scanData.getUserName());
        //物品重量
        dataInfo.put("物品重量", TextUtils.isEmpty(scanData.getWeight()) ? "" : scanData.getWeight() + "kg");
        //扫描时间
        dataInfo.put("扫描时间", scanData.getOpTime());
        //上传时间
        dataInfo.put("上传时间", scanData.getUploadTime());
        //上传结果
        String sendStatus = scanData.getSendStatus();
        // The status codes map to 未上传, 上传成功 and 上传失败. Null or other values give "".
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
