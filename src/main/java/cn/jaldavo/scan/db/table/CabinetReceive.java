/*
 * Holds the data of one cabinet receive scan as a mutable record that only stores and returns
 * values. Its fields, constructors and accessors match the dispatch record field for field. The
 * two classes share no supertype, so a change to one must be repeated by hand in the other. No
 * value is checked when it is stored, so callers reading a record must handle null or empty
 * Strings themselves.
 */
package cn.jaldavo.scan.db.table;

/**
 * 【智能柜】入柜
 */

public class CabinetReceive {
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    /**
     * The only public field here, so it can be written directly as well as through
     * setClientProgramRole. Either write is what getClientProgramRole then returns.
     */
    public String clientProgramRole;
    private String errorDescription;
    /**
     * A primitive long, so it cannot hold null. An object made by the no-arg constructor reports 0
     * here until setScanTime runs.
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
    private String expressCabinet;

    /**
     * Every String field starts null and scanTime starts at 0, so getUuid() returns null on a
     * fresh instance.
     */
    public CabinetReceive() {
    }

    /**
     * The parameters follow the field order exactly, with expressCabinet as the seventeenth and
     * last. Because sixteen of them are Strings, an argument placed in the wrong position compiles
     * without error and is stored in the wrong field.
     */
    public CabinetReceive(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String expressCabinet) {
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
        this.expressCabinet = expressCabinet;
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

    public String getExpressCabinet() {
        return expressCabinet;
    }

    public String getGoodsType() {
        return goodsType;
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

    public String getScanRole() {
        return scanRole;
    }

    /**
     * Returns whatever long was last stored, including 0 when it was never set.
     */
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

    public void setExpressCabinet(String expressCabinet) {
        this.expressCabinet = expressCabinet;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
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

    /**
     * Accepts any long, including 0 or a negative value, without complaint.
     */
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
     * Overwrites the waybill number with no check, so the same number may be stored on any number
     * of records.
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
