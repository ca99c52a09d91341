/*
 * Keeps one scan record as mutable private fields, read and written through plain getters and
 * setters or filled at once by the all-arguments constructor. On top of the fields shared with the
 * other record classes here, it carries an effective type name, the next organisation's code and
 * name, and a vehicle id. Unlike its neighbours it has no transport task number. Nothing is
 * validated or derived, so every value comes back exactly as stored.
 */
package cn.jaldavo.scan.db.table;

/**
 * Without an equals or hashCode override, two instances are equal only when they are the same
 * object.
 */
public class CarSend {
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    /**
     * Public while the rest are private, so writes can happen without going through
     * setClientProgramRole.
     */
    public String clientProgramRole;
    private String errorDescription;
    /**
     * Primitive long: an instance built with the no-argument constructor reports 0 here, not null.
     */
    private long scanTime;
    private String uploadTime;
    private String uuid;
    private String waybillNo;
    private String expType;
    private String opCode;
    private String effectiveType;
    /**
     * Held apart from effectiveType; no code here keeps the two in step, so changing one through
     * its setter leaves the other as it was.
     */
    private String effectiveTypeName;
    private String goodsType;

    private String nextOrgCode;
    private String nextOrgName;
    /**
     * Stored as text with no check against nextOrgCode or any other field.
     */
    private String vehicleId;
    private String opTime;

    /**
     * Starts with all String fields null and scanTime 0.
     */
    public CarSend() {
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

    public String getNextOrgCode() {
        return nextOrgCode;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getNextOrgName() {
        return nextOrgName;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Parameter order matches the fields except that opTime comes before nextOrgCode, nextOrgName
     * and vehicleId instead of after them. As all four are Strings, a swap compiles and goes
     * unnoticed.
     */
    public CarSend(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String effectiveTypeName, String goodsType, String opTime, String nextOrgCode, String nextOrgName, String vehicleId) {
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
        this.effectiveTypeName = effectiveTypeName;
        this.goodsType = goodsType;
        this.opTime = opTime;
        this.nextOrgCode = nextOrgCode;
        this.nextOrgName = nextOrgName;
        this.vehicleId = vehicleId;
    }

    /**
     * Setters only assign, and accept null or empty values as they are.
     */
    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
    }

    public void setEffectiveType(String effectiveType) {
        this.effectiveType = effectiveType;
    }

    public void setEffectiveTypeName(String effectiveTypeName) {
        this.effectiveTypeName = effectiveTypeName;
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

    public void setNextOrgName(String nextOrgName) {
        this.nextOrgName = nextOrgName;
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

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    /**
     * Sits after the setters, apart from the other getters, and is the only way to read the
     * private effectiveTypeName.
     */
    public String getEffectiveTypeName() {

        return effectiveTypeName;
    }
}
