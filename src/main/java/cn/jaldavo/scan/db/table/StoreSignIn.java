/*
 * Holds one scan record as a plain mutable object: 22 String fields plus scanTime, a long. Values
 * go in either all at once through the 23-argument constructor, or one at a time through the
 * setters after the empty constructor. They come out through matching getters. No method checks,
 * converts or copies a value, so whatever a caller stores, null included, is what every later
 * reader sees. Times are kept in two forms: scanTime is a number, while opTime and uploadTime are
 * text.
 */
package cn.jaldavo.scan.db.table;

public class StoreSignIn {
    /**
     * Unlike every other field this one is public, so code may read or write it directly as well
     * as through its getter and setter.
     */
    public String clientProgramRole;//客户端角色
    private String effectiveType;//生效类型
    private String empCode;//员工编码
    private String empName;//员工姓名
    private String errorDescription;//异常描述
    private String expType;//快件类型
    private String goodsType;//货物类型
    private String opCode;//操作编码
    private String opTime;//操作时间
    private String orgCode;//组织机构代码
    private String receiverPhone;//收件人手机号
    private String scanRole;//扫描角色
    /**
     * This is the only numeric field, so it defaults to 0 rather than null when the empty
     * constructor is used and it is never set.
     */
    private long scanTime;
    private String sendStatus;//发送状态
    private String storeAddress;//店铺地址
    private String storeCode;//店铺code
    private String storeName;//店铺名称
    private String storePhone;//店铺电话
    private String uploadTime;//上传时间
    private String userCode;//用户编码
    private String userName;//用户姓名
    private String uuid;//唯一id
    private String waybillNo;//单号

    /**
     * Leaves every String field null and scanTime at 0, so the setters must then fill the record
     * field by field.
     */
    public StoreSignIn() {
    }

    /**
     * Copies each argument into the field of the same name with no checks. The parameters follow a
     * different order from the field declarations, and all but scanTime are Strings, so two
     * swapped String arguments still compile and land in the wrong fields. For example, passing
     * the store name in the storeCode position stores the name as the code.
     */
    public StoreSignIn(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime, String empCode, String empName, String storeCode, String storeName, String storeAddress, String storePhone, String receiverPhone) {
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
        this.storeCode = storeCode;
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storePhone = storePhone;
        this.receiverPhone = receiverPhone;
    }

    /**
     * Each getter returns the stored reference unchanged; after the empty constructor an unset
     * field comes back as null, so callers must allow for it.
     */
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

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getScanRole() {
        return scanRole;
    }

    /**
     * Returns 0 rather than null when no scan time was ever set, because the field is a primitive
     * long.
     */
    public long getScanTime() {
        return scanTime;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePhone() {
        return storePhone;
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

    /**
     * Each setter overwrites its field with the given value and accepts null or empty text without
     * complaint.
     */
    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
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

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setScanRole(String scanRole) {
        this.scanRole = scanRole;
    }

    /**
     * Takes a long directly; nothing in this class parses opTime or uploadTime into this number.
     */
    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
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
}
