/*
 * Keeps the data of one scan record in mutable private fields and does nothing else: no
 * validation, conversion or derived values. A record is built in one of two ways: the no-argument
 * constructor plus setters, one field at a time, or the all-arguments constructor in a single
 * call. Every getter then returns exactly what was stored last. Its first eleven fields, from
 * userCode to waybillNo, match those of the other record classes in this package. The remaining
 * fields carry routing data such as next organisation, route code, destination, line number and
 * transport task number.
 */
package cn.jaldavo.scan.db.table;

/**
 * There is no equals or hashCode override, so two records holding the same uuid and waybillNo are
 * still different objects in sets, maps and comparisons.
 */
public class CarLoad {
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    /**
     * Public, unlike every other field, so code can read or overwrite it directly and bypass
     * getClientProgramRole and setClientProgramRole.
     */
    public String clientProgramRole;
    private String errorDescription;
    /**
     * A primitive long, while the other time values are Strings. After the no-argument constructor
     * it reads 0 rather than null, so "never set" and an explicit 0 look the same.
     */
    private long scanTime;
    private String uploadTime;
    private String uuid;
    private String waybillNo;
    /**
     * Text time values such as this one and uploadTime are stored as given; no format is checked
     * or parsed here.
     */
    private String opTime;
    private String nextOrgCode;
    private String routeCode;
    private String nextOrgName;
    private String destination;
    private String lineNo;
    private String transportTaskNo;
    private String expType;
    private String effectiveType;
    private String opCode;


    private String goodsType;

    /**
     * Leaves every String field null and scanTime at 0 until setters fill them.
     */
    public CarLoad() {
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

    public String getOpTime() {
        return opTime;
    }

    public String getNextOrgCode() {
        return nextOrgCode;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getNextOrgName() {
        return nextOrgName;
    }

    public String getDestination() {
        return destination;
    }

    public String getLineNo() {
        return lineNo;
    }

    public String getExpType() {
        return expType;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public String getOpCode() {
        return opCode;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getTransportTaskNo() {
        return transportTaskNo;
    }

    /**
     * Parameters do not follow the field order: expType, opCode, effectiveType and goodsType come
     * straight after waybillNo, then opTime and the routing values, with transportTaskNo last. All
     * but scanTime are Strings, so a positional mix-up still compiles and stores values in the
     * wrong fields; match arguments against this signature, not the field list.
     */
    public CarLoad(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String nextOrgCode, String routeCode, String nextOrgName, String destination, String lineNo, String transportTaskNo) {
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
        this.nextOrgName = nextOrgName;
        this.destination = destination;
        this.lineNo = lineNo;
        this.transportTaskNo = transportTaskNo;
    }

    /**
     * Each setter only assigns its own field; none rejects null or empty text or changes any
     * related field.
     */
    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
    }

    public void setDestination(String destination) {
        this.destination = destination;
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

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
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
}
