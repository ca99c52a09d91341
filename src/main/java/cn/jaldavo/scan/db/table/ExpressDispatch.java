/*
 * Models one dispatch scan of a waybill as a mutable bean of Strings plus a long scanTime and two
 * boolean flags, with no parsing or validation of any value. It can be built by the no-argument
 * constructor and setters, or by a 22-argument constructor. That constructor fills every field
 * except priceDF, priceDS, isDF and isDS, which stay null and false until their setters run.
 * Getters return whatever was last stored, and clientProgramRole, being public, can also be read
 * or written directly.
 */
package cn.jaldavo.scan.db.table;

public class ExpressDispatch {

    private String userCode;//用户编号

    private String userName;//用户名

    private String orgCode;//仓库编号

    private String sendStatus;//发送状态

    private String scanRole;//扫描岗位

    public String clientProgramRole;//客户程序职能  派运单

    private String errorDescription;//错误描述

    private String opTime;//操作时间

    private long scanTime;//扫描处理时间

    private String uploadTime;//上传第一时间

    private String uuid;//唯一值

    private String waybillNo;//运单号

    private String expType;//单据类型

    private String opCode;//操作类型

    /**
     * empCode and empName are set separately, and nothing here checks that the two match.
     */
    private String empCode;//工号

    private String empName;//名称

    private String refId;//二级网点

    private String effectiveType;

    private String goodsType;//产品类型

    private String frequencyNo;//频次

    private String weight;

    private String inputWeight;

    /**
     * The amount is held as text and nothing ties it to isDF, so a true flag with a null amount,
     * or the reverse, is possible.
     */
    private String priceDF;//到付金额

    private String priceDS;//代收金额

    /**
     * Not set by the full constructor, so it starts false; only setDF changes it.
     */
    private boolean isDF;

    private boolean isDS;

    /**
     * Leaves Strings null, scanTime 0 and both flags false.
     */
    public ExpressDispatch() {
    }

    /**
     * Assigns each argument to its same-named field. The order differs from the fields: opTime
     * follows goodsType, weight and inputWeight come next, then refId, empCode, empName, and
     * frequencyNo last. All parameters but scanTime are Strings, so passing, say, empName where
     * empCode belongs compiles and stores the values swapped. The price and flag fields are not
     * parameters and keep their defaults.
     */
    public ExpressDispatch(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String weight
            , String inputWeight, String refId, String empCode, String empName, String frequencyNo) {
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
        this.refId = refId;
        this.empCode = empCode;
        this.empName = empName;
        this.frequencyNo = frequencyNo;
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

    public String getEmpName() {
        return empName;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getExpType() {
        return expType;
    }

    public String getFrequencyNo() {
        return frequencyNo;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getInputWeight() {
        return inputWeight;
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
     * Returns null unless setPriceDF was called, even on a record built by the full constructor.
     */
    public String getPriceDF() {
        return priceDF;
    }

    public String getPriceDS() {
        return priceDS;
    }

    public String getRefId() {
        return refId;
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
     * Follows the JavaBeans boolean-getter form, so bean tools see a property named DF rather than
     * isDF.
     */
    public boolean isDF() {
        return isDF;
    }

    public boolean isDS() {
        return isDS;
    }

    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
    }

    /**
     * Writes the isDF field; the parameter is named DF to match the setter's property name.
     */
    public void setDF(boolean DF) {
        isDF = DF;
    }

    /**
     * Same pattern as setDF, for the isDS field.
     */
    public void setDS(boolean DS) {
        isDS = DS;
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

    public void setFrequencyNo(String frequencyNo) {
        this.frequencyNo = frequencyNo;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setInputWeight(String inputWeight) {
        this.inputWeight = inputWeight;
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

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setScanRole(String scanRole) {
        this.scanRole = scanRole;
    }

    /**
     * scanTime is a long here, unlike the text-valued opTime and uploadTime.
     */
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
     * Changes weight only; inputWeight is left as it was.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }
}
