/*
 * Plain holder for a date with a count and a weight total. The numeric fields default to 0 and 0.0
 * when never set, and getScandate returns an empty string instead of null.
 */
package cn.jaldavo.sxz.core.bean;

public class ReciverReportWInfo {
    private int consigncount;
    private double consignweight;
    private String scandate;

    public int getConsigncount() {
        return consigncount;
    }

    public double getConsignweight() {
        return consignweight;
    }

    public String getScandate() {
        return scandate != null ? scandate : "";
    }

    public void setConsigncount(int consigncount) {
        this.consigncount = consigncount;
    }

    public void setConsignweight(double consignweight) {
        this.consignweight = consignweight;
    }

    public void setScandate(String scandate) {
        this.scandate = scandate;
    }
}
