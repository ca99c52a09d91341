/*
 * Plain holder for one record's scan date, waybill number and weight strings. Each getter turns a
 * null field into an empty string, so callers can display or concatenate the values without null
 * checks.
 */
package cn.jaldavo.sxz.core.bean;

public class ReciverReportDInfo {
    private String scandate;
    private String wayBillNo;
    private String weight;

    public String getScandate() {
        return scandate != null ? scandate : "";
    }

    public String getWayBillNo() {
        return wayBillNo != null ? wayBillNo : "";
    }

    public String getWeight() {
        return weight != null ? weight : "";
    }

    public void setScandate(String scandate) {
        this.scandate = scandate;
    }

    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
