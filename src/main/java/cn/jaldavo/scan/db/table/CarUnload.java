/*
 * Keeps one scan record as mutable private fields: the common fields of this package's record
 * classes, plus a car number, transport task number and operation time. It also holds a set of
 * measurements: weight, a separate input weight, length, width, height and volume. All
 * measurements are Strings, and none is parsed, checked or computed from another. Records are
 * built through the no-argument constructor and setters, or in one call through the all-arguments
 * constructor, and the getters return stored values unchanged.
 */
package cn.jaldavo.scan.db.table;

/**
 * Equality and hashing come from Object, so records compare by identity.
 */
public class CarUnload {
    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    private String scanRole;
    /**
     * Public, so it can be changed without setClientProgramRole.
     */
    public String clientProgramRole;
    private String errorDescription;
    /**
     * The only numeric field; it reads 0 when left unset, while the measurement fields below read
     * null.
     */
    private long scanTime;
    private String uploadTime;
    private String uuid;
    private String waybillNo;
    private String expType;
    private String opCode;
    private String effectiveType;
    private String goodsType;

    private String carNo;
    /**
     * Measurements are text, so no unit, number format or range is enforced; a caller doing
     * arithmetic must parse them itself and handle null or non-numeric values.
     */
    private String  weight;
    /**
     * Not derived from length, width and height; the four agree only if the caller sets them
     * consistently.
     */
    private String  volume;
    private String  transportTaskNo;
    /**
     * Independent of weight: setting either one leaves the other untouched.
     */
    private String inputWeight;
    private String opTime;
    private String length;
    private String width;
    private String height;

    /**
     * Produces an empty record, with every String null and scanTime 0.
     */
    public CarUnload() {
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public String getScanRole() {
        return scanRole;
    }

    public String getClientProgramRole() {
        return clientProgramRole;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public long getScanTime() {
        return scanTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getExpType() {
        return expType;
    }

    public String getOpCode() {
        return opCode;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getWeight() {
        return weight;
    }

    public String getVolume() {
        return volume;
    }

    public String getTransportTaskNo() {
        return transportTaskNo;
    }

    public String getInputWeight() {
        return inputWeight;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    /**
     * After goodsType the parameters run opTime, transportTaskNo, carNo, weight, inputWeight,
     * length, width, height and volume. This differs from the declaration order, where volume
     * follows weight. Every one of these is a String, so an out-of-order call compiles and
     * silently puts, for example, a volume into height.
     */
    public CarUnload(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime,String  transportTaskNo, String carNo, String weight,  String inputWeight, String length, String width, String height, String volume) {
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
        this.transportTaskNo = transportTaskNo;
        this.carNo = carNo;
        this.weight = weight;
        this.inputWeight = inputWeight;
        this.length = length;
        this.width = width;
        this.height = height;
        this.volume = volume;
    }

    /**
     * Setters store exactly what they receive, including null or empty text, and change no other
     * field.
     */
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

    public void setInputWeight(String inputWeight) {
        this.inputWeight = inputWeight;
    }

    public void setLength(String length) {
        this.length = length;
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

    public void setHeight(String height) {
        this.height = height;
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

    public void setTransportTaskNo(String transportTaskNo) {
        this.transportTaskNo = transportTaskNo;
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

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }


    /**
     * Changes weight only; inputWeight and volume keep their values.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWidth(String width) {
        this.width = width;
    }

}
