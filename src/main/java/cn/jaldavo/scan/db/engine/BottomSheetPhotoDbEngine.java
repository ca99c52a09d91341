/*
 * Stores waybill-photo (底单拍照) records in the BottomSheetPhoto table via the BaseScanDbEngine
 * hooks. A record is shown by uuid as an ordered map of waybill number, scan type, user, times and
 * upload result. A ReqScanData is assembled from the org, user and role of one record from
 * getOneCanLoadData, plus that user's records from getCanLoadData. After upload, the send status
 * becomes "1", or "2" with the error text for uuids the server reported, and the list is saved in
 * one transaction.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.BottomSheetPhotoDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.BottomSheetPhoto;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Description：底单拍照 数据库操作
 */

public class BottomSheetPhotoDbEngine extends BaseScanDbEngine<BottomSheetPhoto> {

    public BottomSheetPhotoDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<BottomSheetPhoto, String> getDao() {
        return getDaoSession().getBottomSheetPhotoDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return BottomSheetPhotoDao.Properties.ScanTime;
    }

    @Override
    public BottomSheetPhoto getNewEntity() {
        return new BottomSheetPhoto();
    }

    /**
     * Returns an empty map, not null, when the uuid matches no row. LinkedHashMap keeps the rows
     * in the order they are put.
     */
    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        Map<String, String> map = new LinkedHashMap<>();
        BottomSheetPhoto photo = load(uuid);
        if (photo == null) {
            return map;
        }
        map.put("运单编号", photo.getWaybillNo());
        map.put("扫描类型", getOpDescription() + "扫描");
        map.put("扫描员", photo.getUserName());
        map.put("扫描时间", photo.getOpTime());
        map.put("上传时间", photo.getUploadTime());

        // Status strings are "0" for not uploaded, "1" for succeeded and "2" for failed.
        // TextUtils.equals handles null, so null or any other value gives an empty result text.
        String sendStatus = photo.getSendStatus();
        if (TextUtils.equals(sendStatus, "0")) {
            map.put("上传结果", "未上传");
        } else if (TextUtils.equals(sendStatus, "1")) {
            map.put("上传结果", "上传成功");
        } else if (TextUtils.equals(sendStatus, "2")) {
            map.put("上传结果", "上传失败");
        } else {
            map.put("上传结果", "");
        }

        return map;
    }

    /**
     * If getOneCanLoadData finds nothing, the result is null. Otherwise its org code, user code
     * and client role head the request, and getCanLoadData(userCode, 50) supplies the record list.
     */
    @Override
    public ReqScanData getReqScanData() {
        BottomSheetPhoto photo = getOneCanLoadData();
        ReqScanData reqScanData = null;
        if (photo != null) {
            reqScanData = new ReqScanData(photo.getOrgCode(), photo.getUserCode(), photo.getClientProgramRole(), getCanLoadData(photo.getUserCode(), 50));
        }
        return reqScanData;
    }

    /**
     * Marks all records "1" with currentTime, changing them in place, and writes them with
     * updateInTx.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<BottomSheetPhoto> successData, String currentTime) {
        for (BottomSheetPhoto photo : successData) {
            photo.setSendStatus("1");
            photo.setUploadTime(currentTime);
        }
        getDao().updateInTx(successData);
    }

    @Override
    public String getOpCode() {
        return "000";
    }

    @Override
    public String getOpDescription() {
        return "底单拍照";
    }

    /**
     * Returns null for any opcode and record.
     */
    @Override
    public String getUploadDescription(String opCode, BottomSheetPhoto data) {
        return null;
    }

    /**
     * Example: with photos P1 and P2 and an error list holding only P2's uuid, P1 ends as "1" and
     * P2 as "2" with P2's error description. The inner loop scans the whole error list for each
     * photo, so a later duplicate overwrites an earlier description. An empty error list makes
     * this behave like the two-argument overload.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<BottomSheetPhoto> needUploadData, List<ErrorUploadData> unLoadData, String currentTime) {
        for (BottomSheetPhoto photo : needUploadData) {
            photo.setUploadTime(currentTime);
            photo.setSendStatus("1");

            for (ErrorUploadData uploadDatum : unLoadData) {
                if (TextUtils.equals(photo.getUuid(), uploadDatum.uuid)) {
                    photo.setErrorDescription(uploadDatum.errorDescription);
                    photo.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(needUploadData);
    }

}
