/*
 * Route path constants shared between screens, so a target's @Route and its callers use the same
 * string; SHOW_HTML is the path WebShowHtmlActivity registers.
 */
package cn.jaldavo.sxz.core.ui.user;

public interface UserTextRouter {

    String SHOW_HTML = "/user/sys/ShowHtml";
    String SHOW_WEB_BRIDGE = "/user/sys/StoWebViewBridge";
    String REALNAME_SUC = "/user/RealNameSuc";
    String MINE_REAL_VAL_SMS = "/user/info/RealNameValSMS";


    String ALIPAY_CODE = "/user/sys/AliPayCode";
    String PAY_SUCCESS = "/user/sys/paySuccess";

    String QRCODE_SHARE = "/home/QrCodeShare";
}
