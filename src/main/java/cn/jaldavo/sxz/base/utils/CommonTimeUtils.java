package cn.jaldavo.sxz.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times as "yyyy-MM-dd HH:mm:ss", the form the scan records and uploads carry.
 */
public class CommonTimeUtils {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getStringDate() {
        return getStringDate(System.currentTimeMillis());
    }

    public static String getStringDate(long time) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(time));
    }
}
