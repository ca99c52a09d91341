package cn.jaldavo.sxz.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the report and bill screens.
 */
public class DateUtils {

    private static final String[] PARSE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    public static String getStringByFormat(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** Re-formats a date text such as "2020-01-02 10:20:30"; "" when it does not parse. */
    public static String getStringByFormat(String dateText, String format) {
        return getStringByFormat(parse(dateText), format);
    }

    public static Date getDateByFormat(String dateText, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(dateText);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static Date parse(String dateText) {
        if (dateText == null) {
            return null;
        }
        for (String f : PARSE_FORMATS) {
            if (dateText.length() >= f.length()) {
                Date d = getDateByFormat(dateText, f);
                if (d != null) {
                    return d;
                }
            }
        }
        return null;
    }

    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    /** Now moved by offset units of the Calendar field, formatted. */
    public static String getCurrentDateByOffset(String format, int calendarField, int offset) {
        Calendar c = Calendar.getInstance();
        c.add(calendarField, offset);
        return getStringByFormat(c.getTime(), format);
    }

    public static Date addDay(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** Whole days from the first time to the second (milliseconds). */
    public static long getOffectDay(long from, long to) {
        return (to - from) / (24L * 60 * 60 * 1000);
    }

    /** The day the given number of days before today, as yyyy-MM-dd. */
    public static String getPastDate(int days) {
        return getStringByFormat(addDay(new Date(), -days), "yyyy-MM-dd");
    }

    /** The last day of the date's month, formatted. */
    public static String getLastDayOfDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return getStringByFormat(c.getTime(), format);
    }

    /** The last day of the month (1-12) of the year, as yyyy-MM-dd. */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return getLastDayOfDate(c.getTime(), "yyyy-MM-dd");
    }

    /** The Sunday ending the (Monday-first) week of the date. */
    public static Date getWeekSunday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(date);
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return c.getTime();
    }

    /** "今天 HH:mm", "昨天 HH:mm" or the date in the given format. */
    public static String formatDisplayTime2(String dateText, String format) {
        Date d = parse(dateText);
        if (d == null) {
            return dateText == null ? "" : dateText;
        }
        String day = getStringByFormat(d, "yyyy-MM-dd");
        if (day.equals(getPastDate(0))) {
            return "今天 " + getStringByFormat(d, "HH:mm");
        } else if (day.equals(getPastDate(1))) {
            return "昨天 " + getStringByFormat(d, "HH:mm");
        }
        return getStringByFormat(d, format);
    }

    /** The date text in the given format, "" when it does not parse. */
    public static String formatDateStr2Desc(String dateText, String format) {
        return getStringByFormat(parse(dateText), format);
    }
}
