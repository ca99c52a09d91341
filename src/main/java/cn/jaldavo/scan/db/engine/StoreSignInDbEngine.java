/*
 * Supplies the shared scan store with the DAO, factory, op code, label and scan-time column for
 * one kind of scan record, which carries store name, address and phone and a receiver phone.
 * Upload requests are built from the first pending record's user, details are built as ordered
 * label rows, and after an upload records are marked with status "1" or "2" and one shared upload
 * time. Unlike the seaport engine it gives no upload description.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.StoreSignInDao;
import cn.jaldavo.scan.db.table.StoreSignIn;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;


public class StoreSignInDbEngine extends BaseScanDbEngine<StoreSignIn>{
    
    public StoreSignInDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<StoreSignIn, String> getDao() {
        // The session's DAO for this record type; every read and write below uses it.
        return getDaoSession().getStoreSignInDao();
    }

    @Override
    public StoreSignIn getNewEntity() {
        return new StoreSignIn();
    }

    @Override
    public String getOpCode() {
        return "790";
    }

    @Override
    public String getOpDescription() {
        return "门店代收";
    }

    @Override
    public ReqScanData getReqScanData() {
        // A request holds only the records of the user on the first pending record, and its org
        // code and program role come from that record alone; null means nothing waits to be sent.
        StoreSignIn oneCanLoadData = getOneCanLoadData();
        if (oneCanLoadData != null) {
            List<StoreSignIn> canLoadData = getCanLoadData(oneCanLoadData.getUserCode(), 50);
            return new ReqScanData(oneCanLoadData.getOrgCode(), oneCanLoadData.getUserCode(), oneCanLoadData.getClientProgramRole(), canLoadData);
        }
        return null;
    }

    @Override
    protected Property getScanTimeProperty() {
        return StoreSignInDao.Properties.ScanTime;
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        StoreSignIn scanData = load(uuid);
        // Rows keep the order they are put in, because the map is a LinkedHashMap; a uuid with no
        // record gives back an empty map.
        Map<String, String> map = new LinkedHashMap<>();
        if (scanData == null) {
            return map;
        }
        map.put("运单编号", scanData.getWaybillNo());
        map.put("扫描类型", getOpDescription() + "扫描");
        map.put("扫描员", scanData.getUserName());
        map.put("门店名称", scanData.getStoreName());
        map.put("门店地址", scanData.getStoreAddress());
        map.put("门店电话", scanData.getStorePhone());
        map.put("收件人电话", scanData.getReceiverPhone());
        map.put("扫描时间", scanData.getOpTime());
        map.put("上传时间", scanData.getUploadTime());
        // "0", "1" and "2" map to not uploaded, uploaded and failed; any other value, null
        // included, gives a blank result row.
        String sendStatus = scanData.getSendStatus();
        if (TextUtils.equals(sendStatus, "0")) {
            map.put("上传结果", "未上传");
        }else if (TextUtils.equals(sendStatus, "1")) {
            map.put("上传结果", "上传成功");
        }else if (TextUtils.equals(sendStatus, "2")) {
            map.put("上传结果", "上传失败");
        }else {
            map.put("上传结果", "");
        }
        return map;
    }

    @Override
    public String getUploadDescription(String opCode, StoreSignIn data) {
        // Returns null for every record, so callers get no description text for this scan type.
        return null;
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<StoreSignIn> scanDataList, String createTime) {
        for (StoreSignIn scanData : scanDataList) {
            scanData.setSendStatus("1");
            scanData.setUploadTime(createTime);
        }
        // Status and time are set on every item before the single transactional updateInTx call
        // writes the list.
        getDao().updateInTx(scanDataList);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<StoreSignIn> scanDataList, List<ErrorUploadData> errorUploadList, String createTime) {
        // A record starts as "1" and drops to "2" only when an error entry has the same uuid, and
        // it then takes that entry's text; the last matching entry decides. Records that no error
        // entry names keep their old error description.
        for (StoreSignIn item : scanDataList) {
            item.setUploadTime(createTime);
            item.setSendStatus("1");
            for (ErrorUploadData errorUpload : errorUploadList) {
                if (TextUtils.equals(item.getUuid(), errorUpload.uuid)) {
                    item.setErrorDescription(errorUpload.errorDescription);
                    item.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(scanDataList);
    }
}
