package cn.jaldavo.sxz.base.utils;

import android.text.TextUtils;

import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;

import java.util.regex.Pattern;

/**
 * Number rules the scan screens apply on top of the downloaded scan-code rules.
 */
public class WayBillNoRuleUtils {

    /** Customs clearance waybills start with 55. */
    public static final String CUSTOMS_PREFIX = "55";

    /** International items carry the UPU form: two letters, nine digits, the country's two letters. */
    private static final Pattern INTERNATIONAL = Pattern.compile("[A-Za-z]{2}[0-9]{9}[A-Za-z]{2}");

    /** A three-segment sorting code: digits, up to three groups of one to four, joined by "-". */
    private static final Pattern THREE_CODE = Pattern.compile("[0-9]{1,4}(-[0-9]{1,4}){0,2}");

    public static boolean isCustomsBill(String waybillNo) {
        return !TextUtils.isEmpty(waybillNo) && waybillNo.startsWith(CUSTOMS_PREFIX);
    }

    public static boolean isInternationBill(String waybillNo) {
        return !TextUtils.isEmpty(waybillNo) && INTERNATIONAL.matcher(waybillNo).matches();
    }

    public static boolean checkThreeCode(String threeCode) {
        return !TextUtils.isEmpty(threeCode) && THREE_CODE.matcher(threeCode.trim()).matches();
    }

    /**
     * Whether the number is worth asking the back end for cash on delivery: any number the
     * waybill rules accept; the back end tells which of them carry an amount.
     */
    public static boolean checkCOD(String waybillNo) {
        return !TextUtils.isEmpty(waybillNo) && ScanRuleManager.getInstance().isWaybillCode(waybillNo);
    }

    /**
     * Whether the number is worth asking the back end for freight to collect, as checkCOD.
     */
    public static boolean checkFreightCollect(String waybillNo) {
        return checkCOD(waybillNo);
    }
}
