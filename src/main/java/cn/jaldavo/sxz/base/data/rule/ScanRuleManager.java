/*
 * Holds the regular expressions that recognise waybill, bag and car seal codes, and tests scanned
 * strings against them. Each expression is loaded from the scan rule table by a rule code and a
 * flag. The static strings are filled by refreshFromDB at construction, and each is fetched again
 * on use while it is still empty. Matches of the "1" variants are also checked by WaybillNoHelper
 * in ProcessScanCode, while matches of the "0" variants are accepted on the pattern alone.
 */
package cn.jaldavo.sxz.base.data.rule;

import cn.jaldavo.db.engine.ScanRuleDbEngine;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 扫描字段
 * <p>
 */

public class ScanRuleManager {
    private static ScanRuleManager mgr;

    //运单号
    private static String waybillCodeCheckRegular = "";
    private static String waybillCodeRegular = "";

    //包/袋签号
    private static String bagCodeCheckRegular = "";
    private static String bagCodeRegular = "";

    //铅封条码
    private static String carSealRegular = "";

    /**
     * A field of each instance, while the patterns it fills are static and shared.
     */
    private final ScanRuleDbEngine engine = DbEngineUtils.getCommonDbEngine(ScanRuleDbEngine.class);

    private ScanRuleManager() {
        refreshFromDB();
    }

    public static ScanRuleManager getInstance() {
        if (mgr == null) {
            mgr = new ScanRuleManager();
        }
        return mgr;
    }

    /**
     * 根据条码获取条码类型 按照优先级判定 先只判定（运单、铅封、包/袋）三项
     * 1、运单
     * 2、铅封
     * 3、包/袋
     * 补充 默认为正常件
     */
    public String getExTypeFromCode(String scanCode) {
        // Priority order matters: a string matching both the waybill and bag rules yields "10",
        // and a string matching no rule also yields "10".
        if (isWaybillCode(scanCode)) {
            return "10";
        }
        if (isCarSealCode(scanCode)) {
            return "40";
        }
        if (isBagCode(scanCode)) {
            return "20";
        }
        return "10";
    }

    public boolean isBagCode(String scanCode) {
        return isBagCodeCheckNo(scanCode) || isBagCodeCheckYes(scanCode);
    }

    public boolean isBagCodeCheckNo(String scanCode) {
        // Bag codes must first be all digits; "[0-9]*" also accepts the empty string, which then
        // goes to the pattern test.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(scanCode);
        if (!m.matches()) {
            return false;
        }
        // An empty pattern is treated as not loaded and is fetched again from the table on every
        // call until a non-empty one is stored.
        if (bagCodeRegular.isEmpty()) {
            //包/袋签号
            bagCodeRegular = engine.getRegular("CODE0002", "0");
        }
        return matching(scanCode, bagCodeRegular);
    }

    public boolean isBagCodeCheckYes(String scanCode) {
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(scanCode);
        if (!m.matches()) {
            return false;
        }
        if (bagCodeCheckRegular.isEmpty()) {
            //包/袋签号
            bagCodeCheckRegular = engine.getRegular("CODE0002", "1");
        }
        return matching(scanCode, bagCodeCheckRegular);
    }

    public boolean isCarSealCode(String scanCode) {
        if (carSealRegular.isEmpty()) {
            carSealRegular = engine.getRegular("CODE0003", "0");
        }
        return matching(scanCode, carSealRegular);
    }

    public boolean isEBayBill(String scanCode) {
        // eBay codes are recognised by shape only, with no table rule: length 15 or 28 and a
        // leading 'e' or 'E'.
        return (scanCode.length() == 15 || scanCode.length() == 28) && (scanCode.startsWith("e") || scanCode.startsWith("E"));
    }

    public boolean isWaybillCheckNo(String scanCode) {
        if (waybillCodeRegular.isEmpty()) {
            waybillCodeRegular = engine.getRegular("CODE0001", "0");
        }
        return matching(scanCode, waybillCodeRegular);
    }

    public boolean isWaybillCheckYes(String scanCode) {
        if (waybillCodeCheckRegular.isEmpty()) {
            waybillCodeCheckRegular = engine.getRegular("CODE0001", "1");
        }
        return matching(scanCode, waybillCodeCheckRegular);
    }

    public boolean isWaybillCode(String scanCode) {
        return isWaybillCheckNo(scanCode) || isWaybillCheckYes(scanCode);
    }

    /**
     * Whole-string match; a pattern that fails to compile yields false instead of throwing, so one
     * bad table row disables only that rule.
     */
    public boolean matching(String input, String regular) {
        try {
            Pattern p = Pattern.compile(regular);
            Matcher m = p.matcher(input);
            return m.matches();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Overwrites all five cached patterns; call it after the rule table changes so that later
     * checks use the new rules.
     */
    public void refreshFromDB() {
        //铅封条码
        carSealRegular = engine.getRegular("CODE0003", "0");

        //包/袋签号
        bagCodeRegular = engine.getRegular("CODE0002", "0");
        //包/袋签号     校验是否合法
        bagCodeCheckRegular = engine.getRegular("CODE0002", "1");

        //运单号
        waybillCodeRegular = engine.getRegular("CODE0001", "0");
        //运单号     校验是否合法
        waybillCodeCheckRegular = engine.getRegular("CODE0001", "1");
    }
}
