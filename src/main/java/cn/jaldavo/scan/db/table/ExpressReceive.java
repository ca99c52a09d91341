/*
 * Models one pickup scan of a waybill as a mutable bean of Strings plus a long scanTime and an
 * isEBay flag. It covers user, employee, product, weight, destination, customer and phone details.
 * A record is built by the 26-argument constructor, which fills every field except isEBay, or by
 * the no-argument constructor and setters; isEBay starts false and changes only through setEBay.
 * Nothing here parses or validates a value, and the public clientProgramRole can be used without
 * its accessors.
 */
package cn.jaldavo.scan.db.table;

//揽件
public class ExpressReceive {
    private String userCode;//用户编号

    private String userName;//用户名

    private String orgCode;//仓库编号

    private String sendStatus;//发送状态

    private String scanRole;//扫描岗位

    public String clientProgramRole;//客户程序职能

    private String errorDescription;//错误描述

    private String opTime;//操作时间

    /**
     * The one long field; it reads 0 on a record that never had it set.
     */
    private long scanTime;//扫描处理时间

    private String uploadTime;//上传第一时间

    /**
     * Supplied from outside; nothing here generates it or checks uniqueness.
     */
    private String uuid;//唯一值

    private String waybillNo;//运单号

    private String expType;//单据类型

    private String opCode;//操作类型

    /**
     * empCode and empName are assigned separately, and no check ties them together.
     */
    private String empCode;//工号

    private String empName;//名称

    private String effectiveType;

    private String goodsType;//产品类型

    /**
     * weight and inputWeight are stored as separate strings, and neither is computed from the
     * other.
     */
    private String weight;

    private String inputWeight;

    /**
     * Free text with no format check.
     */
    private String desAreaCode;//目的地区域码

    private String customCode;//客户代码

    /**
     * Both phone numbers are kept as text, with no format or length check in this class.
     */
    private String sendMobilePhone;//寄件人电话

    private String receiveMobilePhone;//收件人电话

    /**
     * One String holds both coordinates; this class never splits, parses or range-checks it.
     */
    private String longitudeAndLatitude;//经纬度

    private String refId;//二级网点

    /**
     * The initializer false equals the Java default; the full constructor leaves it as is.
     */
    private boolean isEBay = false;//电子面单


    /**
     * Leaves Strings null, scanTime 0 and isEBay false.
     */
    public ExpressReceive() {
    }

    /**
     * Assigns each argument to its same-named field. The order differs from the fields: opTime
     * follows goodsType, then weight, inputWeight, desAreaCode, customCode, refId, empCode,
     * empName, the two phone numbers and longitudeAndLatitude. Since 25 of the 26 parameters are
     * Strings, swapping sendMobilePhone and receiveMobilePhone, for example, compiles and stores
     * each number in the other field.
     */
    public ExpressReceive(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String weight
            , String inputWeight, String desAreaCode, String customCode, String refId, String empCode, String empName, String sendMobilePhone, String receiveMobilePhone, String longitudeAndLatitude) {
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
        this.longitudeAndLatitude = longitudeAndLatitude;
    }

    public String getClientProgramRole() {
        return clientProgramRole;
    }

    public String getCustomCode() {
        return customCode;
    }

    public String getDesAreaCode() {
        return desAreaCode;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getExpType() {
        return expType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getInputWeight() {
        return inputWeight;
    }

    public String getLongitudeAndLatitude() {
        return longitudeAndLatitude;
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

    public String getReceiveMobilePhone() {
        return receiveMobilePhone;
    }

    public String getRefId() {
        return refId;
    }

    public String getScanRole() {
        return scanRole;
    }

    /**
     * Returns 0 unless scanTime was set.
     */
    public long getScanTime() {
        return scanTime;
    }

    public String getSendMobilePhone() {
        return sendMobilePhone;
    }

    public String getSendStatus() {
        return sendStatus;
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

    public String getWeight() {
        return weight;
    }

    /**
     * Bean tools read this getter as a boolean property named EBay.
     */
    public boolean isEBay() {
        return isEBay;
    }

    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    public void setDesAreaCode(String desAreaCode) {
        this.desAreaCode = desAreaCode;
    }

    /**
     * Sets isEBay; the parameter name EBay mirrors the bean property name.
     */
    public void setEBay(boolean EBay) {
        isEBay = EBay;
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

    public void setInputWeight(String inputWeight) {
        this.inputWeight = inputWeight;
    }

    /**
     * Stores the combined coordinate string as given.
     */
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

    public void setReceiveMobilePhone(String receiveMobilePhone) {
        this.receiveMobilePhone = receiveMobilePhone;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setScanRole(String scanRole) {
        this.scanRole = scanRole;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * Accepts any String, including null or empty.
     */
    public void setSendMobilePhone(String sendMobilePhone) {
        this.sendMobilePhone = sendMobilePhone;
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
     * Updates weight only; inputWeight keeps its own value.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }
}
