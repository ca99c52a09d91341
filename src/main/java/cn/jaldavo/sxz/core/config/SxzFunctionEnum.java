package cn.jaldavo.sxz.core.config;

import cn.jaldavo.sxz.core.bean.SxzFunction;

/**
 * The home screen's functions: title, icon (mipmap name), the route each one opens, and the
 * click event id (btn_x_ and the lower-case name).
 */
public enum SxzFunctionEnum {
    SCAN_RECEIVER("收件扫描", "function_scan_receiver", "/sto/scan/collect"),
    SCAN_DELIVERY("派件扫描", "function_scan_delivery", "/sto/scan/delivery"),
    SCAN_SIGN("签收扫描", "function_scan_sign", "/sto/scan/sign"),
    SCAN_PROBLEM("问题件扫描", "function_scan_problem", "/sto/scan/issue"),
    SCAN_SEND("发件扫描", "function_scan_send", "/sto/scan/send"),
    SCAN_ARRIVE("到件扫描", "function_scan_arrive", "/sto/scan/arrive"),
    SCAN_SHOP_SIGN("门店签收", "function_scan_shop_sign", "/sto/scan/shop_sign"),
    SCAN_CUSTOMS_RECEIVE("清关收件", "function_scan_customs_receive", "/sto/scan/clearance_collect"),
    SCAN_BATCH("批量派件", "function_scan_batch", "/sto/batch_delivery"),
    SCAN_PRINT("扫描打印", "function_scan_print", "/sto/scan/print_scan"),
    SCAN_PHOTO_SIGN("拍照签收", "function_scan_photo_sign", "/sto/scan/picture_sign"),
    CREATE_ORDER("寄件下单", "function_create_order", "/sto/order/create"),
    DATA_RECORDS("上传记录", "function_data_records", "/sto/upload/list"),
    DATA_DRAFTS("快件传输", "function_data_drafts", "/sto/draft/list"),
    ONLINE_PAYMENT("在线收款", "function_online_payment", "/sto/online_payment"),
    REAL_NAME_DELIVER("实名寄递", "function_real_name_deliver", "/sto/real_name/post"),
    EXPRESS_QUERY("快件查询", "function_express_query", "/sto/waybill/query"),
    SUPER_QUERY("超派查询", "function_super_query", "/sto/exceed_delivery/query"),
    CUPBOARD("快递柜查询", "function_cupboard", "/sto/cabinet/query"),
    INTERCEPT("拦截件", "function_intercept", "/sto/intercept/list"),
    LEAVE_MESSAGE("留言板", "function_leave_message", "/sto/leave_message/list"),
    AGING_THREE_SECTIONS_CODE("时效三段码", "function_aging_three_sections_code", "/sto/three_segment_code"),
    BOTTOM_SHEET("底单管理", "function_bottom_sheet", "/sto/form_management"),
    BI("网点财务", "function_bi", "/sto/statistics/site_finance"),
    COMMON_CUSTOMERS("常用客户", "function_common_customers", "/sto/client/normal"),
    AGREEMENT_CUSTOMERS("协议客户", "function_agreement_customers", "/sto/client/protocol"),
    MORE("更多", "function_more", "/sto/biz_category");

    private final String title;
    private final String image;
    private final String routeUri;

    SxzFunctionEnum(String title, String image, String routeUri) {
        this.title = title;
        this.image = image;
        this.routeUri = routeUri;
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
        return "btn_x_" + name().toLowerCase();
    }

    public SxzFunction toSxzFunction() {
        return new SxzFunction(title, image, routeUri, getEventId());
    }
}
