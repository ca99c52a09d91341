/*
 * Stores bag-sending (装袋发件) scan records in the BagSend table by filling in the hooks of
 * BaseScanDbEngine: its DAO, its scan-time column, a new entity, the operation code and the label.
 * A record is read back by uuid into an ordered label-to-value map for display. For upload, it is
 * bundled with the same user's records into a ReqScanData. After an upload, each record's send
 * status and upload time are written back in one transaction. Send status is a string: "0" means
 * not uploaded, "1" uploaded and "2" upload failed.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.BagSendDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.BagSend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Description：装袋发件数据库操作
 */

public class BagSendDbEngine extends BaseScanDbEngine<BagSend> {

    public BagSendDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<BagSend, String> getDao() {
        return getDaoSession().getBagSendDao();
    }

    /**
     * Gives the base engine this table's scan-time column.
     */
    @Override
    protected Property getScanTimeProperty() {
        return BagSendDao.Properties.ScanTime;
    }

    @Override
    public BagSend getNewEntity() {
        return new BagSend();
    }

    /**
     * Builds the detail view for one record by loading it by uuid and putting its fields into a
     * LinkedHashMap, so the rows come out in the order they are put. An unknown uuid yields an
     * empty map, not null. The scan-type row joins the operation label with the word for scan.
     */
    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        Map<String, String> map = new LinkedHashMap<>();
        BagSend bagSend = load(uuid);
        if (bagSend == null) {
            return map;
        }
        map.put("运单号", bagSend.getWaybillNo());
        map.put("扫描类型", getOpDescription() + "扫描");
        map.put("扫描员", bagSend.getUserName());
        map.put("包号", bagSend.getContainerNo());
        map.put("包牌目的地", bagSend.getBagDesName());
        map.put("下一站", bagSend.getNextOrgName());
        map.put("扫描时间", bagSend.getOpTime());
        map.put("上传时间", bagSend.getUploadTime());

        // TextUtils.equals is null-safe, so a null or unexpected status falls through to the last
        // branch and shows an empty result instead of throwing.
        String sendStatus = bagSend.getSendStatus();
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
     * Takes the record from getOneCanLoadData only for its org code, user code and client role,
     * and pairs them with getCanLoadData for that user code and 50. If there is no such record,
     * the result is null.
     */
    @Override
    public ReqScanData getReqScanData() {
        BagSend bagSend = getOneCanLoadData();
        ReqScanData reqScanData = null;
        if (bagSend != null) {
            reqScanData = new ReqScanData(bagSend.getOrgCode(), bagSend.getUserCode(), bagSend.getClientProgramRole(), getCanLoadData(bagSend.getUserCode(), 50));
        }
        return reqScanData;
    }

    /**
     * Marks every entity in the list as uploaded ("1") with the given time and saves them all in
     * one updateInTx transaction. The entities are changed in place, so the caller's objects show
     * the new state too.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<BagSend> copySendData, String currentTime) {
        for (BagSend bagSend : copySendData) {
            bagSend.setSendStatus("1");
            bagSend.setUploadTime(currentTime);
        }
        getDao().updateInTx(copySendData);
    }

    /**
     * Each entity is first set to uploaded and then, if its uuid appears in the error list, to
     * failed ("2") with that entry's error text. Example: rows A, B, C with one error entry for B
     * end as 1, 2, 1, and all three get currentTime. If a uuid is listed twice, the later entry's
     * description is kept. Rows not in the list keep whatever error description they already had.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<BagSend> copySendData, List<ErrorUploadData> uploadData, String currentTime) {
        for (BagSend bagSend : copySendData) {
            bagSend.setUploadTime(currentTime);
            bagSend.setSendStatus("1");

            for (ErrorUploadData uploadDatum : uploadData) {
                if (TextUtils.equals(bagSend.getUuid(), uploadDatum.uuid)) {
                    bagSend.setErrorDescription(uploadDatum.errorDescription);
                    bagSend.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(copySendData);
    }

    @Override
    public String getOpCode() {
        return "220";
    }

    @Override
    public String getOpDescription() {
        return "装袋发件";
    }

    /**
     * Gives no upload description for this type, whatever the arguments.
     */
    @Override
    public String getUploadDescription(String opCode, BagSend data) {
        return null;
    }
}
