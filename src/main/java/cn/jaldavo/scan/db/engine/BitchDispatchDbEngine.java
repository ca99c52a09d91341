/*
 * Handles batch-dispatch records in the BitchDispatch table through the same BaseScanDbEngine
 * hooks, but tracks a second status besides the send status. That status, BitchStatus, uses "0"
 * for not loaded on the vehicle, "1" for loaded but not signed for and "2" for signed for. Signed
 * and unsigned records are listed newest scan first, and signed ones can also be read page by
 * page. The detail map shows the batch status as text through getStatusDescription. No upload
 * request is built here, but the two update methods still record send status and upload time.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.BitchDispatchDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.BitchDispatch;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Description：批次派件数据库操作
 */

public class BitchDispatchDbEngine extends BaseScanDbEngine<BitchDispatch> {

    /**
     * 未装车
     */
    public static final String BITCH_STATUS_NO_LOAD_CAR = "0";
    /**
     * 已装车未签收
     */
    public static final String BITCH_STATUS_NO_SIGN_IN = "1";
    /**
     * 签收成功
     */
    public static final String BITCH_STATUS_SUCCESS_SIGN_IN = "2";

    public BitchDispatchDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<BitchDispatch, String> getDao() {
        return getDaoSession().getBitchDispatchDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return BitchDispatchDao.Properties.ScanTime;
    }

    @Override
    public BitchDispatch getNewEntity() {
        return new BitchDispatch();
    }

    /**
     * Returns the detail map for one record in insertion order, or an empty map for an unknown
     * uuid. Unlike the bag and photo engines, the result row comes from BitchStatus, not the send
     * status.
     */
    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        BitchDispatch bitchDispatch = load(uuid);
        if (bitchDispatch == null) {
            return linkedHashMap;
        }
        linkedHashMap.put("车牌号", bitchDispatch.getCarNo());
        linkedHashMap.put("扫描类型", getOpDescription() + "扫描");
        linkedHashMap.put("扫描员", bitchDispatch.getUserName());
        linkedHashMap.put("包号数量", bitchDispatch.getBagNos());
        linkedHashMap.put("扫描时间", bitchDispatch.getOpTime());
        linkedHashMap.put("上传时间", bitchDispatch.getUploadTime());
        linkedHashMap.put("签收结果", getStatusDescription(bitchDispatch.getBitchStatus()));
        return linkedHashMap;
    }

    /**
     * Maps a batch status code to its label. A null status, or any code other than the three
     * constants, returns the empty string.
     */
    public String getStatusDescription(String bitchStatus) {
        String result = "";
        if (TextUtils.equals(bitchStatus, BITCH_STATUS_NO_LOAD_CAR)) {
            result = "未完成装车";
        } else if (TextUtils.equals(bitchStatus, BITCH_STATUS_NO_SIGN_IN)) {
            result = "完成装车未签收";
        } else if (TextUtils.equals(bitchStatus, BITCH_STATUS_SUCCESS_SIGN_IN)) {
            result = "签收成功";
        }
        return result;
    }

    /**
     * 查询已签收的数据
     */
    public List<BitchDispatch> getSuccessData() {
        // Filters on BitchStatus equal to the signed constant and sorts by ScanTime descending, so
        // the latest scan comes first. The whole result is loaded into memory at once.
        return getDao().queryBuilder()
                .where(BitchDispatchDao.Properties.BitchStatus.eq(BITCH_STATUS_SUCCESS_SIGN_IN))
                .orderDesc(BitchDispatchDao.Properties.ScanTime)
                .list();
    }

    /**
     * 查询还未签收的数据
     */
    public List<BitchDispatch> getNoSuccessData() {
        // Uses SQL not-equal, so rows whose BitchStatus is null match neither this query nor
        // getSuccessData.
        return getDao().queryBuilder()
                .where(BitchDispatchDao.Properties.BitchStatus.notEq(BITCH_STATUS_SUCCESS_SIGN_IN))
                .orderDesc(BitchDispatchDao.Properties.ScanTime)
                .list();
    }

    /**
     * 分页查询成功数据
     *
     * @param pageIndex 页码，从 0 开始
     * @param pageSize  每页条数
     */
    public List<BitchDispatch> querySuccessDataByPage(int pageIndex, int pageSize) {
        // Skips pageIndex * pageSize rows of the newest-first list and returns at most pageSize
        // rows. For pageIndex 2 and pageSize 20 that is rows 41 to 60. The product uses int
        // arithmetic, so the arguments must stay small enough not to overflow.
        return getDao().queryBuilder()
                .where(BitchDispatchDao.Properties.BitchStatus.eq(BITCH_STATUS_SUCCESS_SIGN_IN))
                .offset(pageIndex * pageSize)
                .orderDesc(BitchDispatchDao.Properties.ScanTime)
                .limit(pageSize)
                .list();
    }

    /**
     * Always returns null instead of bundling records into a ReqScanData.
     */
    @Override
    public ReqScanData getReqScanData() {
        return null;
    }

    /**
     * Sets send status "1" and the upload time on every given record, then writes them in one
     * transaction. BitchStatus is left untouched.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<BitchDispatch> successData, String currentTime) {
        for (BitchDispatch bitchDispatch : successData) {
            bitchDispatch.setSendStatus("1");
            bitchDispatch.setUploadTime(currentTime);
        }
        getDao().updateInTx(successData);
    }

    /**
     * Fixed operation code for this engine; it is text here, where the other engines return
     * digits.
     */
    @Override
    public String getOpCode() {
        return "p_c_p_j";
    }

    @Override
    public String getOpDescription() {
        return "批次派件";
    }

    @Override
    public String getUploadDescription(String opCode, BitchDispatch data) {
        return null;
    }

    /**
     * Every record is first set to "1", then those whose uuid is in unLoadData become "2" and take
     * that entry's error description. With records X and Y and one error for Y, X ends as 1 and Y
     * as 2, and both get currentTime. All records are saved together with updateInTx.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<BitchDispatch> needUploadData, List<ErrorUploadData> unLoadData, String currentTime) {
        for (BitchDispatch bitchDispatch : needUploadData) {
            bitchDispatch.setUploadTime(currentTime);
            bitchDispatch.setSendStatus("1");

            for (ErrorUploadData uploadDatum : unLoadData) {
                if (TextUtils.equals(bitchDispatch.getUuid(), uploadDatum.uuid)) {
                    bitchDispatch.setErrorDescription(uploadDatum.errorDescription);
                    bitchDispatch.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(needUploadData);
    }
}
