/*
 * Pairs a month string with a dispatch count; unlike the neighbouring report rows, getMonth hands
 * back null as is when no month was set.
 */
package cn.jaldavo.sxz.core.bean;

public class SendReportYInfo {

    private String month;
    private int dispatchcount;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getDispatchcount() {
        return dispatchcount;
    }

    public void setDispatchcount(int dispatchcount) {
        this.dispatchcount = dispatchcount;
    }
}
