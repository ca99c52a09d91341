// Stand-in for the host's router string helper.
package com.milavan.wireless.sdk.router.util;

public class StringUtil {
    public static boolean isTrimEmptyOrNull(String value) {
        return value == null || value.trim().length() == 0;
    }
}
