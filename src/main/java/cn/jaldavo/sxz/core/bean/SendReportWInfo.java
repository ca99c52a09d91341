/*
 * Holds a scan date together with its sign count and dispatch count; the date getter substitutes
 * an empty string for null, and both counts are primitive ints that read 0 when never set.
 */
package cn.jaldavo.sxz.core.bean;

public class SendReportWInfo {

    private String scandate;
    private int signcount;
    private int dispatchcount;

    public String getScandate() {
        return scandate != null ? scandate : "";
    }

    public void setScandate(String scandate) {
        this.scandate = scandate;
    }

    public int getSigncount() {
        return signcount;
    }

    public void setSigncount(int signcount) {
        this.signcount = signcount;
    }

    public int getDispatchcount() {
        return dispatchcount;
    }

    public void setDispatchcount(int dispatchcount) {
        this.dispatchcount = dispatchcount;
    }
}
