/*
 * Holds the fields of an order request: the sender's name, address, contacts, and region names and
 * codes, the pickup time window, three optional prices, postWay, site, employee, receiver, order
 * source and customer number. It is a mutable holder with a getter and setter per field, passed
 * between Android components as a Parcelable. The field comments mark some values as required, but
 * the class checks none of them. writeToParcel and the Parcel constructor copy every field in one
 * fixed order that differs from the declaration order.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单请求实体类
 */
public class ReqSendOrdersBean implements Parcelable {
    private String senderName; // 发件人姓名 必填
    private String senderAddress; // 详细地址 必填
    private String senderMobile; // 手机 （与senderPhone至少填一个）
    private String senderPhone; // 手机 （与senderMobile至少填一个）
    private String senderProv; // 省 必填
    private String senderCity; // 市 必填
    private String senderArea; // 区 必填
    private String senderTown; // 街道 非必填
    private String senderPostcode; // 发件人邮编 非必填
    private String senderProvCode; // 发件人省代码 非必填
    private String senderCityCode; // 发件人市代码 非必填
    private String senderAreaCode; // 发件人区代码 非必填
    private String senderTownCode; // 发件人街道代码 非必填
    /**
     * Both time bounds are kept as plain text; nothing here parses or checks their format, so
     * whatever string is set is written and read back unchanged.
     */
    private String fetchBeginTime; // 开始时间  例如：2018-09-01 18:00:00 必填
    private String fetchEndTime; // 结束时间  例如：2018-09-01 18:00:00 选填
    /**
     * Boxed Double rather than double so an unset price can stay null, which writeValue preserves
     * across parceling.
     */
    private Double storePrice; // 保价费 选填 精确至小数点两位 3.00
    private Double estimatePrice; // 预估费 选填 精确至小数点两位 3.00
    /**
     * A plain string; no code in this class limits it to the two codes named in its comment.
     */
    private String postWay; // ZY：“自由”  JJ：“尽揽” 必填
    private String remark; // 备注 选填
    /**
     * The comments tie siteCode and siteName to the postWay value, but no method here enforces
     * that link.
     */
    private String siteCode; // 分部代码 选填 必须填写，“自由”时可以为空，“尽揽”时必填否则会以运单所属网点为基准进行的悬赏
    private String siteName; // 分部名称 选填 必须填写，“自由”时可以为空，“尽揽”时必填否则会以运单所属网点为基准进行的悬赏
    private Double rewardPrice; // 悬赏金额 选填 悬赏金额 4.00
    private String empCode; // 工号 选填 仅邮编6开头客户下单需要填写，邮编6开头客户下单选择尽揽时必填。
    private String empName; // 姓名 选填 仅邮编6开头客户下单需要填写，邮编6开头客户下单选择尽揽时非必填。
    private String receiver; // 收件人 必填 仅揽件网点地址绑定客户下单时需要填写此字段，非必填
    private String orderSource; // 下单渠道 必填 APP
    private String customerNo; // 手机号  选填 仅云仓客户下单时需要填写，其它情况非必填

