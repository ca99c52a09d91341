package cn.jaldavo.sxz.core.config;

import cn.jaldavo.sxz.core.bean.SxzFunction;

/**
 * The functions the home grid and the "more business" screen can show: title, icon (a mipmap
 * name), the route the tile opens and the click-statistic id.
 */
public enum SxzFunctionEnum {
    SCAN_RECEIVER("收件扫描", "function_scan_receive", "/sto/scan/collect", "btn_x_entry_collect_scan"),
    SCAN_DELIVERY("派件扫描", "function_scan_delivery", "/sto/scan/delivery", "btn_x_entry_delivery_scan"),
    SCAN_SIGN("签收扫描", "function_scan_sign", "/sto/scan/sign", "btn_x_entry_sign_scan"),
    SCAN_PROBLEM("问题件扫描", "function_scan_problem", "/sto/scan/issue", "btn_x_entry_issue_scan"),
    SCAN_SEND("发件扫描", "function_scan_send", "/sto/scan/send", "btn_x_entry_send_scan"),
    SCAN_ARRIVE("到件扫描", "function_scan_arrive", "/sto/scan/arrive", "btn_x_entry_arrive_scan"),
    SCAN_SHOP_SIGN("门店签收", "function_scan_shop_sign", "/sto/scan/shop_sign", "btn_x_entry_shop_sign"),
    SCAN_CUSTOMS_RECEIVE("清关揽件", "function_scan_customs", "/sto/scan/clearance_collect", "btn_x_entry_clearance_collect"),
    SCAN_BATCH("批量派件", "function_scan_batch", "/sto/batch_delivery", "btn_x_entry_batch_delivery"),
    SCAN_PRINT("扫描打印", "function_scan_print", "/sto/scan/print_scan", "btn_x_entry_print_scan"),
    SCAN_PHOTO_SIGN("拍照签收", "function_scan_photo_sign", "/sto/scan/picture_sign", "btn_x_entry_picture_sign"),
    DATA_RECORDS("上传记录", "function_data_records", "/sto/upload/list", "btn_x_entry_upload_list"),
    DATA_DRAFTS("快件传输", "function_data_drafts", "/sto/draft/list", "btn_x_entry_draft_list"),
    CREATE_ORDER("创建订单", "function_create_order", "/sto/order/create", "btn_x_entry_create_order"),
    REAL_NAME_DELIVER("实名寄递", "function_real_name", "/sto/real_name/post", "btn_x_entry_real_name"),
    ONLINE_PAYMENT("在线收款", "function_online_payment", "/sto/online_payment", "btn_x_entry_online_payment"),
    EXPRESS_QUERY("快件查询", "function_express_query", "/sto/waybill/query", "btn_x_entry_waybill_query"),
    SUPER_QUERY("超派查询", "function_super_query", "/sto/exceed_delivery/query", "btn_x_entry_exceed_delivery"),
    CUPBOARD("快递柜", "function_cupboard", "/sto/cabinet/query", "btn_x_entry_cabinet"),
    INTERCEPT("拦截件", "function_intercept", "/sto/intercept/list", "btn_x_entry_intercept"),
    LEAVE_MESSAGE("留言板", "function_leave_message", "/sto/leave_message/list", "btn_x_entry_leave_message"),
    AGING_THREE_SECTIONS_CODE("时效三段码", "function_three_code", "/sto/three_segment_code", "btn_x_entry_three_segment_code"),
    BOTTOM_SHEET("底单管理", "function_bottom_sheet", "/sto/form_management", "btn_x_entry_form_management"),
    BI("统计报表", "function_bi", "/sto/statistics/main", "btn_x_entry_statistics"),
    COMMON_CUSTOMERS("常用客户", "function_common_customers", "/sto/client/normal", "btn_x_entry_common_customers"),
    AGREEMENT_CUSTOMERS("协议客户", "function_agreement_customers", "/sto/client/protocol", "btn_x_entry_protocol_customers"),
    MORE("更多", "function_more", "/sto/biz_category", "btn_x_more");

    private final String title;
    private final String image;
    private final String routeUri;
    private final String eventId;

    SxzFunctionEnum(String title, String image, String routeUri, String eventId) {
        this.title = title;
        this.image = image;
        this.routeUri = routeUri;
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getRouteUri() {
        return routeUri;
    }

    public String getEventId() {
        return eventId;
    }

    public SxzFunction toSxzFunction() {
        return new SxzFunction(title, image, routeUri, eventId);
    }
}
