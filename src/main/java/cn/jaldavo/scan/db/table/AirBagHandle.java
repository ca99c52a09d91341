/*
 * Holds one scan record whose fields add a route code, a container number and three name fields to
 * the shared scan fields. It is plain data: a no-argument constructor, a constructor that sets all
 * twenty-two fields, and a getter and setter for each, with no checks and no derived values.
 * Nothing here ties one field to another, so callers must keep related fields consistent
 * themselves.
 */
package cn.jaldavo.scan.db.table;

/**
 * @description: 操作日志扫描记录
 */


public class AirBagHandle {
    

    private String  userCode;
    private String  userName;
    private String  orgCode;
    /**
     * Status is a free-form string; this class gives no codes of its own and accepts any text.
     */
    private String  sendStatus;
    private String  scanRole;
    /**
     * Public while its neighbours are private, so it can be set either directly or through
     * setClientProgramRole with the same result.
     */
    public  String  clientProgramRole;
    private String  errorDescription;
    /**
     * Primitive long, so it can never be null and is 0 after the empty constructor; the String
     * fields start as null.
     */
    private long    scanTime;
    private String  uploadTime;
    private String  uuid;
    private String  waybillNo;
    private String  expType;
    private String  opCode;
    private String  effectiveType;
    private String  goodsType;
    private String  opTime;
    /**
     * Weight is a string, so no unit or numeric format is enforced.
     */
    private String  weight;
    /**
     * The fields from here down are plain strings with no rules between them; setting one never
     * changes another.
     */
    private String  routeCode;
    private String  containerNo;
    private String  nextOrgName;
    private String  desOrgName;
    private String  bagDesName;

    /**
     * Builds an empty record: Strings null, scanTime 0.
     */
    public AirBagHandle() {
    }

    public AirBagHandle(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String weight, String routeCode, String containerNo, String nextOrgName, String desOrgName, String bagDesName) {
        // The order here puts sendStatus before scanRole and containerNo before nextOrgName,
        // unlike AirBagArrive and AirBagPack. All arguments except scanTime are Strings, so a call
        // written for another class's order still compiles but fills the wrong fields.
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
        this.routeCode = routeCode;
        this.containerNo = containerNo;
        this.nextOrgName = nextOrgName;
        this.desOrgName = desOrgName;
        this.bagDesName = bagDesName;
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

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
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
        // Assigns the public field, the same storage that direct access uses.
        this.clientProgramRole = clientProgramRole;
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
        // Stores any long, zero and negative values included.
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
        // Stores the text exactly as passed, null included.
        this.weight = weight;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getContainerNo() {
        return containerNo;
    }

    public void setContainerNo(String containerNo) {
        // Stores the container number unchanged; this class does not link it to route or name
        // fields.
        this.containerNo = containerNo;
    }

    public String getNextOrgName() {
        return nextOrgName;
    }

    public void setNextOrgName(String nextOrgName) {
        this.nextOrgName = nextOrgName;
    }

    public String getDesOrgName() {
        return desOrgName;
    }

    public void setDesOrgName(String desOrgName) {
        this.desOrgName = desOrgName;
    }

    public String getBagDesName() {
        return bagDesName;
    }

    public void setBagDesName(String bagDesName) {
        // No cross-check with desOrgName or nextOrgName; each name field is set on its own.
        this.bagDesName = bagDesName;
    }
}
