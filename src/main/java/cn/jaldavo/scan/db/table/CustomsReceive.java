/*
 * Holds one record as a mutable set of text fields plus a single numeric scanTime, each reached
 * through a getter and setter pair. An instance is filled either in one step by the full
 * constructor or field by field after the empty constructor. No method checks, converts or links
 * the values. Whatever a caller stores, null included, is exactly what the matching getter later
 * returns.
 */
package cn.jaldavo.scan.db.table;

public class CustomsReceive {

    private String userCode;
    private String userName;
    private String orgCode;
    private String scanRole;
    /**
     * Declared public, unlike most fields here, so other code can read or assign it directly as
     * well as through getClientProgramRole and setClientProgramRole; both routes touch the same
     * value.
     */
    public String clientProgramRole;
    private String sendStatus;
    private String errorDescription;
    /**
     * The only numeric field. It defaults to 0 when the empty constructor is used. The other time
     * values, uploadTime and opTime, are kept as text with no format imposed by this class.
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
    /**
     * Kept as text, so no unit, range or number format is enforced here; any parsing is left to
     * the code that reads it.
     */
    private String weight;
    private String orgName;
    private String city;
    private String mobile;
    /**
     * Public like clientProgramRole, so direct field writes and setFacilityType change the same
     * value.
     */
    public String facilityType;

    public String getMobile() {
        return mobile;
    }

    public String getFacilityType() {
        return facilityType;
    }

    /**
     * Stores the reference as given, null or empty included, with no check.
     */
    public void setFacilityType(String facilityType) {
        this.facilityType = facilityType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Leaves every text field null and scanTime at 0 until setters are called.
     */
    public CustomsReceive() {
    }

    /**
     * Assigns each argument to the field of the same name. Nearly every parameter is a String, so
     * swapping two arguments still compiles and silently stores values in the wrong fields. Here
     * scanRole comes before sendStatus, the reverse of the EbayBagSend constructor. So copying a
     * call from there would put the status into scanRole. mobile and facilityType come last, after
     * city.
     */
    public CustomsReceive(String userCode, String userName, String orgCode, String scanRole, String clientProgramRole, String sendStatus, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String weight, String orgName, String city, String mobile , String facilityType) {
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
        this.orgName = orgName;
        this.city = city;
        this.mobile = mobile;
        this.facilityType = facilityType;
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

    /**
     * Accepts any long, including 0 or a negative value; nothing ties it to uploadTime or opTime.
     */
    public void setScanTime(long scanTime) {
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
        this.weight = weight;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
