/*
 * Holds date and time pattern strings as interface constants, read as TimeConstant.YMD or by
 * implementing the interface.
 */
package cn.jaldavo.android.date.utils;

public interface TimeConstant {
    /**
     * 表示日期格式
     */
    String YMD = "yyyy-MM-dd";

    /**
     * 表示日期格式
     */
    String YM = "yyyy年MM月";//无空格


    /**
     * 带有时分的日期格式.
     */
    String YMDHM = "yyyy-MM-dd HH:mm";


    /**
     * 带有时分秒的日期格式.
     */
    String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 带有月日时分的日期格式
     */
    String MDHM = "MM-dd HH:mm";

    /**
     * 带有时分的日期格式
     */
    String HM = "HH:mm";

    /**
     * 带有时分秒的日期格式
     */
    String HMS = "HH:mm:ss";

    /**
     * 带有分秒的日期格式
     */
    String MS = "mm:ss";

}
