/*
 * Decides whether a waybill number falls within the known number ranges. The ranges are cached in
 * memory from the waybill record table by refreshFromDB. It runs at construction and again from
 * WaybillRecordDownload after that class rewrites the table.
 */
package cn.jaldavo.sxz.base.data.rule;

import android.text.TextUtils;

import cn.jaldavo.db.engine.WaybillRecordDbEngine;
import cn.jaldavo.db.table.basedata.WaybillRecord;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 运单号区间管理类
 * <p>
 */

public class WaybillManager {
    private static WaybillManager manager;
    /**
     * Cached table rows; contains reads only this list, so table changes stay invisible until
     * refreshFromDB runs.
     */
    private List<WaybillRecord> range;
    private WaybillRecordDbEngine engine = DbEngineUtils.getCommonDbEngine(WaybillRecordDbEngine.class);

    private WaybillManager() {
        refreshFromDB();
    }

    public static WaybillManager getInstance() {
        if (manager == null) {
            manager = new WaybillManager();
        }
        return manager;
    }

    public boolean contains(String waybillNo) {
        if (TextUtils.isEmpty(waybillNo)) {
            return false;
        }
        // These prefixes are accepted before any range check, even when the rest of the number
        // contains non-digits.
        if (waybillNo.startsWith("99")
                || waybillNo.startsWith("66")
                || waybillNo.startsWith("33")
                || waybillNo.startsWith("7701")
                || waybillNo.startsWith("7702")) {
            return true;
        }
        if (waybillNo.startsWith("7703")) {
            return true;
        }
        //非法字符不处理
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(waybillNo);
        // Only digit strings reach parseLong. A string too long for a long is not in any
        // range.
        if (matcher.matches()) {
            long waybillLong;
            try {
                waybillLong = Long.parseLong(waybillNo);
            } catch (NumberFormatException e) {
                return false;
            }
            // Ranges include both ends and their bounds are trimmed of whitespace: " 1000 " to
            // "1999" contains 1000 and 1999 but not 2000.
            for (WaybillRecord record : range) {
                long start = Long.parseLong(record.getStartNo().trim());//空格去掉
                long end = Long.parseLong(record.getEndNo().trim());
                if (waybillLong >= start && waybillLong <= end) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the list reference as a whole rather than editing the old list.
     */
    public void refreshFromDB() {
        this.range = engine.queryAll();
    }
}
