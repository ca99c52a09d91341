package cn.jaldavo.sxz.base.data.upload.constant;

/**
 * 操作类型
 */

public class ExpType {

    /**
     * 关联运单号
     */
    public static final String WAYBILL_NO_TYPE = "10";

    /**
     * 关联快件袋
     */
    public static final String BAG_TYPE = "20";

    /**
     * 关联封车铅封
     */
    public static final String LEAD_SEAL_TYPE = "40";
}
