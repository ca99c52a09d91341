/*
 * Holds the data of one cabinet dispatch scan as a mutable record that only stores and returns
 * values. A caller either builds it empty and fills it through the setters, or builds it in one
 * step with the full constructor. Both paths write the same fields, so they end in the same state.
 * No value is checked, so null, empty or out-of-range values pass through unchanged and must be
 * checked by whoever reads them.
 */
package cn.jaldavo.scan.db.table;

/**
 * 【智能柜】出仓
 */

public class CabinetDispatch {
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    /**
     * Unlike the other fields, this one is public, so code can assign it directly without
     * setClientProgramRole. Both routes write the same field, and getClientProgramRole sees either
     * one.
     */
    public String clientProgramRole;
    private String errorDescription;
    /**
     * Held as a primitive long while uploadTime and opTime are Strings, so it can never be null
     * and reads as 0 on an object made by the no-arg constructor.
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
     * Leaves every String field null and scanTime at 0. For example, new
     * CabinetDispatch().getWaybillNo() returns null and getScanTime() returns 0, so readers must
     * cope with unset values until the setters have run.
     */
    public CabinetDispatch() {
    }

    /**
     * Every argument except scanTime is a String taken by position, so the compiler cannot catch
     * two swapped values such as userCode and userName. The order follows the field declarations,
     * with scanTime eighth and expressCabinet seventeenth.
     */
    public CabinetDispatch(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String expressCabinet) {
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
     * Returns the stored primitive as it is; this class attaches no unit or epoch to it.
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

    /**
     * Stores the value with no check, so nothing here keeps uuid unique or non-null across
     * records.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Like the other setters, it overwrites the field in place with no check, so an empty or null
     * waybill number is accepted.
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
