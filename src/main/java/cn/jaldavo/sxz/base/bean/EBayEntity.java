/*
 * Carries a record of 30 String fields between Android components by implementing Parcelable.
 * writeToParcel flattens the fields into a Parcel in a fixed order. CREATOR rebuilds an object by
 * handing the Parcel to the protected constructor, which reads the fields back in that same order.
 * Between transfers the object is a plain mutable holder: each getter and setter touches one
 * field, with no validation or conversion, so values that look numeric, such as weight, stay text
 * throughout.
 */
package cn.jaldavo.sxz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EBayEntity implements Parcelable {

    private String orgType; //当前组织机构类型
    private String orgCode; //当前组织机构code
    private String orgName; //当前组织机构名称
    private String containerNo; //车牌\箱子\货架号
    private String desAreaCode;//寄件网点所属片区
    private String deviceType; //设备类型
    private String effectiveType; //生效类型
    private String empCode; //工号
    private String empName; //操作人姓名
    private String empPhone; //操作人电话
    private String expType; //快件类型
    private String goodsType;//货物类型
    private String issueImg;//问题件照片
    private String nextOrgType;   //下一站组织机构类型
    private String nextOrgCode;   //下一站组织机构code
    private String nextOrgName;   //下一站组织机构名称
    private String opCode;   //操作码
    private String opOrgCode;   //操作网点code
    private String opTerminal;   //操作虚拟终端机
    /**
     * This is a String, not a timestamp, and this class never parses or formats it.
     */
    private String opTime;   //操作时间
    private String opUserCode;   //操作工号
    private String issueTypeCode;   //异常类型编号
    private String issueTypeName;   //异常类型描述
    private String remark;   //备注
    private String waybillNo;   //单号
    /**
     * Kept as text, so no unit or number format is enforced here; any parsing is left to whoever
     * reads it.
     */
    private String weight;   //实际称重
    private String toPortCode;   //下一站信息：下一个码头或实际检查的口岸信息
    private String categoryFeature;   //包裹特征
    private String batchId;   //批次号
    private String vehicleId;   //航班号或运行号码

    /**
     * Leaves all 30 fields null until setters fill them; a parcel written from such an object
     * carries 30 nulls, which read back as null.
     */
    public EBayEntity() {
    }

    /**
     * Reads the fields strictly in the order writeToParcel wrote them, because a Parcel stores
     * values by position, not by name. Any field that is added, removed or moved must change both
     * methods at the same position. For example, if a new field were written after orgName but not
     * read here, containerNo would receive that value and every later field would shift by one.
     */
    protected EBayEntity(Parcel in) {
        orgType = in.readString();
        orgCode = in.readString();
        orgName = in.readString();
        containerNo = in.readString();
        desAreaCode = in.readString();
        deviceType = in.readString();
        effectiveType = in.readString();
        empCode = in.readString();
        empName = in.readString();
        empPhone = in.readString();
        expType = in.readString();
        goodsType = in.readString();
        issueImg = in.readString();
        nextOrgType = in.readString();
        nextOrgCode = in.readString();
        nextOrgName = in.readString();
        opCode = in.readString();
        opOrgCode = in.readString();
        opTerminal = in.readString();
        opTime = in.readString();
        opUserCode = in.readString();
        issueTypeCode = in.readString();
        issueTypeName = in.readString();
        remark = in.readString();
        waybillNo = in.readString();
        weight = in.readString();
        toPortCode = in.readString();
        categoryFeature = in.readString();
        batchId = in.readString();
        vehicleId = in.readString();
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild objects from a
     * Parcel, so renaming or removing it breaks unparcelling.
     */
    public static final Creator<EBayEntity> CREATOR = new Creator<EBayEntity>() {
        @Override
        public EBayEntity createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes exactly the 30 strings that
            // one writeToParcel call produced.
            return new EBayEntity(in);
        }

        @Override
        public EBayEntity[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new EBayEntity[size];
        }
    };

    /**
     * Each getter returns the stored value unchanged, null included; none of them derives a value
     * or supplies a default.
     */
    public String getBatchId() {
        return batchId;
    }

    public String getCategoryFeature() {
        return categoryFeature;
    }

    public String getContainerNo() {
        return containerNo;
    }

    public String getDesAreaCode() {
        return desAreaCode;
    }

    public String getDeviceType() {
        return deviceType;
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

    public String getEmpPhone() {
        return empPhone;
    }

    public String getExpType() {
        return expType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getIssueImg() {
        return issueImg;
    }

    public String getIssueTypeCode() {
        return issueTypeCode;
    }

    public String getIssueTypeName() {
        return issueTypeName;
    }

    public String getNextOrgCode() {
        return nextOrgCode;
    }

    public String getNextOrgName() {
        return nextOrgName;
    }

    public String getNextOrgType() {
        return nextOrgType;
    }

    public String getOpCode() {
        return opCode;
    }

    public String getOpOrgCode() {
        return opOrgCode;
    }

    public String getOpTerminal() {
        return opTerminal;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getOpUserCode() {
        return opUserCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getRemark() {
        return remark;
    }

    public String getToPortCode() {
        return toPortCode;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Each setter overwrites one field with no check, so an empty or null value is kept and later
     * written to the parcel as it is.
     */
    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setCategoryFeature(String categoryFeature) {
        this.categoryFeature = categoryFeature;
    }

    public void setContainerNo(String containerNo) {
        this.containerNo = containerNo;
    }

    public void setDesAreaCode(String desAreaCode) {
        this.desAreaCode = desAreaCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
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

    public void setEmpPhone(String empPhone) {
        this.empPhone = empPhone;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setIssueImg(String issueImg) {
        this.issueImg = issueImg;
    }

    public void setIssueTypeCode(String issueTypeCode) {
        this.issueTypeCode = issueTypeCode;
    }

    public void setIssueTypeName(String issueTypeName) {
        this.issueTypeName = issueTypeName;
    }

    public void setNextOrgCode(String nextOrgCode) {
        this.nextOrgCode = nextOrgCode;
    }

    public void setNextOrgName(String nextOrgName) {
        this.nextOrgName = nextOrgName;
    }

    public void setNextOrgType(String nextOrgType) {
        this.nextOrgType = nextOrgType;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public void setOpOrgCode(String opOrgCode) {
        this.opOrgCode = opOrgCode;
    }

    public void setOpTerminal(String opTerminal) {
        this.opTerminal = opTerminal;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public void setOpUserCode(String opUserCode) {
        this.opUserCode = opUserCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setToPortCode(String toPortCode) {
        this.toPortCode = toPortCode;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors, which holds because every
        // field is a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orgType);
        parcel.writeString(orgCode);
        parcel.writeString(orgName);
        parcel.writeString(containerNo);
        parcel.writeString(desAreaCode);
        parcel.writeString(deviceType);
        parcel.writeString(effectiveType);
        parcel.writeString(empCode);
        parcel.writeString(empName);
        parcel.writeString(empPhone);
        parcel.writeString(expType);
        parcel.writeString(goodsType);
        parcel.writeString(issueImg);
        parcel.writeString(nextOrgType);
        parcel.writeString(nextOrgCode);
        parcel.writeString(nextOrgName);
        parcel.writeString(opCode);
        parcel.writeString(opOrgCode);
        parcel.writeString(opTerminal);
        parcel.writeString(opTime);
        parcel.writeString(opUserCode);
        parcel.writeString(issueTypeCode);
        parcel.writeString(issueTypeName);
        parcel.writeString(remark);
        parcel.writeString(waybillNo);
        parcel.writeString(weight);
        parcel.writeString(toPortCode);
        parcel.writeString(categoryFeature);
        parcel.writeString(batchId);
        parcel.writeString(vehicleId);
    }
}
