/*
 * Holds one intercept record as plain mutable state: the eight fields are filled either all at
 * once by the full constructor or one at a time through setters after the empty constructor, and
 * are read back through getters. No method checks, trims or converts a value, so nulls, empty
 * strings and a zero time are stored and returned exactly as given.
 */
package cn.jaldavo.db.table;

public class InterceptExpressRecord {
    private String uuid;//主键
    private String userCode;//用户工号
    private String userName;//用户名
    private String orgCode;//网点编码
    private String orgName;//网点名称
    /**
     * The only primitive field, so it reads as 0 rather than null when never set; nothing here
     * fixes its unit.
     */
    private long time;//时间
    private String waybillNo;//拦截单号
    private String remark;//备注

    public InterceptExpressRecord() {
    }

    /**
     * Seven of the eight parameters are Strings taken by position, so swapping two arguments still
     * compiles and stores each value in the wrong field.
     */
    public InterceptExpressRecord(String uuid, String userCode, String userName, String orgCode, String orgName, long time, String waybillNo, String remark) {
        this.uuid = uuid;
        this.userCode = userCode;
        this.userName = userName;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.time = time;
        this.waybillNo = waybillNo;
        this.remark = remark;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRemark() {
        return remark;
    }

    public long getTime() {
        return time;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
