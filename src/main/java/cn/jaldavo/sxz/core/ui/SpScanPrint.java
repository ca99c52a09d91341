/*
 * Keeps one boolean scan-print flag under key "type" in the "SCAN_PRINT" preferences through
 * SPUtils. getType reads it, putType overwrites it, and clear empties that whole preferences file.
 */
package cn.jaldavo.sxz.core.ui;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.utils.SPUtils;

public class SpScanPrint {

    public static final String SCAN_PRINT_TYPE = "type";
    public static final String SP_NAME = "SCAN_PRINT";

    public static boolean getType() {
        return SPUtils.getInstance(AppBaseWrapper.getApplication(), SP_NAME).getBoolean(SCAN_PRINT_TYPE);
    }

    public static void putType(boolean isChecked) {
        SPUtils.getInstance(AppBaseWrapper.getApplication(), SP_NAME).put(SCAN_PRINT_TYPE, isChecked);
    }

    public static void clear() {
        SPUtils.getInstance(AppBaseWrapper.getApplication(), SP_NAME).clear();
    }
}
