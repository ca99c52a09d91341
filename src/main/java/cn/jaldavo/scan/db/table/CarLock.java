/*
 * Keeps one scan record as mutable private fields, with no behaviour beyond storing and returning
 * values. Besides the fields common to the package's record classes, it holds a car number, a lead
 * sealing number, a transport task number and an operation time. Its fields and both constructors
 * match CarUnlock one for one, so values can be copied across by name. Yet the two types share no
 * supertype other than Object and cannot stand in for each other.
 */
package cn.jaldavo.scan.db.table;

/**
 * Equality is inherited from Object, so records are compared by identity, not by uuid or
 * waybillNo.
 */
public class CarLock {
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    /**
     * The only public field; direct access skips the getter and setter, so the setter is not the
     * sole way this value changes.
     */
    public String clientProgramRole;
    private String errorDescription;
    /**
     * Defaults to 0 with the no-argument constructor, while unset String fields stay null.
     */
    private long scanTime;
    private String uploadTime;
    private String uuid;
    private String waybillNo;
    private String expType;
    private String opCode;
    private String effectiveType;
    private String goodsType;

    private String carNo;
    /**
     * Free text with no format check; nothing here links it to carNo or transportTaskNo.
     */
    private String  leadSealingNo;
    private String  transportTaskNo;
    private String opTime;

    /**
     * Creates an empty record for setter-by-setter filling.
     */
    public CarLock() {
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public String getScanRole() {
        return scanRole;
    }

    public String getClientProgramRole() {
        return clientProgramRole;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public long getScanTime() {
        return scanTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getExpType() {
        return expType;
    }

    public String getOpCode() {
        return opCode;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getLeadSealingNo() {
        return leadSealingNo;
    }

    public String getTransportTaskNo() {

        return transportTaskNo;
    }

    /**
     * Setters assign exactly one field each and accept null, empty or any other text unchanged.
     */
    public void setCarNo(String carNo) {
        this.carNo = carNo;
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

    public void setLeadSealingNo(String leadSealingNo) {
        this.leadSealingNo = leadSealingNo;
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

    public void setTransportTaskNo(String transportTaskNo) {
        this.transportTaskNo = transportTaskNo;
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

    /**
     * After goodsType the parameters run opTime, transportTaskNo, carNo, leadSealingNo, the
     * reverse of the declaration order of those four fields. They are all Strings, so swapped
     * arguments compile without warning and end up in the wrong getters.
     */
    public CarLock(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String transportTaskNo, String carNo, String leadSealingNo) {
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
        this.transportTaskNo = transportTaskNo;
        this.carNo = carNo;
        this.leadSealingNo = leadSealingNo;
    }
}
