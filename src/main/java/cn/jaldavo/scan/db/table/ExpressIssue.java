/*
 * Models one problem-parcel scan as a mutable bean. It holds mostly String fields, a long
 * scanTime, an isEBay flag that starts false, and a list of IssueFeatureBean objects alongside a
 * single feature string. The 21-argument constructor fills everything except isEBay and
 * featureBeanList, which keep false and null until their setters run; the no-argument constructor
 * leaves all fields at defaults. No value is parsed or checked, and clientProgramRole is public,
 * so it can bypass its accessors.
 */
package cn.jaldavo.scan.db.table;

import cn.jaldavo.scan.db.IssueFeatureBean;

import java.util.List;

//问题件
public class ExpressIssue {
    private String userCode;//用户编号
    private String userName;//用户名
    private String orgCode;//仓库编号
    private String sendStatus;//发送状态
    private String scanRole;//扫描岗位
    public String clientProgramRole;//客户程序职能  问题件
    private String errorDescription;//错误描述
    private String opTime;//操作时间
    private long scanTime;//扫描处理时间
    private String uploadTime;//上传第一时间
    private String uuid;//唯一值
    private String waybillNo;//运单号
    private String expType;//单据类型
    private String opCode;//操作类型
    private String effectiveType;
    private String goodsType;//产品类型
    private String issueType;//问题件类型
    private String issueDescription;//描述
    /**
     * Stored as a plain String; nothing here reads or checks its contents.
     */
    private String issueImg;//图片
    private String refId;//二级网点
    /**
     * The explicit false matches the boolean default; the full constructor does not touch it.
     */
    private boolean isEBay = false;//电子面单
    /**
     * Independent of featureBeanList: setting one leaves the other unchanged, so the two may
     * disagree.
     */
    private String feature;//图片特征码

    /**
     * Not filled by either constructor, so it stays null until setFeatureBeanList is called.
     */
    private List<IssueFeatureBean> featureBeanList;//图片特征码

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this record.
     */
    public List<IssueFeatureBean> getFeatureBeanList() {
        return featureBeanList;
    }

    /**
     * Keeps the caller's list reference rather than a copy; null is accepted.
     */
    public void setFeatureBeanList(List<IssueFeatureBean> featureBeanList) {
        this.featureBeanList = featureBeanList;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    /**
     * Leaves every field at its default, with isEBay false from its initializer.
     */
    public ExpressIssue() {
    }

    /**
     * Assigns each argument to its same-named field; opTime follows goodsType, then come the issue
     * fields, feature and refId. With 20 of the 21 parameters being Strings, swapping two such as
     * issueType and issueDescription compiles and stores them in each other's fields.
     */
    public ExpressIssue(String userCode, String userName, String orgCode, String sendStatus, String scanRole, String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid, String waybillNo, String expType
            , String opCode, String effectiveType, String goodsType, String opTime, String issueType, String issueDescription, String issueImg, String feature, String refId) {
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
        this.feature = feature;
        this.refId = refId;
    }

    public String getClientProgramRole() {
        return clientProgramRole;
    }

    public String getEffectiveType() {
        return effectiveType;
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

    public String getIssueDescription() {
        return issueDescription;
    }

    public String getIssueImg() {
        return issueImg;
    }

    public String getIssueType() {
        return issueType;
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

    public String getRefId() {
        return refId;
    }

    public String getScanRole() {
        return scanRole;
    }

    /**
     * Returns 0 when scanTime was never set.
     */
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

    /**
     * As a boolean getter named isEBay, bean tools expose it as the property EBay.
     */
    public boolean isEBay() {
        return isEBay;
    }

    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
    }

    /**
     * Writes isEBay; this is the only way to make it true.
     */
    public void setEBay(boolean EBay) {
        isEBay = EBay;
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

    public void setIssueDescription(String issueDescription) {
        this.issueDescription = issueDescription;
    }

    public void setIssueImg(String issueImg) {
        this.issueImg = issueImg;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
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

    public void setRefId(String refId) {
        this.refId = refId;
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

    /**
     * Stores the waybill number unchanged; nothing here trims or checks it.
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
