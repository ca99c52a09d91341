/*
 * Holds the data of one vehicle seal scan as a mutable record. It carries the fields common to the
 * other scan records plus nextOrgCode and routeCode, which are appended after opTime in the full
 * constructor. Values are stored and returned as given, with no check, so consistency between
 * fields is left to the code that fills the record.
 */
package cn.jaldavo.scan.db.table;

public class CarLeadSeal {
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    /**
     * The only public field, so it can be assigned directly as well as through
     * setClientProgramRole. Both routes write the same value.
     */
    public String clientProgramRole;
    private String errorDescription;
    /**
     * A primitive long that reads 0 when never set, unlike the String fields, which read null.
     */
    private long scanTime;
    private String uploadTime;
    private String uuid;
    private String waybillNo;
    private String expType;
    private String opCode;
    private String effectiveType;
    private String goodsType;
    private String opTime;
    /**
     * Held beside orgCode as an independent String. Nothing here requires it to be set or to
     * differ from orgCode.
     */
    private String nextOrgCode;
    private String routeCode;

    /**
     * Leaves all eighteen fields unset: the Strings null and scanTime 0, so getRouteCode() returns
     * null on a new instance.
     */
    public CarLeadSeal() {
    }

    /**
     * Takes eighteen arguments by position, with nextOrgCode and routeCode as seventeenth and
     * eighteenth. Since those two are adjacent Strings, swapping them compiles and silently stores
     * each in the other field.
     */
    public CarLeadSeal(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String nextOrgCode, String routeCode) {
        this.userCode = userCode;
        this.userName = userName;
        this.orgCode = orgCode;
        this.sendStatus = sendStatus;
        this.scanRole = scanRole;
        this.clientProgramRole = clientProgramRole;
        this.errorDescription = errorDescription;
        this.scanTime = scanTime;
        this.uploadTime = uploadTime;
        this.uuid = uuid;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.opCode = opCode;
        this.effectiveType = effectiveType;
        this.goodsType = goodsType;
        this.opTime = opTime;
        this.nextOrgCode = nextOrgCode;
        this.routeCode = routeCode;
    }

    public String getClientProgramRole() {
        return clientProgramRole;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getExpType() {
        return expType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getNextOrgCode() {
        return nextOrgCode;
    }

    public String getOpCode() {
        return opCode;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getOrgCode() {
        return orgCode;
    }

    /**
     * Returns the stored String unchanged, which is null until the constructor or setRouteCode
     * supplies a value.
     */
    public String getRouteCode() {
        return routeCode;
    }

    public String getScanRole() {
        return scanRole;
    }

    public long getScanTime() {
        return scanTime;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public String getUploadTime() {
        return uploadTime;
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

    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
    }

    public void setEffectiveType(String effectiveType) {
        this.effectiveType = effectiveType;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setNextOrgCode(String nextOrgCode) {
        this.nextOrgCode = nextOrgCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    /**
     * Stores the route code with no format or null check.
     */
    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public void setScanRole(String scanRole) {
        this.scanRole = scanRole;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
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

    /**
     * Overwrites the waybill number in place with no check, so null or empty values are kept.
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
