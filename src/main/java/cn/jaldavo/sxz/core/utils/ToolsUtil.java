package cn.jaldavo.sxz.core.utils;

import android.text.TextUtils;

import cn.jaldavo.sxz.base.bean.EBayEntity;

/**
 * eBay batch helpers: the common upload entity and the bag-number rule (13 letters or digits; a
 * scanned bag label starts with the bag number).
 */
public class ToolsUtil {

    private static final String BAG_NO_PATTERN = "[A-Za-z0-9]{13}";

    public static EBayEntity getCommonEayEntity(String opCode) {
        return HandlerEbayOrder.getCommonEayEntity(opCode);
    }

    /** A typed bag number. */
    public static boolean inputBagIsEBayBagBill(String code) {
        return !TextUtils.isEmpty(code) && code.matches(BAG_NO_PATTERN);
    }

    /** A scanned bag label: its first 13 characters are a bag number. */
    public static boolean isEBayBagBill(String code) {
        return !TextUtils.isEmpty(code) && code.length() >= 13 && inputBagIsEBayBagBill(code.substring(0, 13));
    }
}
