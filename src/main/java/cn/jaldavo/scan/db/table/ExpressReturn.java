/*
 * Holds one record with the user, organisation, status, timing and waybill fields shared by the
 * other classes in this package, plus three issue fields. Values go in through the all-arguments
 * constructor, or through setters after the no-argument constructor, and come out unchanged
 * through the getters. Nothing is computed, validated or copied along the way. Instances are
 * mutable and unsynchronized, so an object shared between threads needs outside locking. Because
 * the class defines no equals or hashCode, two records with identical fields are still unequal
 * under equals.
 */
package cn.jaldavo.scan.db.table;

public class ExpressReturn {

    /**
     * This is the only public field, so callers can read or assign it directly as well as through
     * getClientProgramRole and setClientProgramRole. Both routes act on the same storage.
     */
    public String clientProgramRole;
    private String effectiveType;
    private String errorDescription;
    private String expType;
    private String goodsType;
    private String issueName;
    private String issueRemark;
    private String issueType;
    private String opCode;
    private String opTime;
    private String orgCode;
    private String scanRole;
    /**
     * This is a primitive long, unlike the String time fields beside it. A record built with the
     * no-argument constructor therefore reports 0 here rather than null until setScanTime is
     * called.
     */
    private long scanTime;
    private String sendStatus;
    private String uploadTime;
    private String userCode;
    private String userName;
    private String uuid;
    private String waybillNo;

    /**
     * Leaves every String field null and scanTime at 0. Callers who take this path must fill the
     * fields they need through the setters.
     */
    public ExpressReturn() {
    }

    /**
     * Stores each argument as given, with no null or format checks. The parameters do not follow
     * the field declaration order, and most neighbouring parameters are Strings. Swapping two of
     * them, such as issueType and issueName, still compiles and silently puts each value in the
     * other's field.
     */
    public ExpressReturn(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid,
                         String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String issueType, String issueName, String issueRemark) {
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
        this.issueType = issueType;
        this.issueName = issueName;
        this.issueRemark = issueRemark;
    }

    public String getClientProgramRole() {
        return this.clientProgramRole;
    }

    public String getEffectiveType() {
        return this.effectiveType;
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public String getExpType() {
        return this.expType;
    }

    public String getGoodsType() {
        return this.goodsType;
    }

    public String getIssueName() {
        return this.issueName;
    }

    public String getIssueRemark() {
        return this.issueRemark;
    }

    public String getIssueType() {
        return this.issueType;
    }

    public String getOpCode() {
        return this.opCode;
    }

    public String getOpTime() {
        return this.opTime;
    }

    public String getOrgCode() {
        return this.orgCode;
    }

    public String getScanRole() {
        return this.scanRole;
    }

    /**
     * Returns 0 when the value was never set.
     */
    public long getScanTime() {
        return this.scanTime;
    }

    public String getSendStatus() {
        return this.sendStatus;
    }

    public String getUploadTime() {
        return this.uploadTime;
    }

    public String getUserCode() {
        return this.userCode;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getWaybillNo() {
        return this.waybillNo;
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

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setIssueRemark(String issueRemark) {
        this.issueRemark = issueRemark;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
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

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

}
