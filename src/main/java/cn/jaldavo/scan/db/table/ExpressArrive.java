/*
 * Models one arrival scan of a waybill as a mutable bean. Every field is a String except scanTime,
 * which is a long, and nothing in the class parses, validates or converts what it stores. A record
 * is built either by the 25-argument constructor, which fills every field, or by the no-argument
 * constructor followed by setters. Each getter returns whatever was last assigned.
 * clientProgramRole is the one public field, so code can read or overwrite it without going
 * through its accessors.
 */
package cn.jaldavo.scan.db.table;

//到件扫描
public class ExpressArrive {
    private String userCode;//用户编号

    private String userName;//用户名

    private String orgCode;//仓库编号

    private String sendStatus;//发送状态

    private String scanRole;//扫描岗位

    public String clientProgramRole;//客户程序职能  运单到件

    private String errorDescription;//错误描述

    /**
     * Held as caller-supplied text with no enforced format, unlike scanTime, which is numeric.
     */
    private String opTime;//操作时间

    /**
     * The only primitive field, so a record made with the no-argument constructor reads 0 here
     * while every String field reads null.
     */
    private long scanTime;//扫描处理时间

    private String uploadTime;//上传第一时间

    /**
     * Assigned only from outside; this class neither generates nor checks it, so uniqueness
     * depends entirely on the caller.
     */
    private String uuid;//唯一值

    private String waybillNo;//运单号

    private String expType;//单据类型

    private String opCode;//操作类型

    /**
     * Set independently of lastOrgName, so nothing here keeps the code and the name consistent
     * with each other.
     */
    private String lastOrgCode;

    private String lastOrgName;

    private String effectiveType;

    private String goodsType;//产品类型

    private String frequencyNo;//频次

    /**
     * weight and inputWeight are two separate strings; neither is derived from or compared with
     * the other in this class.
     */
    private String weight;

    private String inputWeight;

    /**
     * The three dimensions and volume below are independent strings. volume is not computed from
     * width, height and length, so changing one dimension leaves volume as it was.
     */
    private String width;
    private String height;
    private String length;
    private String volume;

    /**
     * Leaves all fields at their Java defaults, null for Strings and 0 for scanTime, for callers
     * that populate the record through setters.
     */
    public ExpressArrive() {
    }

    /**
     * Assigns each argument to the field of the same name. Parameter order differs from field
     * order: opTime comes after goodsType, and frequencyNo, lastOrgCode, lastOrgName, weight,
     * inputWeight and the size values trail at the end. Because 24 of the 25 parameters are
     * Strings, a swapped pair such as width and height still compiles and silently stores each
     * value in the other field.
     */
    public ExpressArrive(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String frequencyNo,
                         String lastOrgCode, String lastOrgName, String weight
            , String inputWeight, String width, String height, String length, String volume) {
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
        this.frequencyNo = frequencyNo;
        this.lastOrgCode = lastOrgCode;
        this.lastOrgName = lastOrgName;
        this.weight = weight;
        this.inputWeight = inputWeight;
        this.width = width;
        this.height = height;
        this.length = length;
        this.volume = volume;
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

    public String getFrequencyNo() {
        return frequencyNo;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getHeight() {
        return height;
    }

    public String getInputWeight() {
        return inputWeight;
    }

    public String getLastOrgCode() {
        return lastOrgCode;
    }

    public String getLastOrgName() {
        return lastOrgName;
    }

    public String getLength() {
        return length;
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
     * Returns 0 when scanTime was never set, which a caller cannot tell apart from an explicit 0.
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

    public String getVolume() {
        return volume;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getWeight() {
        return weight;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Has the same effect as assigning the public clientProgramRole field directly.
     */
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

    public void setFrequencyNo(String frequencyNo) {
        this.frequencyNo = frequencyNo;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setInputWeight(String inputWeight) {
        this.inputWeight = inputWeight;
    }

    public void setLastOrgCode(String lastOrgCode) {
        this.lastOrgCode = lastOrgCode;
    }

    public void setLastOrgName(String lastOrgName) {
        this.lastOrgName = lastOrgName;
    }

    public void setLength(String length) {
        this.length = length;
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

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Updates width alone; volume is left unchanged.
     */
    public void setWidth(String width) {
        this.width = width;
    }
}
