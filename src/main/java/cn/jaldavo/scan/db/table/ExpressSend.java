/*
 * Holds one record with the user, organisation, status, timing and waybill fields shared by the
 * other classes in this package, plus weight, frequency, next-organisation and route fields. Data
 * enters through the all-arguments constructor, or through setters after the no-argument
 * constructor, and leaves unchanged through the getters. No value is derived from another. The
 * object is mutable and unsynchronized, and because it defines no equals or hashCode of its own,
 * equality is by identity.
 */
package cn.jaldavo.scan.db.table;

public class ExpressSend {

    /**
     * Unlike every other field here, this one is public. Direct reads and writes skip the
     * accessors but act on the same value the accessors use.
     */
    public String clientProgramRole;
    private String effectiveType;
    private String errorDescription;
    private String expType;
    private String frequencyNo;
    private String goodsType;
    /**
     * Held as text, like weight, so nothing here parses or range-checks it. Any numeric handling,
     * including what an empty or non-numeric string means, is left to the caller.
     */
    private String inputWeight;
    private String nextOrgCode;
    private String nextOrgName;
    private String opCode;
    private String opTime;
    private String orgCode;
    private String routeCode;
    private String routeName;
    private String scanRole;
    /**
     * This is a primitive long, so it is 0 rather than null when no value has been supplied; every
     * other field starts as null.
     */
    private long scanTime;
    private String sendStatus;
    private String uploadTime;
    private String userCode;
    private String userName;
    private String uuid;
    private String waybillNo;
    private String weight;

    /**
     * Produces an empty record, with all Strings null and scanTime 0, ready to be filled through
     * the setters.
     */
    public ExpressSend() {
    }

    /**
     * Stores each of the twenty-three arguments directly into its field. The first sixteen follow
     * the same order as the constructors of ExpressReturn and ExpressSignIn. The seven added
     * values come last: weight, inputWeight, frequencyNo, nextOrgCode, nextOrgName, routeCode and
     * routeName. Since these are all Strings, passing two of them in the wrong order compiles and
     * fills the wrong fields without any error.
     */
    public ExpressSend(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid,
                       String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String weight, String inputWeight, String frequencyNo, String nextOrgCode, String nextOrgName, String routeCode, String routeName) {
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
        this.weight = weight;
        this.inputWeight = inputWeight;
        this.frequencyNo = frequencyNo;
        this.nextOrgCode = nextOrgCode;
        this.nextOrgName = nextOrgName;
        this.routeCode = routeCode;
        this.routeName = routeName;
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

    public String getFrequencyNo() {
        return this.frequencyNo;
    }

    public String getGoodsType() {
        return this.goodsType;
    }

    public String getInputWeight() {
        return this.inputWeight;
    }

    public String getNextOrgCode() {
        return this.nextOrgCode;
    }

    public String getNextOrgName() {
        return this.nextOrgName;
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

    public String getRouteCode() {
        return this.routeCode;
    }

    public String getRouteName() {
        return this.routeName;
    }

    public String getScanRole() {
        return this.scanRole;
    }

    /**
     * Returns 0 for a record whose scan time was never set.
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

    /**
     * Returns the stored text as is. It is independent of inputWeight, and neither getter derives
     * one value from the other.
     */
    public String getWeight() {
        return this.weight;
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

    public void setFrequencyNo(String frequencyNo) {
        this.frequencyNo = frequencyNo;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setInputWeight(String inputWeight) {
        this.inputWeight = inputWeight;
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

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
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

    /**
     * Does not touch inputWeight; the two weight fields are set separately.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

}
