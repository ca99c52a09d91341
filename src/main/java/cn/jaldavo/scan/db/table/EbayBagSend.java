/*
 * Holds one record as mutable text fields plus a numeric scanTime. Besides the user, organisation,
 * status and waybill values, it carries a next organisation code and name, a container number and
 * a bag destination name. Values enter through the full constructor or through setters after the
 * empty constructor. The getters return them unchanged, since no method validates, converts or
 * links one field to another.
 */
package cn.jaldavo.scan.db.table;

public class EbayBagSend {
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    /**
     * Public, so code may assign it directly as well as through setClientProgramRole; both change
     * the same value.
     */
    public String clientProgramRole;
    private String errorDescription;
    /**
     * Defaults to 0 under the empty constructor. Unlike uploadTime and opTime it is numeric, so it
     * can be compared without parsing.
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
     * Set independently of nextOrgName, so nothing keeps the code and the name in step; callers
     * must set both.
     */
    private String nextOrgCode;
    private String nextOrgName;
    private String containerNo;
    private String bagDesName;

    /**
     * Leaves every text field null and scanTime at 0.
     */
    public EbayBagSend() {
    }

    /**
     * Assigns each argument to the same-named field. sendStatus comes before scanRole here, the
     * reverse of the CustomsReceive constructor. The four trailing parameters are nextOrgCode,
     * nextOrgName, containerNo and bagDesName, in that order. All but scanTime are Strings, so a
     * swapped pair compiles and stores values in the wrong fields.
     */
    public EbayBagSend(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String nextOrgCode, String nextOrgName, String containerNo, String bagDesName) {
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
        this.nextOrgName = nextOrgName;
        this.containerNo = containerNo;
        this.bagDesName = bagDesName;
    }

    public String getClientProgramRole() {
        return clientProgramRole;
    }

    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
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
     * Accepts any long, including 0 or a negative value, with no link to uploadTime or opTime.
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

    public String getBagDesName() {
        return bagDesName;
    }

    public void setBagDesName(String bagDesName) {
        this.bagDesName = bagDesName;
    }

    public String getContainerNo() {
        return containerNo;
    }

    /**
     * Stores the value as given; no format or emptiness check, so null or an empty string is kept
     * as is.
     */
    public void setContainerNo(String containerNo) {
        this.containerNo = containerNo;
    }

    public String getNextOrgCode() {
        return nextOrgCode;
    }

    public void setNextOrgCode(String nextOrgCode) {
        this.nextOrgCode = nextOrgCode;
    }

    public String getNextOrgName() {
        return nextOrgName;
    }

    public void setNextOrgName(String nextOrgName) {
        this.nextOrgName = nextOrgName;
    }

}
