/*
 * Holds the data of one cabinet sign-in scan as a mutable record. It carries the same fields as
 * the cabinet receive record plus empCode, recieverSignoff and signoffImg. These three sit between
 * opTime and expressCabinet in the full constructor. As in the other records, every value is
 * stored as given with no check, and the no-arg constructor leaves all fields unset until the
 * setters fill them.
 */
package cn.jaldavo.scan.db.table;

public class CabinetSignIn {
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    /**
     * Public while the other fields are private, so it can be changed without
     * setClientProgramRole. Both routes write the same field.
     */
    public String clientProgramRole;
    private String errorDescription;
    /**
     * A primitive long, unlike the String time fields, so it reads as 0 rather than null when
     * unset.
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
     * Starts a group of three String fields that the cabinet receive and dispatch records lack.
     * None of them is checked or tied to the others.
     */
    private String empCode;
    private String recieverSignoff;
    /**
     * Stored as a plain String. This class imposes no format, length or encoding on it.
     */
    private String signoffImg;
    private String expressCabinet;

    /**
     * Leaves all twenty fields unset: the Strings null and scanTime 0, so getSignoffImg() returns
     * null until it is set.
     */
    public CabinetSignIn() {
    }

    /**
     * Takes twenty arguments by position. Positions seventeen to nineteen are empCode,
     * recieverSignoff and signoffImg, which pushes expressCabinet to twentieth. A call copied from
     * the seventeen-argument cabinet constructors would therefore not line up here.
     */
    public CabinetSignIn(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String empCode, String recieverSignoff, String signoffImg, String expressCabinet) {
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
        this.recieverSignoff = recieverSignoff;
        this.signoffImg = signoffImg;
        this.expressCabinet = expressCabinet;
    }

    public String getClientProgramRole() {
        return clientProgramRole;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getExpType() {
        return expType;
    }

    public String getExpressCabinet() {
        return expressCabinet;
    }

    public String getGoodsType() {
        return goodsType;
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

    /**
     * Returns the stored String as it is, which is null when neither the constructor nor the
     * setter supplied one.
     */
    public String getRecieverSignoff() {
        return recieverSignoff;
    }

    public String getScanRole() {
        return scanRole;
    }

    public long getScanTime() {
        return scanTime;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public String getSignoffImg() {
        return signoffImg;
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

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
    }

    public void setEffectiveType(String effectiveType) {
        this.effectiveType = effectiveType;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public void setExpressCabinet(String expressCabinet) {
        this.expressCabinet = expressCabinet;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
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

    /**
     * Keeps the reference as given, with no size limit or format check, so any String, however
     * long, is held on the record.
     */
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

    /**
     * Overwrites the field in place. As elsewhere in this class, null and empty values are
     * accepted.
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
