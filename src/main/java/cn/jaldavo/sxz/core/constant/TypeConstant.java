/*
 * Names the keys under which screens pass values to each other. Most are strings, but one int
 * code, SCAN_INPUT, sits among them.
 */
package cn.jaldavo.sxz.core.constant;

/**
 * Intent 携带数据key常量
 */

public final class TypeConstant {

    /** 必填CN */
    public static final String MUST_CN = "must_cn";

    /** eBay单 */
    public static final String MUST_EBAY = "must_ebay";

    /** OPCODE */
    public static final String OPCODE = "opCode";

    /** 扫描入口 */
    public static final String SCAN_TITLE = "scan_title";

    /** 扫描结果数据 */
    public static final String SCAN_RESULT_DATA = "scan_result_data";

    /** 扫描输入 */
    public static final int SCAN_INPUT = 103;

    /** 签收状态 */
    public static final String SIGN_STATUS = "sign_status";

    /** 批量详情 */
    public static final String BATCH_DETAIL = "batch_detail";

    /** 批量 -- 批次集合 */
    public static final String BATCH_PC_LIST = "batch_pc_list";

    /**
     * The key string is batch_id, not batch_pc_id, so the sender and the reader must both use this
     * constant rather than a spelled-out name.
     */
    public static final String BATCH_PC_ID = "batch_id";

    public static final String BATCH_CAR_NO = "batch_car_no";

    public static final String SMS_SCAN_OPCODE = "sms_scan";

    /** 草稿箱复制订单 List */
    public static final String LIST_DATA = "list_data";

    /** 草稿箱复制订单 jsonString */
    public static final String DRAFTS_HISTORY = "drafts_history_data";

    /** 重量 */
    public static final String WEIGHT = "weight";

    //上传记录 upload record
    public static final String UPLOAD_RECORD_DATA = "upload_record_data";

}