    /**
     * Leaves every field null; callers build the request through the setters.
     */
    public ReqSendOrdersBean() {
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public String getFetchBeginTime() {
        return fetchBeginTime;
    }

    public Double getEstimatePrice() {
        return estimatePrice;
    }

    public String getFetchEndTime() {
        return fetchEndTime;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getSenderArea() {
        return senderArea;
    }

    public String getPostWay() {
        return postWay;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getRemark() {
        return remark;
    }

    public Double getRewardPrice() {
        return rewardPrice;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getSenderAreaCode() {
        return senderAreaCode;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public String getSenderCityCode() {
        return senderCityCode;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getSenderPostcode() {
        return senderPostcode;
    }

    public String getSenderProv() {
        return senderProv;
    }

    public String getSenderProvCode() {
        return senderProvCode;
    }

    public Double getStorePrice() {
        return storePrice;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getSenderTown() {
        return senderTown;
    }

    public String getSenderTownCode() {
        return senderTownCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEstimatePrice(Double estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public void setFetchBeginTime(String fetchBeginTime) {
        this.fetchBeginTime = fetchBeginTime;
    }

    public void setFetchEndTime(String fetchEndTime) {
        this.fetchEndTime = fetchEndTime;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setPostWay(String postWay) {
        this.postWay = postWay;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRewardPrice(Double rewardPrice) {
        this.rewardPrice = rewardPrice;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public void setSenderArea(String senderArea) {
        this.senderArea = senderArea;
    }

    public void setSenderAreaCode(String senderAreaCode) {
        this.senderAreaCode = senderAreaCode;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public void setSenderCityCode(String senderCityCode) {
        this.senderCityCode = senderCityCode;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setSenderPostcode(String senderPostcode) {
        this.senderPostcode = senderPostcode;
    }

    public void setSenderProv(String senderProv) {
        this.senderProv = senderProv;
    }

    public void setSenderProvCode(String senderProvCode) {
        this.senderProvCode = senderProvCode;
    }

    public void setStorePrice(Double storePrice) {
        this.storePrice = storePrice;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setSenderTown(String senderTown) {
        this.senderTown = senderTown;
    }

    public void setSenderTownCode(String senderTownCode) {
        this.senderTownCode = senderTownCode;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 27 fields in an order that is not the declaration order: senderPostcode follows
     * senderAddress, and each region name is followed by its code. The Parcel constructor reads in
     * this same order, so adding, removing or moving a field must be done at the same position in
     * both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderName);
        dest.writeString(this.senderAddress);
        // Postcode is third here although it is declared later; the constructor reads it third as
        // well.
        dest.writeString(this.senderPostcode);
        dest.writeString(this.senderMobile);
        dest.writeString(this.senderPhone);
        dest.writeString(this.senderProv);
        dest.writeString(this.senderProvCode);
        dest.writeString(this.senderCity);
        dest.writeString(this.senderCityCode);
        dest.writeString(this.senderArea);
        dest.writeString(this.senderAreaCode);
        dest.writeString(this.senderTown);
        dest.writeString(this.senderTownCode);
        dest.writeString(this.fetchBeginTime);
        dest.writeString(this.fetchEndTime);
        // writeValue writes a type tag before the number, so a null price is stored as a null tag
        // and read back as null; writeDouble could not carry null.
        dest.writeValue(this.storePrice);
        dest.writeValue(this.estimatePrice);
        dest.writeString(this.postWay);
        dest.writeString(this.remark);
        dest.writeString(this.siteCode);
        dest.writeString(this.siteName);
        // rewardPrice also goes through writeValue, between siteName and empCode, so a null reward
        // survives like the other two prices.
        dest.writeValue(this.rewardPrice);
        dest.writeString(this.empCode);
        dest.writeString(this.empName);
        dest.writeString(this.receiver);
        dest.writeString(this.orderSource);
        dest.writeString(this.customerNo);
    }

    /**
     * Mirrors writeToParcel field by field; a misordered pair of String reads would not throw but
     * would silently put values into the wrong fields.
     */
    protected ReqSendOrdersBean(Parcel in) {
        this.senderName = in.readString();
        this.senderAddress = in.readString();
        this.senderPostcode = in.readString();
        this.senderMobile = in.readString();
        this.senderPhone = in.readString();
        this.senderProv = in.readString();
        this.senderProvCode = in.readString();
        this.senderCity = in.readString();
        this.senderCityCode = in.readString();
        this.senderArea = in.readString();
        this.senderAreaCode = in.readString();
        this.senderTown = in.readString();
        this.senderTownCode = in.readString();
        this.fetchBeginTime = in.readString();
        this.fetchEndTime = in.readString();
        // readValue returns Object, hence the cast; it returns null when null was written, and the
        // class loader argument is what the API requires.
        this.storePrice = (Double) in.readValue(Double.class.getClassLoader());
        this.estimatePrice = (Double) in.readValue(Double.class.getClassLoader());
        this.postWay = in.readString();
        this.remark = in.readString();
        this.siteCode = in.readString();
        this.siteName = in.readString();
        this.rewardPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.empCode = in.readString();
        this.empName = in.readString();
        this.receiver = in.readString();
        this.orderSource = in.readString();
        // customerNo is the last value read, so any field appended to writeToParcel must be read
        // after it.
        this.customerNo = in.readString();
    }

    /**
     * Android finds this field by its name when rebuilding the bean, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ReqSendOrdersBean> CREATOR = new Creator<ReqSendOrdersBean>() {
        @Override
        public ReqSendOrdersBean createFromParcel(Parcel source) {
            return new ReqSendOrdersBean(source);
        }

        @Override
        public ReqSendOrdersBean[] newArray(int size) {
            return new ReqSendOrdersBean[size];
        }
    };
}
