/*
 * Builds the flat list of day cells for a month-by-month calendar between two dates, with a title
 * entry leading each month. getCellsList points the shared static Calendar at the start date, asks
 * getCells for that month, then advances the Calendar one month at a time. getCells lays out whole
 * weeks from Sunday and marks which cells belong to the month and which are selected, according to
 * the type. The helpers all read that one Calendar, so their results only make sense during a
 * getCellsList pass.
 */
package cn.jaldavo.android.date;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static cn.jaldavo.android.date.utils.TimeUtil.getStringTime;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;

/**
 * 处理日历模块
 */
public class CalendarManager {
    /**
     * Selection rules in getCells: default selects every day of the month, start selects days from
     * mStartDate on, and end selects days up to the date the Calendar holds.
     */
    private static final int DEFAULT_TYPE = 0;
    private static final int START_TYPE = 1;
    private static final int END_TYPE = 2;

    /**
     * Shared cursor for the month being built; initStartDate resets it at the start of each
     * getCellsList call.
     */
    private static Calendar mCalendar = Calendar.getInstance();
    private static Date mStartDate;

    /**
     * 初时最小日期
     *
     * @param date date
     */
    private static void initStartDate(Date date) {
        mCalendar.setTimeInMillis(date.getTime());
        CalendarManager.mStartDate = date;
    }

    /**
     * 生成从开始日期到结束日期所有月份的日历格子
     *
     * @return 月
     */
    protected static List<CalendarEntity> getCellsList(Date startDate, Date endDate, boolean isSingle) {
        List<CalendarEntity> items = new ArrayList<>();

        initStartDate(startDate);

        if (isSingle) {
            // Runs for each month strictly before the end month; getYear and getMonth give Date's
            // years since 1900 and zero-based month, the same on both sides.
            while (getCurrentYear() < endDate.getYear() || getCurrentMonth() < endDate.getMonth()) {
                items.addAll(getCells(START_TYPE));
                setNextMonth();
            }
            // Runs exactly once: moving to endDate keeps the month equal, and setNextMonth then
            // moves it past the end month.
            while (getCurrentMonth() == endDate.getMonth()) {
                // With the Calendar on endDate, END_TYPE compares each day against the end date
                // itself.
                mCalendar.setTimeInMillis(endDate.getTime());
                items.addAll(getCells(END_TYPE));
                setNextMonth();
            }
        } else {
            // Without a limit, every month from start through end inclusive is built with all of
            // its own days selected.
            while (getCurrentYear() < endDate.getYear()
                    || (getCurrentYear() == endDate.getYear() && getCurrentMonth() <= endDate.getMonth())) {
                items.addAll(getCells(DEFAULT_TYPE));
                setNextMonth();
            }
        }
        return items;
    }

    /**
     * 设置单月 选中
     *
     * @param type         选中类型 //  0默认 1为开始 2为结束
     */
    private static List<CalendarEntity> getCells(int type) {
        List<CalendarEntity> cells = new ArrayList<>();
        Calendar calendar = (Calendar) mCalendar.clone();
        //设置为每月的第一天
        calendar.set(DAY_OF_MONTH, 1);
        //设置显示的开始时间 前面可能是上月的天数
        int delta = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.add(DAY_OF_MONTH, -delta);
        //显示的所有天数 前面上月的天数+后面下月的天数
        int maxDay = delta + getDaysOfMonth();
        //TODO 这里出现一个不正确的行数，可优化
        int row = maxDay / 7 + (maxDay % 7 >= 0 ? 1 : 0);
        String title = "";
        while (cells.size() < row * 7) {
            CalendarEntity item = new CalendarEntity();
            item.setDate(calendar.getTime());
            if (type == DEFAULT_TYPE) {
                // Comparing the month alone works because a grid spans at most three consecutive
                // months.
                if (isCurrentMonth(calendar.getTime(), getCurrentDate())) {
                    item.setCurrentMonth(true);
                    item.setSelect(true);
                    title = getStringTime(calendar.getTime(), "yyyy年MM月");
                }
            } else if (type == START_TYPE) {
                if (isCurrentMonth(calendar.getTime(), getCurrentDate())) {
                    item.setCurrentMonth(true);
                    // Cells keep the start date's time of day, so the start day itself compares as
                    // equal and is selected.
                    if (compareTime(calendar.getTime(), mStartDate)) {
                        item.setSelect(true);
                    }
                    title = getStringTime(calendar.getTime(), "yyyy年MM月");
                }
            } else if (type == END_TYPE) {
                if (isCurrentMonth(calendar.getTime(), getCurrentDate())) {
                    item.setCurrentMonth(true);
                    // Here the current date is endDate, so days from the 1st through the end date
                    // are selected, and the title is taken only from those days.
                    if (compareTime(getCurrentDate(), calendar.getTime())) {
                        item.setSelect(true);
                        title = getStringTime(calendar.getTime(), "yyyy年MM月");
                    }
                }
            }
            cells.add(item);
            //日期加1天
            calendar.add(DAY_OF_MONTH, 1);
        }
        //还是在这里添加标题比较好
        CalendarEntity item = new CalendarEntity();
        item.setTitle(title);
        cells.add(0, item);
        return cells;
    }

    /**
     * 对比时间
     *
     * @param date date
     * @return 是否大于等于
     */
    private static boolean compareTime(Date date, Date mStartDate) {
        // True when date is at or after the second argument, to the millisecond.
        return date.getTime() - mStartDate.getTime() >= 0;

    }

    //===========================static=============================

    /**
     * 偏移 为下月
     */
    private static void setNextMonth() {
        mCalendar.add(MONTH, 1);
    }

    private static int getDaysOfMonth() {
        return mCalendar.getActualMaximum(DAY_OF_MONTH);
    }

    /**
     * 当前年份
     *
     * @return 年
     */
    private static int getCurrentYear() {
        return getCurrentDate().getYear();
    }

    /**
     * 当前月份
     *
     * @return 月
     */
    private static int getCurrentMonth() {
        return getCurrentDate().getMonth();
    }

    /**
     * 当前时间
     *
     * @return 日期
     */
    private static Date getCurrentDate() {
        return mCalendar.getTime();
    }

    /**
     * 是否是当前月份
     *
     * @param calendarDate 日历逐日offset日期
     * @param currentDate  当前日期
     * @return 是否
     */
    private static boolean isCurrentMonth(Date calendarDate, Date currentDate) {
        return calendarDate.getMonth() == currentDate.getMonth();
    }

    private static boolean isSelected(Date calendarDate, Date currentDate) {
        return calendarDate.getMonth() == currentDate.getMonth();
    }

    //====================================inner Class

    /**
     * 加载日历
     */
    public interface OnLoadCalendar {
        void onLoading(List<List<CalendarEntity>> calendar);
    }

}
