/*
 * Holds one record as mutable text fields plus a numeric scanTime. Besides the shared user,
 * organisation, status, waybill and operation values, it carries two weight values, an area code,
 * a custom code, a reference id, an employee code and name, and two phone numbers. Values enter
 * through the twenty-five-argument constructor or through setters after the empty constructor. No
 * method validates, converts or relates one field to another, so getters return exactly what was
 * stored.
 */
package cn.jaldavo.scan.db.table;

public class EbayExpressReceive {
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    /**
     * Public, so direct assignment and setClientProgramRole both change the same value.
     */
    public String clientProgramRole;
    private String errorDescription;
    /**
     * Defaults to 0 under the empty constructor. It is the only numeric field, while uploadTime
     * and opTime are kept as text.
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
     * weight and inputWeight are independent Strings. Nothing here compares them, copies one to
     * the other or parses either as a number.
     */
    private String weight;
    private String inputWeight;
    private String desAreaCode;
    private String customCode;
    private String refId;
    /**
     * empCode and empName are stored apart from userCode and userName. Setting one pair never
     * changes the other.
     */
    private String empCode;
    private String empName;
    /**
     * Both phone numbers are free text, kept without any format or length check.
     */
    private String sendMobilePhone;
    private String receiveMobilePhone;

    /**
     * Leaves every text field null and scanTime at 0.
     */
    public EbayExpressReceive() {
    }

    /**
     * Assigns each argument to the same-named field, with sendStatus before scanRole as in
     * EbayBagSend. The nine trailing parameters run weight, inputWeight, desAreaCode, customCode,
     * refId, empCode, empName, sendMobilePhone, receiveMobilePhone. All but scanTime are Strings,
     * so passing weight and inputWeight in swapped order compiles and quietly exchanges them.
     */
    public EbayExpressReceive(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String weight, String inputWeight, String desAreaCode, String customCode, String refId, String empCode, String empName, String sendMobilePhone, String receiveMobilePhone) {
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
        this.desAreaCode = desAreaCode;
        this.customCode = customCode;
        this.refId = refId;
        this.empCode = empCode;
        this.empName = empName;
        this.sendMobilePhone = sendMobilePhone;
        this.receiveMobilePhone = receiveMobilePhone;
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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getInputWeight() {
        return inputWeight;
    }

    /**
     * Stores the text as given; no check that it is numeric or matches weight.
     */
    public void setInputWeight(String inputWeight) {
        this.inputWeight = inputWeight;
    }

    public String getDesAreaCode() {
        return desAreaCode;
    }

    public void setDesAreaCode(String desAreaCode) {
        this.desAreaCode = desAreaCode;
    }

    public String getCustomCode() {
        return customCode;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getSendMobilePhone() {
        return sendMobilePhone;
    }

    public void setSendMobilePhone(String sendMobilePhone) {
        this.sendMobilePhone = sendMobilePhone;
    }

    public String getReceiveMobilePhone() {
        return receiveMobilePhone;
    }

    /**
     * Stores the reference as given, null or empty included.
     */
    public void setReceiveMobilePhone(String receiveMobilePhone) {
        this.receiveMobilePhone = receiveMobilePhone;
    }

}
