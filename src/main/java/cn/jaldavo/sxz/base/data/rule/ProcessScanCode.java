/*
 * Classifies a scanned string into an EnumScanCode by running checks in a fixed order: empty,
 * character set, eBay format, then a lookup for recent duplicates in the scan database. After that
 * come the waybill, bag and seal rules from ScanRuleManager. The first check that decides returns,
 * and a code matching no rule is illegal.
 */
package cn.jaldavo.sxz.base.data.rule;

import android.content.Context;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataEnum;
import cn.jaldavo.sxz.waybill.WaybillNoHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 扫描条码过滤类
 * 先对当前条码做校验，然后库中取出最近24小时条码对比是否重复
 * <p>
 */

public class ProcessScanCode {
    public static final long RANGE = 1000;
    private Context context;
    private WaybillNoHelper helper;
    private static ProcessScanCode processScanCode;
    private Pattern pattern;

    private ProcessScanCode(Context context) {
        this.context = context;
        // Whole-string match of one or more ASCII letters and digits; "AB-12" is rejected as
        // CODE_ILLEGAL.
        pattern = Pattern.compile("[0-9a-zA-Z]+");
        helper = new WaybillNoHelper();
    }

    /**
     * The context from the first call is kept; later calls get the same instance whatever context
     * they pass.
     */
    public static ProcessScanCode getInstance(Context context) {
        if (processScanCode == null) {
            processScanCode = new ProcessScanCode(context);
        }
        return processScanCode;
    }

    public EnumScanCode scanCodeResolve(String scanCode, ScanDataEnum scanDataEnum, IScanDataEngine scanDataEngine) {
        // scanCode must be non-null; an empty string returns before any rule lookup.
        if (scanCode.isEmpty()) {
            return EnumScanCode.CODE_EMPTY;
        }
        Matcher matcher = pattern.matcher(scanCode);
        boolean matches = matcher.matches();
        if (!matches) {
            return EnumScanCode.CODE_ILLEGAL;
        }
        ScanRuleManager scanRuleManager = ScanRuleManager.getInstance();
        TimeSyncManager timeManager = TimeSyncManager.getInstance(context);
        long nowTime = timeManager.getServerTime();
        if (scanRuleManager.isEBayBill(scanCode)) {
            String ebayCode = scanCode;
            // A 28-character eBay code is cut to its first 15 characters for the duplicate check,
            // the same cut ScanCodeEngine applies before reporting it.
            if (scanCode.length() == 28) {
                int endIndex = 15;
                ebayCode = scanCode.substring(0, endIndex);
            }
            long time = timeManager.getBefore24Time(nowTime);
            // eBay codes return in this branch either way, so they are never tested against the
            // waybill, bag or seal rules.
            if (scanDataEngine != null && scanDataEngine.contains(scanDataEnum.getOpCode(), ebayCode, time)) {
                return EnumScanCode.CODE_REPEAT;
            }
            return EnumScanCode.CODE_EBAY_BILL;
        }

        // 非ebay运单 && 需要过滤重复扫描
        if (scanDataEngine != null) {
            // A null scan engine, as when no business type is given, skips duplicate filtering;
            // otherwise the window is the last 24 hours.
            long time = timeManager.getBefore24Time(nowTime);
            //发件 取最近4个小时的数据
            if (scanDataEnum == ScanDataEnum.EXPRESS_DISPATCH) {
                // 1000*60*60*4 = 14,400,000 ms, so dispatch scans count as repeats only within the
                // last four hours.
                time = nowTime - (1000 * 60 * 60 * 4);
            }
            if (scanDataEngine.contains(scanDataEnum.getOpCode(), scanCode, time)) {
                return EnumScanCode.CODE_REPEAT;
            }
        }

        // Codes matching the plain waybill rule are accepted as they are. Codes matching the
        // checked rule must also pass WaybillNoHelper's check, or they fall through to the bag
        // rules.
        if (scanRuleManager.isWaybillCheckNo(scanCode)) {
            return EnumScanCode.CODE_WAY_BILL;
        }
        if (scanRuleManager.isWaybillCheckYes(scanCode)) {
            boolean waybillCheck = helper.checkWaybillNo(scanCode);
            if (waybillCheck) {
                return EnumScanCode.CODE_WAY_BILL;
            }
        }

        if (scanRuleManager.isBagCodeCheckNo(scanCode)) {
            return EnumScanCode.CODE_BAG_TYPE;
        }

        if (scanRuleManager.isBagCodeCheckYes(scanCode)) {
            if (helper.checkBagNo(scanCode)) {
                return EnumScanCode.CODE_BAG_TYPE;
            }
        }

        if (scanRuleManager.isCarSealCode(scanCode)) {
            return EnumScanCode.CODE_SEAL_OK;
        }
        return EnumScanCode.CODE_ILLEGAL;
    }
}
