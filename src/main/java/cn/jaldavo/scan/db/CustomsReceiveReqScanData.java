/*
 * Extends ReqScanData with five extra public string fields carried alongside the inherited request
 * data.
 */
package cn.jaldavo.scan.db;

public class CustomsReceiveReqScanData extends ReqScanData {
    public String facilityType;
    public String orgName;
    public String userName;
    public String mobile;
    public String city;
}
