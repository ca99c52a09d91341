/*
 * Static helpers over ScanDataEnum. They total pending and failed records across tables and find
 * an engine or enum constant by operation code. They also pick the upload implementation for an
 * engine and gather pending or failed records for one waybill across several tables. Each total
 * skips the air bag handling table, the bag send table and every table whose auto flag is false.
 */
package cn.jaldavo.sxz.base.data.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.sxz.base.data.upload.engine.CommonScanDataUpload;
import cn.jaldavo.sxz.base.data.upload.engine.CustomsReceiveUpload;

import java.util.ArrayList;
import java.util.List;

public class UploadFactory {

    /**
     * 获取全部待上传数量
     *
     * @param context
     * @return
     */
    public static long getNoLoadCount(Context context) {
        long count = 0L;
        // Example: if EXPRESS_SEND has 3 pending rows, BAG_SEND has 5 and EBAY_BAG_SEND has 2, the
        // result is 3. Upload runs still send the BAG_SEND rows, because that table is auto.
        for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
            //不统计航空包操作表的数量
            if (scanDataEnum == ScanDataEnum.AIR_BAG_HANDLE) {
                continue;
            }
            //不统计发包表的数量
            if (scanDataEnum == ScanDataEnum.BAG_SEND) {
                continue;
            }
            if (scanDataEnum.isAuto()) {
                count += scanDataEnum.getScanDataEngine(context).getNoUploadCount();
            }
        }
        return count;
    }

    /**
     * 获取全部错误数量
     *
     * @param context
     * @return
     */
    public static long getLoadErrorCount(Context context) {
        long count = 0L;
        for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
            //不统计航空包操作表的数量
            if (scanDataEnum == ScanDataEnum.AIR_BAG_HANDLE) {
                continue;
            }
            //不统计发包表的数量
            if (scanDataEnum == ScanDataEnum.BAG_SEND) {
                continue;
            }
            if (scanDataEnum.isAuto()) {
                count += scanDataEnum.getScanDataEngine(context).getLoadErrorCount();
            }
        }

        return count;
    }


    /**
     * Uses the same table filter as the no-argument version, but passes the same opCode to each
     * engine, so each engine narrows its own count by that code.
     */
    public static long getNoLoadCount(Context context, String opCode) {
        long count = 0L;
        for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
            //不统计航空包操作表的数量
            if (scanDataEnum == ScanDataEnum.AIR_BAG_HANDLE) {
                continue;
            }
            //不统计发包表的数量
            if (scanDataEnum == ScanDataEnum.BAG_SEND) {
                continue;
            }
            if (scanDataEnum.isAuto()) {
                count += scanDataEnum.getScanDataEngine(context).getNoUploadCount(opCode);
            }
        }

        return count;
    }


    public static long getLoadErrorCount(Context context, String opCode) {
        long count = 0L;
        for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
            //不统计航空包操作表的数量
            if (scanDataEnum == ScanDataEnum.AIR_BAG_HANDLE) {
                continue;
            }
            //不统计发包表的数量
            if (scanDataEnum == ScanDataEnum.BAG_SEND) {
                continue;
            }
            if (scanDataEnum.isAuto()) {
                count += scanDataEnum.getScanDataEngine(context).getLoadErrorCount(opCode);
            }
        }

        return count;
    }

    /**
     * 根据操作码获取对应的DbHelper
     *
     * @param context
     * @param opCode
     * @return
     */
    public static IScanDataEngine getScanDataEngine(Context context, String opCode) {
        // Returns null when no constant has this code, so callers must check before use.
        ScanDataEnum scanDataEnum = getScanDataEnum(opCode);
        if (scanDataEnum != null) {
            return scanDataEnum.getScanDataEngine(context);
        }
        return null;
    }

    /**
     * 根据操作码获取对应的枚举
     *
     * @param opCode
     * @return
     */
    public static ScanDataEnum getScanDataEnum(String opCode) {
        ScanDataEnum[] values = ScanDataEnum.values();
        for (ScanDataEnum scanDataEnum : values) {
            // A null opCode matches nothing, because every constant has a non-null code. The first
            // match in declaration order is returned.
            if (TextUtils.equals(opCode, scanDataEnum.getOpCode())) {
                return scanDataEnum;
            }
        }
        return null;
    }

    /**
     * 创建对应的上传接口
     *
     * @param context
     * @param scanDbEngine
     * @return
     */
    public static IScanDataLoad getScanDataLoadEngine(Context context, IScanDataEngine scanDbEngine) {
        // A new upload object is built on each call. Only the customs receive engine gets its own
        // implementation; all other engines share the common one.
        if (scanDbEngine instanceof CustomsReceiveDbEngine) {
            return new CustomsReceiveUpload(context, scanDbEngine);
        } else {
            return new CommonScanDataUpload(context, scanDbEngine);
        }
    }

    /**
     * 查找所有 根据运单号
     *
     * @param context
     * @param scanTables
     * @param waybillNo
     * @return
     */
    public static List searchByWaybillNo(Context context, String[] scanTables, String waybillNo) {
        ArrayList list = new ArrayList();
        for (String opCode : scanTables) {
            // Every entry in scanTables must be a known operation code, because the engine
            // returned here is used directly on the next line.
            IScanDataEngine engine = getScanDataEngine(context, opCode);
            List scanBaseDataList = engine.searchNoAndErrorByWaybillNo(waybillNo);
            // Results are concatenated in the order of scanTables; null or empty results add
            // nothing.
            if (scanBaseDataList != null && !scanBaseDataList.isEmpty()) {
                list.addAll(scanBaseDataList);
            }
        }
        return list;
    }
}
