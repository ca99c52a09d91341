/*
 * Holds one record with the user, organisation, status, timing and waybill fields shared by the
 * other classes in this package, plus a weight and carNo. It is filled by the all-arguments
 * constructor, or by setters after the no-argument constructor. The getters read values back
 * unchanged, with no validation and no derived values. The object is mutable and unsynchronized,
 * and equality is by identity because the class defines no equals or hashCode.
 */
package cn.jaldavo.scan.db.table;

public class SeaportReceive {

    private String carNo;
    /**
     * This is the one public field, reachable directly as well as through its accessors; both
     * paths act on the same value.
     */
    public String clientProgramRole;
    private String effectiveType;
    private String errorDescription;
    private String expType;
    private String goodsType;
    private String opCode;
    private String opTime;
    private String orgCode;
    private String scanRole;
    /**
     * This is a primitive long, so it is 0 rather than null when no value is supplied.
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
     * Leaves every String null and scanTime 0 until the setters are called.
     */
    public SeaportReceive() {
    }

    /**
     * Unlike the constructors of the other classes in this package, this one takes scanRole and
     * clientProgramRole before sendStatus. A call written in the other classes' order still
     * compiles, but it stores the status in scanRole, the scan role in clientProgramRole and the
     * client program role in sendStatus. The remaining parameters follow the shared order, with
     * weight and carNo last.
     */
    public SeaportReceive(String userCode, String userName, String orgCode, String scanRole, String clientProgramRole, String sendStatus, String errorDescription, long scanTime, String uploadTime, String uuid,
                          String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String weight, String carNo) {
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
        this.carNo = carNo;
    }

    public String getCarNo() {
        return this.carNo;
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

    public String getGoodsType() {
        return this.goodsType;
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

    public String getScanRole() {
        return this.scanRole;
    }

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
     * Returns the weight as stored text; nothing here converts or checks it.
     */
    public String getWeight() {
        return this.weight;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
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
     * Stores the text as given, so an empty or non-numeric string is accepted.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

}
