package cn.jaldavo.android.date.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, parsing and differences, in the device's time zone. Patterns are
 * SimpleDateFormat ones (see TimeConstant).
 */
public class TimeUtil {

    /**
     * Null when the text does not match the pattern.
     */
    public static Date getDateByFormat(String strDate, String format) {
        if (strDate == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(strDate);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getStringByFormat(Date date, String format) {
        return date == null ? null : new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String getStringByFormat(long milliseconds, String format) {
        return getStringByFormat(new Date(milliseconds), format);
    }

    /**
     * Re-formats a date text written as "yyyy-MM-dd HH:mm:ss" (or without seconds, or date only);
     * null when it is none of these.
     */
    public static String getStringByFormat(String strDate, String format) {
        for (String pattern : new String[]{TimeConstant.YMDHMS, TimeConstant.YMDHM, TimeConstant.YMD}) {
            Date date = getDateByFormat(strDate, pattern);
            if (date != null) {
                return getStringByFormat(date, format);
            }
        }
        return null;
    }

    public static String getStringTime(Date date, String format) {
        return getStringByFormat(date, format);
    }

    /**
     * The date moved by offset units of the Calendar field (e.g. Calendar.DAY_OF_MONTH).
     */
    public static Date getDateByOffset(Date date, int calendarField, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(calendarField, offset);
        return calendar.getTime();
    }

    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    public static String getCurrentDateByOffset(String format, int calendarField, int offset) {
        return getStringByFormat(getDateByOffset(new Date(), calendarField, offset), format);
    }

    /**
     * Calendar days from date2 to date1: positive when date1 is on a later day, whatever the hours.
     */
    public static int getOffectDay(long date1, long date2) {
        return (int) Math.round((startOfDay(date1) - startOfDay(date2)) / (24d * 3600 * 1000));
    }

    /**
     * Whole hours from date2 to date1.
     */
    public static int getOffectHour(long date1, long date2) {
        return (int) ((date1 - date2) / (3600 * 1000));
    }

    /**
     * Whole minutes from date2 to date1.
     */
    public static int getOffectMinutes(long date1, long date2) {
        return (int) ((date1 - date2) / (60 * 1000));
    }

    /**
     * The current time in milliseconds.
     */
    public static long getTimeStep() {
        return System.currentTimeMillis();
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
