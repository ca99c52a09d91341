package cn.jaldavo.android.date;

import java.util.Date;

/**
 * One cell of the calendar grid: a day (date, whether it is in the shown month, whether it can be
 * picked), or a month title row (title only).
 */
public class CalendarEntity {

    private Date date;
    private String title;
    private boolean currentMonth;
    private boolean select;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
