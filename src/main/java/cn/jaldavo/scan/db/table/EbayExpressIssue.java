/*
 * Holds one record as mutable text fields plus a numeric scanTime. Besides the shared user,
 * organisation, status, waybill and operation values, it carries an issue type, an issue
 * description and an issue image value. Values enter through the full constructor or through
 * setters after the empty constructor. No method validates or derives anything, so each getter
 * returns exactly what was last stored, null included.
 */
package cn.jaldavo.scan.db.table;

public class EbayExpressIssue {
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    /**
     * Public, so direct assignment and setClientProgramRole both write the same value.
     */
    public String clientProgramRole;
    private String errorDescription;
    /**
     * Defaults to 0 under the empty constructor, while uploadTime and opTime stay text with no
     * format enforced here.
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
    private String issueType;
    private String issueDescription;
    /**
     * Kept as a plain String; this class neither reads nor checks its content.
     */
    private String issueImg;

    /**
     * Leaves every text field null and scanTime at 0.
     */
    public EbayExpressIssue() {
    }

    /**
     * Takes arguments in the same leading order as EbayBagSend, with sendStatus before scanRole.
     * The three issue values come last in the order issueType, issueDescription, issueImg. Because
     * nearly all parameters are Strings, swapping two still compiles and stores values in the
     * wrong fields.
     */
    public EbayExpressIssue(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String issueType, String issueDescription, String issueImg) {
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
        this.issueType = issueType;
        this.issueDescription = issueDescription;
        this.issueImg = issueImg;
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
     * Accepts any long, including 0 or a negative value.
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

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getIssueDescription() {
        return issueDescription;
    }

    public void setIssueDescription(String issueDescription) {
        this.issueDescription = issueDescription;
    }

    public String getIssueImg() {
        return issueImg;
    }

    /**
     * Stores the reference as given, with no check for null, emptiness or format.
     */
    public void setIssueImg(String issueImg) {
        this.issueImg = issueImg;
    }

}
