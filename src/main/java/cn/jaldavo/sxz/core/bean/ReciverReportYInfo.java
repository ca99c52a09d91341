/*
 * Plain holder pairing a month string with a count. getMonth returns the field as is, so it stays
 * null until setMonth is called, and the count defaults to 0.
 */
package cn.jaldavo.sxz.core.bean;

public class ReciverReportYInfo {
    private int consigncount;

    private String month;

    public int getConsigncount() {
        return consigncount;
    }

    public String getMonth() {
        return month;
    }

    public void setConsigncount(int consigncount) {
        this.consigncount = consigncount;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
