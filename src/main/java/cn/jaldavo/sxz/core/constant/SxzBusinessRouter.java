/*
 * Lists the route path strings that open screens and fragments. Every value starts with a slash,
 * and its first segment groups routes under scan, business, sxz, home or customer.
 */
package cn.jaldavo.sxz.core.constant;

/**
 * <p> 所有路由路径存放此类
 * */
public interface SxzBusinessRouter {

    /** 添加网络打印机 */
    String ADD_NET_PRINTER = "/business/order/AddNetPrinter";

    /** 收件成功 */
    String SUCCESS_RECEIPTS = "/scan/SUCCESS_RECEIPTS";

    /** 转他人详情 */
    String TURN_TO_OTHERS = "/scan/TURN_TO_OTHERS";

    /** 上传记录详情 */
    String UPLOAD_RECORDS_DETAILS = "/business/scan/data/wayBillNoDetails";

    /**
     * 扫描
     */
    String SCAN_CODE = "/scan/ui/common";

    /** 门店 */
    String SCAN_SHOP_DETAILS = "/scan/sign/shop";
    /**
     * The select route sits under /scan/shop, while the shop details route uses /scan/sign/shop,
     * so the two share no prefix below /scan.
     */
    String SCAN_SHOP_SELECT = "/scan/shop/select";

    /** eBay详情 */
    String EBAY_DETAILS = "/scan/EBAY_DETAILS";

    /** 订单提交成功 */
    String ORDER_RESULT = "/business/order/OrderResult";

    /**
     * 预估重量
     */
    String GOODSTYPE_FORECAST_WEIGHT = "/business/order/GoodsTypeForecastWeight";



    /** 员工搜索 */
    String SEARCH_EMP = "/scan/SEARCH_EMP";

    /** 首页Fragment */
    String SXZ_HOME_FRAGMENT = "/sxz/home/fragment";

    /** 取消原因 */
    String CANCEL_REASON = "/home/CancelReason";

    /** 取消协议客户申请 */
    String PROTOCOL_CUSTOMER_REJECT = "/customer/protocol/reject";


}
