/*
 * Adapts the shared scan store to one kind of scan record by handing the base class its greenDAO
 * DAO, a fresh-entity factory, an op code, a label and the scan-time column. On top of that it
 * builds upload requests from pending records, turns a stored record into labelled rows for
 * display, and marks a batch after upload. Marking gives every record in the batch the same upload
 * time and status "1", and changes it to "2" with an error text where the error list names its
 * uuid.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.SeaportReceiveDao;
import cn.jaldavo.scan.db.table.SeaportReceive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;


public class SeaportReceiveDbEngine extends BaseScanDbEngine<SeaportReceive>{
    
    public SeaportReceiveDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<SeaportReceive, String> getDao() {
        // Every DAO call in this engine goes through this session lookup, so the base class and
        // the overrides below act on the same table.
        return getDaoSession().getSeaportReceiveDao();
    }

    @Override
    public SeaportReceive getNewEntity() {
        return new SeaportReceive();
    }

    @Override
    public String getOpCode() {
        return "k_a_l_j";
    }

    @Override
    public String getOpDescription() {
        return "口岸揽件";
    }

    @Override
    public ReqScanData getReqScanData() {
        // The first pending record chooses the user: its org code and program role head the
        // request, and only that user's records fill it, fetched with 50 passed alongside the user
        // code. When nothing is pending the result is null, not an empty request.
        SeaportReceive oneCanLoadData = getOneCanLoadData();
        if (oneCanLoadData != null) {
            List<SeaportReceive> canLoadData = getCanLoadData(oneCanLoadData.getUserCode(), 50);
            return new ReqScanData(oneCanLoadData.getOrgCode(), oneCanLoadData.getUserCode(), oneCanLoadData.getClientProgramRole(), canLoadData);
        }
        return null;
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        SeaportReceive scanData = load(uuid);
        // LinkedHashMap keeps insertion order, so labels appear exactly as they are put below; an
        // unknown uuid yields an empty map, not null.
        Map<String, String> map = new LinkedHashMap<>();
        if (scanData == null) {
            return map;
        }
        map.put("运单", scanData.getWaybillNo());
        map.put("扫描类型", getOpDescription() + "扫描");
        map.put("扫描员", scanData.getUserName());
        map.put("车牌号", scanData.getCarNo());
        // Null or empty weight shows as "", otherwise the unit is appended, so "2.5" becomes
        // "2.5kg".
        map.put("物品重量", TextUtils.isEmpty(scanData.getWeight()) ? "" : scanData.getWeight() + "kg");
        map.put("扫描时间", scanData.getOpTime());
        map.put("上传时间", scanData.getUploadTime());
        // Status is a string code: "0" not uploaded, "1" uploaded, "2" failed; null or any other
        // value leaves the result row blank.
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
    protected Property getScanTimeProperty() {
        return SeaportReceiveDao.Properties.ScanTime;
    }

    @Override
    public String getUploadDescription(String opCode, SeaportReceive data) {
        // A null or empty user name still gives the bare prefix "业务员:"; the op code argument is
        // ignored.
        return "业务员:" + (TextUtils.isEmpty(data.getUserName()) ? "" : data.getUserName());
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<SeaportReceive> scanDataList, String createTime) {
        for (SeaportReceive scanData : scanDataList) {
            scanData.setSendStatus("1");
            scanData.setUploadTime(createTime);
        }
        // All records are changed in memory first and then written in one transaction by
        // updateInTx.
        getDao().updateInTx(scanDataList);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<SeaportReceive> scanDataList, List<ErrorUploadData> errorUploadList, String createTime) {
        // Each record is set to "1" with the shared time, then set to "2" with the error text if
        // its uuid is in the error list; when a uuid is listed twice, the later entry's text wins.
        // Checking n records against m errors takes n×m comparisons.
        for (SeaportReceive item : scanDataList) {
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
