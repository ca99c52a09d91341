/*
 * Holds one scan record as plain fields, with a no-argument constructor, a constructor that sets
 * every field, and a getter and setter for each. Nothing is checked or derived: setters store
 * whatever they get, null included, and no field is computed from another.
 */
package cn.jaldavo.scan.db.table;

/**
 * @description: 到件
 */


public class AirBagArrive {
    
    private String  userCode;
    private String  userName;
    private String  orgCode;
    private String  scanRole;
    /**
     * Public unlike the other fields, so code can read or write it directly as well as through its
     * getter and setter; both paths hit the same field.
     */
    public  String  clientProgramRole;
    /**
     * Status is kept as a string, not a number or enum, so any text, null included, can be stored
     * here.
     */
    private String  sendStatus;
    private String  errorDescription;
    /**
     * The only primitive field: a new object from the empty constructor holds 0 here, while every
     * String field starts as null.
     */
    private long    scanTime;
    private String  uploadTime;
    private String  uuid;
    private String  waybillNo;
    private String  expType;
    private String  opCode;
    private String  effectiveType;
    private String  goodsType;
    /**
     * A string time kept apart from the numeric scanTime; nothing in this class keeps the two in
     * step.
     */
    private String  opTime;
    /**
     * Weight is free text with no unit or number check; the class accepts "", null or any other
     * string.
     */
    private String  weight;
    private String  containerNo;

    /**
     * Leaves every String null and scanTime 0, so callers fill fields through setters afterwards.
     */
    public AirBagArrive() {
    }

    public AirBagArrive(String userCode, String userName, String orgCode, String scanRole, String clientProgramRole, String sendStatus, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String weight, String containerNo) {
        // Arguments are assigned in declaration order, and all but scanTime are Strings, so
        // swapping two string arguments still compiles and silently stores values in the wrong
        // fields. Here scanRole comes before sendStatus, while AirBagHandle and AirBagPack take
        // sendStatus first.
        this.userCode = userCode;
        this.userName = userName;
        this.orgCode = orgCode;
        this.scanRole = scanRole;
        this.clientProgramRole = clientProgramRole;
        this.sendStatus = sendStatus;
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
        this.weight = weight;
        this.containerNo = containerNo;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getScanRole() {
        return scanRole;
    }

    public void setScanRole(String scanRole) {
        this.scanRole = scanRole;
    }

    public String getClientProgramRole() {
        return clientProgramRole;
    }

    public void setClientProgramRole(String clientProgramRole) {
        // Writes the same public field that callers can also assign directly.
        this.clientProgramRole = clientProgramRole;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public long getScanTime() {
        return scanTime;
    }

    public void setScanTime(long scanTime) {
        // No range check: negative or zero times are stored as given.
        this.scanTime = scanTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getExpType() {
        return expType;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public void setEffectiveType(String effectiveType) {
        this.effectiveType = effectiveType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        // Stored as given; no unit is added or stripped here.
        this.weight = weight;
    }

    public String getContainerNo() {
        return containerNo;
    }

    public void setContainerNo(String containerNo) {
        // Like every setter in this class, stores the value unchanged with no trimming or null
        // check.
        this.containerNo = containerNo;
    }
}
