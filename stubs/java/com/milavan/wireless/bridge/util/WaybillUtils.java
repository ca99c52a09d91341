// Stand-in for the host's waybill helper.
package com.milavan.wireless.bridge.util;

import android.text.TextUtils;

public class WaybillUtils {
    /** A mobile is of no use when it is empty or masked (shown with '*'). */
    public static boolean isMobileEmptyOrSensitive(String mobile) {
        return TextUtils.isEmpty(mobile) || mobile.contains("*");
    }
}
