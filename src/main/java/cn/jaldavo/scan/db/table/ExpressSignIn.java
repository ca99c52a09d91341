/*
 * Holds one record with the shared user, organisation, status, timing and waybill fields, plus
 * sign-off fields, a coordinate string, price fields and three boolean flags. Most values can be
 * supplied either to the all-arguments constructor or to setters. The flags, both prices and
 * waybillNoLatestStatus can only be set through setters, because the constructor never assigns
 * them. The getters return stored values unchanged, and no field is computed from another.
 * Instances are mutable, unsynchronized and compared by identity, since the class defines no
 * equals or hashCode.
 */
package cn.jaldavo.scan.db.table;

public class ExpressSignIn {

    /**
     * Unlike the other fields, this one is public, so it can be changed directly as well as
     * through setClientProgramRole. Both routes share one field.
     */
    public String clientProgramRole;
    private String effectiveType;
    private String empCode;
    private String empName;
    private String errorDescription;
    private String expType;
    private String goodsType;
    /**
     * Starts true for every new instance, whichever constructor is used, and stays true until
     * setArrive(false) is called. The other two flags start false.
     */
    private boolean isArrive = true;
    private boolean isDF;
    private boolean isDS;
    /**
     * The coordinates are kept as a single string, so splitting or validating them is left to
     * whoever reads the value.
     */
    private String longitudeAndLatitude;
    private String opCode;
    private String opTime;
    private String orgCode;
    /**
     * Both prices are held as text with no parsing, and neither is tied to its matching flag.
     * Setting isDF does not change priceDF, and setting priceDF does not change isDF.
     */
    private String priceDF;
    private String priceDS;
    private String recieverSignoff;
    private String scanRole;
    /**
     * This is a primitive long, so it reads 0 rather than null when never set.
     */
    private long scanTime;
    private String sendStatus;
    private String signoffImg;
    private String uploadTime;
    private String userCode;
    private String userName;
    private String uuid;
    private String voiceUrl;
    private String waybillNo;
    private String waybillNoLatestStatus;

    /**
     * Yields a record with all Strings null, scanTime 0, isArrive true and the other two flags
     * false.
     */
    public ExpressSignIn() {
    }

    /**
     * Assigns twenty-two values directly, without checks. The first sixteen parameters share the
     * order used by ExpressReturn and ExpressSend, followed by empCode, empName, recieverSignoff,
     * signoffImg, voiceUrl and longitudeAndLatitude. isArrive keeps its default, and isDF, isDS,
     * priceDF, priceDS and waybillNoLatestStatus stay unset, so callers need the setters for
     * those.
     */
    public ExpressSignIn(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid,
                         String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String empCode, String empName, String recieverSignoff, String signoffImg, String voiceUrl,
                         String longitudeAndLatitude) {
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
        this.empCode = empCode;
        this.empName = empName;
        this.recieverSignoff = recieverSignoff;
        this.signoffImg = signoffImg;
        this.voiceUrl = voiceUrl;
        this.longitudeAndLatitude = longitudeAndLatitude;
    }

    public String getClientProgramRole() {
        return this.clientProgramRole;
    }

    public String getEffectiveType() {
        return this.effectiveType;
    }

    public String getEmpCode() {
        return this.empCode;
    }

    public String getEmpName() {
        return this.empName;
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

    public String getLongitudeAndLatitude() {
        return this.longitudeAndLatitude;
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

    public String getPriceDF() {
        return this.priceDF;
    }

    public String getPriceDS() {
        return this.priceDS;
    }

    public String getRecieverSignoff() {
        return this.recieverSignoff;
    }

    public String getScanRole() {
        return this.scanRole;
    }

    public long getScanTime() {
        return this.scanTime;
    }

    public String getSendStatus() {
        return this.sendStatus;
    }

    public String getSignoffImg() {
        return this.signoffImg;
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

    public String getVoiceUrl() {
        return this.voiceUrl;
    }

    public String getWaybillNo() {
        return this.waybillNo;
    }

    public String getWaybillNoLatestStatus() {
        return this.waybillNoLatestStatus;
    }

    /**
     * Follows the JavaBeans naming rule for booleans, so this method and setArrive together expose
     * a property called arrive.
     */
    public boolean isArrive() {
        return this.isArrive;
    }

    public boolean isDF() {
        return this.isDF;
    }

    public boolean isDS() {
        return this.isDS;
    }

    /**
     * This is the only way to clear the default of true, since neither constructor changes it.
     */
    public void setArrive(boolean isArrive) {
        this.isArrive = isArrive;
    }

    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
    }

    public void setDF(boolean isDF) {
        this.isDF = isDF;
    }

    public void setDS(boolean isDS) {
        this.isDS = isDS;
    }

    public void setEffectiveType(String effectiveType) {
        this.effectiveType = effectiveType;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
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

    public void setLongitudeAndLatitude(String longitudeAndLatitude) {
        this.longitudeAndLatitude = longitudeAndLatitude;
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

    public void setPriceDF(String priceDF) {
        this.priceDF = priceDF;
    }

    public void setPriceDS(String priceDS) {
        this.priceDS = priceDS;
    }

    public void setRecieverSignoff(String recieverSignoff) {
        this.recieverSignoff = recieverSignoff;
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

    public void setSignoffImg(String signoffImg) {
        this.signoffImg = signoffImg;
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

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    /**
     * This is the only way to fill this field, since neither constructor assigns it.
     */
    public void setWaybillNoLatestStatus(String waybillNoLatestStatus) {
        this.waybillNoLatestStatus = waybillNoLatestStatus;
    }
}
