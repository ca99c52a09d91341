/*
 * Static lookups that turn payment codes and Chinese category labels into display text or drawable
 * resource ids for the user screens, plus two helpers that take a money amount. Each lookup is a
 * plain string switch with no shared state, so the methods can be called in any order. Matching is
 * exact and case-sensitive, so a label with an extra space or a different spelling falls through
 * to the empty or default result.
 */
package cn.jaldavo.sxz.core.ui.user.tools;

import android.content.Context;
import android.support.annotation.DrawableRes;

import cn.jaldavo.sxz.core.R;

import java.util.HashMap;

public class ConstUtils {
    /**
     * 支付方式
     * 101-支付宝APP； 102-支付宝二维码支付； 103-支付宝转账；  104-支付宝条码支付； 201-余额支付； 301-现金； 401-系统； 501-银联云闪付； 601-招商银行扫一扫
     */
    public static String getPayType(String code) {
        // Starts empty, so any code not listed below, such as "999", yields an empty label instead
        // of null, and callers can show the result directly.
        String payType = "";
        // A Java string switch calls hashCode on its argument, so a null code throws
        // NullPointerException instead of returning the empty label. Besides the numeric codes in
        // the comment above, the four word codes "star", "cmbEncourage", "directSubsidy" and
        // "subsidyfirst" map to reward and subsidy labels.
        switch (code) {
            case "101":
                payType = "支付宝APP";
                break;
            case "102":
                payType = "支付宝二维码支付";
                break;
            case "103":
                payType = "支付宝转账";
                break;
            case "104":
                payType = "支付宝条码支付";
                break;
            case "501":
                payType = "银联云闪付";
                break;
            case "601":
                payType = "招商银行扫一扫";
                break;
            case "201":
                payType = "余额支付";
                break;
            case "301":
                payType = "现金";
                break;
            case "401":
                payType = "系统";
                break;
            case "star":
                payType = "星激励补贴-税后";
                break;
            case "cmbEncourage":
                payType = "招行推广奖励";
                break;
            case "directSubsidy":
                payType = "派费直补";
                break;
            case "subsidyfirst":
                payType = "招行新用户推广奖励";
                break;
        }
        return payType;
    }

    /**
     * 消息类型图标
     */
    @DrawableRes
    public static int getMessageType(String msgType) {
        int res;
        // As in getPayType, a null msgType throws NullPointerException. Any other unlisted type,
        // including an empty string, gets the generic message_other icon from the default branch.
        switch (msgType) {
            case "疑难件":
                res = R.mipmap.message_difficult;
                break;
            case "拦截件":
                res = R.mipmap.message_intercept;
                break;
            case "留仓件":
                res = R.mipmap.message_warehouse;
                break;
            case "备案":
                res = R.mipmap.message_filing;
                break;
            case "费用问题":
                res = R.mipmap.message_cost;
                break;
            case "理赔件":
                res = R.mipmap.message_claim;
                break;
            case "服务质量":
                res = R.mipmap.message_service;
                break;
            case "改收件信息":
                res = R.mipmap.message_receiving;
                break;
            default:
                res = R.mipmap.message_other;
                break;
        }
        return res;
    }


    /**
     * 收支类型图标
     */

    @DrawableRes
    public static int getBillFilter(String type) {
        int res;
        // The Chinese category label must match exactly, and a null type throws
        // NullPointerException.
        switch (type) {
            case "充值":
                res = R.mipmap.bills_recharge;
                break;
            case "网点充值":
                res = R.mipmap.popup_shop;
                break;
            case "揽件":
                res = R.mipmap.bills_express;
                break;
            case "派费":
                res = R.mipmap.bills_dispatch;
                break;
            case "补贴":
                // This label and 红包 both resolve to popup_bills_subsidy_other, while the default
                // branch uses the different bills_subsidy icon.
                res = R.mipmap.popup_bills_subsidy_other;
                break;
            case "电子面单":
                res = R.mipmap.popup_bills_electronic_surface;
                break;
            case "通信":
                res = R.mipmap.bills_message;
                break;
            case "提现":
                res = R.mipmap.bills_postal;
                break;
            case "红包":
                res = R.mipmap.popup_bills_subsidy_other;
                break;
            default:
                // Every unlisted label lands here, so each branch assigns res and the method
                // returns a drawable id for any non-null input.
                res = R.mipmap.bills_subsidy;
                break;
        }
        return res;
    }


    /**
     * 充值
     */
    public static void totalDeposit(Context context, String money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("money", money);
    }


    /**
     * 提现
     */
    public static void totalWithdraw(Context context, String money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("money", money);
    }
}
