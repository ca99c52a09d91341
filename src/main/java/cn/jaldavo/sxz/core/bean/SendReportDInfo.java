/*
 * Holds one report row with a scan date, a sign date and a waybill number; every getter turns a
 * missing (null) value into an empty string, so callers never receive null from it.
 */
package cn.jaldavo.sxz.core.bean;

public class SendReportDInfo {

    private String scandate;
    private String signdate;
    private String wayBillNo;

    public String getScandate() {
        return scandate != null ? scandate : "";
    }

    public void setScandate(String scandate) {
        this.scandate = scandate;
    }

    public String getSigndate() {
        return signdate != null ? signdate : "";
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public String getWayBillNo() {
        return wayBillNo != null ? wayBillNo : "";
    }

    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }
}
