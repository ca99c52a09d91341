/*
 * Holds one delivery order: fastjson fills the fields from snake_case JSON keys named in each
 * @JSONField, and the Android Parcel constructor and writeToParcel copy the same fields between
 * components. The Booking part goes into the parcel first. Then these fields follow in one fixed
 * sequence, which the constructor and writeToParcel must keep identical. Dates travel in the
 * parcel as epoch milliseconds, with -1 marking null. A few getters derive values instead of
 * returning a field: total income, a formatted pick-up duration, and an on-time check that
 * combines this class's timestamps with the carryout times inherited from Booking.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

/**
 * comments:订单bean
 */

public class Order extends Booking implements Parcelable {

    /**
     * The three validation codes are Strings, matching the String field validateStatusCode, while
     * VALIDATE_STATUS_FINISH below is an int.
     */
    public static final String VALIDATE_STATUS_DOING = "1";   // 审核中
    public static final String VALIDATE_STATUS_FAILED = "0";  // 审核失败
    public static final String VALIDATE_STATUS_SUCCESS = "2"; // 审核成功
    public static final int VALIDATE_STATUS_FINISH = 99;

    /**
     * Candidate values for the int orderType field.
     */
    public static final int ORDERTYPE_GRASP = 10;
    public static final int ORDERTYPE_COMPANY = 11;

    /**
     * Candidate values for the int sendTypeCode field.
     */
    public static final int COMMON_SEND_TYPE_CODE = 0;
    public static final int CABINET_SEND_TYPE_CODE = 1;

    @JSONField(name = "order_id")
    private String orderId;

    @JSONField(name = "order_type")
    private int orderType;

    /**
     * The JSON key time_type feeds serviceType, so the key and the field name differ.
     */
    @JSONField(name = "time_type")
    private int serviceType;// 配送服务类型

    @JSONField(name = "create_time")
    private Date createTime;// 创建时间

    @JSONField(name = "apply_order_time")
    private Date applyOrderTime;// 申请接单时间

    @JSONField(name = "take_package_time")
    private Date takePackageTime;// 拿货时间

    @JSONField(name = "submit_mailno_time")
    private Date submitMailnoTime;// 提交运单号时间

    @JSONField(name = "sender")
    private Custom sender;// 发货人

    @JSONField(name = "receiver")
    private Custom receiver;// 收件人

    @JSONField(name = "source_address")
    private String sourceAddress;// 发货地址

    @JSONField(name = "receiver_address")
    private String receiverAddress;// 收货地址

    @JSONField(name = "package_detail")
    private String packageDetail;// 包裹详情

    @JSONField(name = "package_type")
    private String packageType;// 包裹类型

    @JSONField(name = "package_image_url")
    private String packageImageUrl;// 包裹获取时的图片

    @JSONField(name = "package_mail_no")
    private String packageMailNo;// 包裹运单号

    @JSONField(name = "package_cp_name")
    private String packageCpName;// 包裹物流公司名称

    /**
     * The three amounts price, addedPrice and realPrice are kept separately; getRealIncome adds
     * only addedPrice and realPrice.
     */
    @JSONField(name = "price")
    private double price;// 抢单展示的收入

    @JSONField(name = "added_price")
    private double addedPrice;// 包裹拿货超时获得的补贴

    @JSONField(name = "real_price")
    private double realPrice;// 当前实际收入, 注意: 是实际收入

    @JSONField(name = "reward")
    private double reward; //奖励

    @JSONField(name = "reward_desc")
    private String rewardDesc;

    @JSONField(name = "punishment")
    private double punishment; //罚金

    /**
     * orderStatus is a long, and isAlreadySubmitMailNoStatus compares it with one exact value.
     */
    @JSONField(name = "order_status")
    private long orderStatus;// 订单状态

    @JSONField(name = "user_id")
    private String userId;

    @JSONField(name = "has_finished")
    private boolean hasFinished; // 标记当前订单服务是否完成

    @JSONField(name = "sender_id")
    private String senderId;// 发货人用户id

    @JSONField(name = "order_status_desc")
    private String orderStatusDesc;

    @JSONField(name = "pay_state")
    private int payState;//支付状态

    @JSONField(name = "poi")
    private String poi;

    @JSONField(name = "validate_status_code")
    private String validateStatusCode;

    @JSONField(name = "validate_status_desc")
    private String validateStatusDesc;
    /**
     * Boxed Boolean, so the field stays null when the JSON has no have_reward key; after a parcel
     * round trip a null comes back as false.
     */
    @JSONField(name = "have_reward")
    private Boolean haveReword;

    @JSONField(name = "show_reward")
    private Boolean showReward;

    @JSONField(name = "source_tag")
    private String sourceTag; // 订单来源

    @JSONField(name = "order_source_name")
    private String orderSourceName;

    /**
     * The four weight-pricing fields bind to the keys start_price, start_weight,
     * continued_heavy_price and continued_heavy, whose names differ from the Java field names.
     */
    @JSONField(name = "start_price")
    private float firstWeightPrice;// 起重价格

    @JSONField(name = "start_weight")
    private float firstWeight;// 起重

    @JSONField(name = "continued_heavy_price")
    private float addedWeightPrice;// 续重价格

    @JSONField(name = "continued_heavy")
    private float addedWeight;// 续重

    @Deprecated
    private long predictGotDate;//预期揽件时间

    @JSONField(name = "courier_can_cancel")
    private boolean courierCanCancel; // 快递员是否能取消订单

    @JSONField(name = "reject_reason")
    private String rejectReason;

    @JSONField(name = "reject_img_url")
    private String rejectImgUrl;

    @JSONField(name = "box_open_code")
    private String boxOpenCode;

    @JSONField(name = "send_type_code")
    private int sendTypeCode;

    @JSONField(name = "send_type_desc")
    private String sendTypeDesc;

    @JSONField(name = "reject_package_time")
    private Date rejectPackageTime;

    /**
     * The field is public, unlike the other fields, and the parcel writes it as the last long.
     */
    @JSONField(name = "put_in_box_deadline")
    public long putInBoxDeadline;

    /**
     * Reads in exactly the order writeToParcel writes, after Booking's own fields through
     * super(in); a field added, removed or reordered on one side only shifts every later read and
     * corrupts the rest of the object.
     */
    protected Order(Parcel in) {
        super(in);
        orderId = in.readString();
        orderType = in.readInt();
        serviceType = in.readInt();
        // Custom's class loader is passed so the nested Parcelable can be rebuilt; sender and
        // receiver must stay in this sender-then-receiver order.
        sender = in.readParcelable(Custom.class.getClassLoader());
        receiver = in.readParcelable(Custom.class.getClassLoader());
        sourceAddress = in.readString();
        receiverAddress = in.readString();
        packageDetail = in.readString();
        packageType = in.readString();
        packageImageUrl = in.readString();
        packageMailNo = in.readString();
        packageCpName = in.readString();
        price = in.readDouble();
        addedPrice = in.readDouble();
        realPrice = in.readDouble();
        reward = in.readDouble();
        rewardDesc = in.readString();
        punishment = in.readDouble();
        orderStatus = in.readLong();
        userId = in.readString();
        // Booleans travel as single bytes, and only the value 1 reads back as true.
        hasFinished = in.readByte() == 1;
        // A null haveReword or showReward was written as 0, so after a round trip these fields are
        // never null, only true or false.
        haveReword = in.readByte() == 1;
        showReward = in.readByte() == 1;
        senderId = in.readString();
        // -1 is the null sentinel written for a missing Date; any other long becomes a Date with
        // that many epoch milliseconds, e.g. 0 becomes the epoch itself, not null.
        long temp = in.readLong();
        this.applyOrderTime = temp == -1 ? null : new Date(temp);
        temp = in.readLong();
        this.createTime = temp == -1 ? null : new Date(temp);
        temp = in.readLong();
        this.takePackageTime = temp == -1 ? null : new Date(temp);
        temp = in.readLong();
        this.submitMailnoTime = temp == -1 ? null : new Date(temp);
        orderStatusDesc = in.readString();
        payState = in.readInt();
        poi = in.readString();
        // The deprecated field is still read here because writeToParcel still writes it at this
        // position.
        predictGotDate = in.readLong();
        validateStatusCode = in.readString();
        validateStatusDesc = in.readString();
        firstWeightPrice = in.readFloat();
        firstWeight = in.readFloat();
        addedWeightPrice = in.readFloat();
        addedWeight = in.readFloat();
        sourceTag = in.readString();
        orderSourceName = in.readString();
        courierCanCancel = in.readByte() == 1;
        rejectReason = in.readString();
        rejectImgUrl = in.readString();
        boxOpenCode = in.readString();
        sendTypeCode = in.readInt();
        sendTypeDesc = in.readString();

        // rejectPackageTime uses the same -1 sentinel, but it sits near the end, after
        // sendTypeDesc, not with the other four dates.
        temp = in.readLong();
        this.rejectPackageTime = temp == -1 ? null : new Date(temp);

        putInBoxDeadline = in.readLong();
    }

    /**
     * The no-argument constructor leaves every field at its Java default, with null objects and
     * zero numbers.
     */
    public Order() {
    }

    /**
     * Android finds the Parcelable factory through this static field named CREATOR, so the name
     * and modifiers cannot change.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two orders are equal when their orderId strings are equal, whatever their other fields
        // hold, so collections treat a refreshed copy of an order as the same element.
        if (o instanceof Order) {
            Order other = (Order) o;
            return this.orderId.equals(other.orderId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash uses only orderId, which keeps it consistent with equals; a null id hashes to
        // 0.
        return orderId == null ? 0 : orderId.hashCode();
    }

    public double getAddedPrice() {
        return addedPrice;
    }

    public float getAddedWeight() {
        return addedWeight;
    }

    public float getAddedWeightPrice() {
        return addedWeightPrice;
    }

    public Date getApplyOrderTime() {
        return applyOrderTime;
    }

    public String getBoxOpenCode() {
        return boxOpenCode;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public float getFirstWeight() {
        return firstWeight;
    }

    public float getFirstWeightPrice() {
        return firstWeightPrice;
    }

    public boolean getHasFinished() {
        return hasFinished;
    }

    /**
     * The return may be null, so unboxing it into a boolean throws NullPointerException when the
     * JSON omitted the key.
     */
    public Boolean getHaveReword() {
        return haveReword;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSourceName() {
        return orderSourceName;
    }

    public long getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPackageCpName() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one returns the fallback
        // label instead of a blank carrier name.
        if (TextUtils.isEmpty(packageCpName)) {
            return "未知物流";
        }
        return packageCpName;
    }

    public String getPackageDetail() {
        return packageDetail;
    }

    public String getPackageImageUrl() {
        return packageImageUrl;
    }

    public String getPackageMailNo() {
        // Only null is replaced with ""; an empty string is returned as is.
        if (packageMailNo == null) {
            return "";
        }
        return packageMailNo;
    }

    public String getPackageType() {
        if (packageType == null) {
            return "";
        }
        return packageType;
    }

    public int getPayState() {
        return payState;
    }

    public String getPoi() {
        return poi;
    }

    @Deprecated
    public long getPredictGotDate() {
        return predictGotDate;
    }

    public double getPrice() {
        return price;
    }

    public double getPunishment() {
        return punishment;
    }

    public long getPutInBoxDeadline() {
        return putInBoxDeadline;
    }

    /**
     * Sums addedPrice and realPrice; for example realPrice 8.5 with addedPrice 1.5 returns 10.0,
     * and price, reward and punishment are not counted.
     */
    public double getRealIncome() {
        double addedPrice = 0;
        try {
            addedPrice = Double.valueOf(this.addedPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return addedPrice + realPrice;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public Custom getReceiver() {
        return receiver;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getRejectImgUrl() {
        return rejectImgUrl;
    }

    public Date getRejectPackageTime() {
        return rejectPackageTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public double getReward() {
        return reward;
    }

    public String getRewardDesc() {
        // A null description becomes "", so callers can concatenate or display it without a null
        // check.
        if (rewardDesc == null) {
            return "";
        }
        return rewardDesc;
    }

    public int getSendTypeCode() {
        return sendTypeCode;
    }

    public String getSendTypeDesc() {
        return sendTypeDesc;
    }

    public Custom getSender() {
        return sender;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getServiceType() {
        return serviceType;
    }

    /**
     * A Boolean that can be null, like getHaveReword.
     */
    public Boolean getShowReward() {
        return showReward;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public Date getSubmitMailnoTime() {
        return submitMailnoTime;
    }

    /**
     * 送货员拿货耗时
     */
    public String getTakePackageDurationDesc() {
        // Without both timestamps no duration can be computed, so the method returns an empty
        // string rather than a zero time.
        if (applyOrderTime == null || takePackageTime == null) {
            return "";
        }
        // Integer division drops leftover milliseconds; for example an apply time of 10:00:00.000
        // and a take time of 11:05:07.900 give 3907 seconds.
        long durationSeconds = (takePackageTime.getTime() - applyOrderTime.getTime()) / 1000;
        // Hours are not wrapped at 24, so a 26-hour gap prints as 26, and more than 99 hours
        // prints more than two digits.
        long hour = durationSeconds / 60 / 60;
        // Continuing the example, 3907 / 60 = 65 minutes, 65 % 60 = 5, and 3907 % 60 = 7 seconds,
        // so the string is "01:05:07".
        long minutes = (durationSeconds / 60) % 60;
        long seconds = durationSeconds % 60;
        return String.format("%02d:%02d:%02d", hour, minutes, seconds);
    }

    public Date getTakePackageTime() {
        return takePackageTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getValidateStatusCode() {
        return validateStatusCode;
    }

    public String getValidateStatusDesc() {
        return validateStatusDesc;
    }

    public boolean isAlreadySubmitMailNoStatus() {
        // True only when orderStatus is exactly 40; no other status value counts.
        return orderStatus == 40;
    }

    public boolean isCourierCanCancel() {
        return courierCanCancel;
    }

    /**
     * 该订单拿货是否在规定时间内
     *
     * @return true:在规定时间内
     */
    public boolean isTakePackageOnTime() {
        // For a reservation booking, carryoutEndTime is used as an absolute deadline and compared
        // with the current clock, and the pick-up time is ignored.
        if (isReservationBookingType()) {
            return System.currentTimeMillis() <= carryoutEndTime;
        }
        // For other bookings the deadline is counted from applyOrderTime, so without it the order
        // is reported as not on time.
        if (applyOrderTime == null) {
            return false;
        }
        // If the package has not been taken yet, the current time stands in, so the answer can
        // change from true to false as time passes.
        long tackTime = takePackageTime == null ? System.currentTimeMillis() : takePackageTime.getTime();
        // Only the length of the carryout window is used; for example a start of 0 and an end of
        // 1,800,000 ms give apply time plus 30 minutes as the deadline.
        return tackTime <= (applyOrderTime.getTime() + (carryoutEndTime - carryoutStartTime));
    }

    public void setAddedPrice(double addedPrice) {
        this.addedPrice = addedPrice;
    }

    public void setAddedWeight(float addedWeight) {
        this.addedWeight = addedWeight;
    }

    public void setAddedWeightPrice(float addedWeightPrice) {
        this.addedWeightPrice = addedWeightPrice;
    }

    public void setApplyOrderTime(Date applyOrderTime) {
        this.applyOrderTime = applyOrderTime;
    }

    public void setBoxOpenCode(String boxOpenCode) {
        this.boxOpenCode = boxOpenCode;
    }


    /**
     * This setter alone returns this, so calls can be chained; the other setters return void.
     */
    public Order setCourierCanCancel(boolean courierCanCancel) {
        this.courierCanCancel = courierCanCancel;
        return this;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setFirstWeight(float firstWeight) {
        this.firstWeight = firstWeight;
    }

    public void setFirstWeightPrice(float firstWeightPrice) {
        this.firstWeightPrice = firstWeightPrice;
    }

    public void setHasFinished(boolean hasFinished) {
        this.hasFinished = hasFinished;
    }

    public void setHaveReword(Boolean haveReword) {
        this.haveReword = haveReword;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSourceName(String orderSourceName) {
        this.orderSourceName = orderSourceName;
    }

    public void setOrderStatus(long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPackageCpName(String packageCpName) {
        this.packageCpName = packageCpName;
    }

    public void setPackageDetail(String packageDetail) {
        this.packageDetail = packageDetail;
    }

    public void setPackageImageUrl(String packageImageUrl) {
        this.packageImageUrl = packageImageUrl;
    }

    public void setPackageMailNo(String packageMailNo) {
        this.packageMailNo = packageMailNo;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    /**
     * Still writable, so a value set here is carried through the parcel even though the getter is
     * deprecated.
     */
    public void setPredictGotDate(long predictGotDate) {
        this.predictGotDate = predictGotDate;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPunishment(double punishment) {
        this.punishment = punishment;
    }

    /**
     * The public field can also be assigned directly, bypassing this setter.
     */
    public void setPutInBoxDeadline(long putInBoxDeadline) {
        this.putInBoxDeadline = putInBoxDeadline;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public void setReceiver(Custom receiver) {
        this.receiver = receiver;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setRejectImgUrl(String rejectImgUrl) {
        this.rejectImgUrl = rejectImgUrl;
    }

    public void setRejectPackageTime(Date rejectPackageTime) {
        this.rejectPackageTime = rejectPackageTime;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public void setSendTypeCode(int sendTypeCode) {
        this.sendTypeCode = sendTypeCode;
    }

    public void setSendTypeDesc(String sendTypeDesc) {
        this.sendTypeDesc = sendTypeDesc;
    }

    public void setSender(Custom sender) {
        this.sender = sender;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setShowReward(Boolean showReward) {
        this.showReward = showReward;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setSubmitMailnoTime(Date submitMailnoTime) {
        this.submitMailnoTime = submitMailnoTime;
    }

    public void setTakePackageTime(Date takePackageTime) {
        this.takePackageTime = takePackageTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValidateStatusCode(String validateStatusCode) {
        this.validateStatusCode = validateStatusCode;
    }

    public void setValidateStatusDesc(String validateStatusDesc) {
        this.validateStatusDesc = validateStatusDesc;
    }

    @Override
    public String toString() {
        // The text covers fields up to courierCanCancel; the reject, box-code, send-type and
        // put-in-box-deadline values do not appear in it.
        return "Order{" +
                "orderId='" + orderId + '\'' +
                ", orderType=" + orderType +
                ", serviceType=" + serviceType +
                ", createTime=" + createTime +
                ", applyOrderTime=" + applyOrderTime +
                ", takePackageTime=" + takePackageTime +
                ", submitMailnoTime=" + submitMailnoTime +
                ", sender=" + sender +
                ", receiver=" + receiver +
                ", sourceAddress='" + sourceAddress + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", packageDetail='" + packageDetail + '\'' +
                ", packageType='" + packageType + '\'' +
                ", packageImageUrl='" + packageImageUrl + '\'' +
                ", packageMailNo='" + packageMailNo + '\'' +
                ", packageCpName='" + packageCpName + '\'' +
                ", price=" + price +
                ", addedPrice=" + addedPrice +
                ", realPrice=" + realPrice +
                ", reward=" + reward +
                ", rewardDesc='" + rewardDesc + '\'' +
                ", punishment=" + punishment +
                ", orderStatus=" + orderStatus +
                ", userId='" + userId + '\'' +
                ", hasFinished=" + hasFinished +
                ", senderId='" + senderId + '\'' +
                ", orderStatusDesc='" + orderStatusDesc + '\'' +
                ", payState=" + payState +
                ", poi='" + poi + '\'' +
                ", validateStatusCode='" + validateStatusCode + '\'' +
                ", validateStatusDesc='" + validateStatusDesc + '\'' +
                ", haveReword=" + haveReword +
                ", showReward=" + showReward +
                ", sourceTag='" + sourceTag + '\'' +
                ", orderSourceName='" + orderSourceName + '\'' +
                ", firstWeightPrice=" + firstWeightPrice +
                ", firstWeight=" + firstWeight +
                ", addedWeightPrice=" + addedWeightPrice +
                ", addedWeight=" + addedWeight +
                ", predictGotDate=" + predictGotDate +
                ", courierCanCancel=" + courierCanCancel +
                '}';
    }

    /**
     * Writes the Booking part first through super, mirroring the constructor, then every field in
     * the order that Order(Parcel) reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(orderId);
        dest.writeInt(orderType);
        dest.writeInt(serviceType);
        dest.writeParcelable(sender, flags);
        dest.writeParcelable(receiver, flags);
        dest.writeString(sourceAddress);
        dest.writeString(receiverAddress);
        dest.writeString(packageDetail);
        dest.writeString(packageType);
        dest.writeString(packageImageUrl);
        dest.writeString(packageMailNo);
        dest.writeString(packageCpName);
        dest.writeDouble(price);
        dest.writeDouble(addedPrice);
        dest.writeDouble(realPrice);
        dest.writeDouble(reward);
        dest.writeString(rewardDesc);
        dest.writeDouble(punishment);
        dest.writeLong(orderStatus);
        dest.writeString(userId);
        dest.writeByte((byte) (hasFinished ? 1 : 0));
        // A null Boolean is written as 0 through the null check before unboxing; writing the
        // Boolean directly would throw NullPointerException on null.
        dest.writeByte((byte) ((haveReword != null && haveReword) ? 1 : 0));
        dest.writeByte((byte) ((showReward != null && showReward) ? 1 : 0));
        dest.writeString(senderId);
        // Each Date becomes its epoch milliseconds, or -1 when null, which the constructor turns
        // back into null.
        dest.writeLong(applyOrderTime == null ? -1 : applyOrderTime.getTime());
        dest.writeLong(createTime == null ? -1 : createTime.getTime());
        dest.writeLong(takePackageTime == null ? -1 : takePackageTime.getTime());
        dest.writeLong(submitMailnoTime == null ? -1 : submitMailnoTime.getTime());
        dest.writeString(orderStatusDesc);
        dest.writeInt(payState);
        dest.writeString(poi);
        // The deprecated field keeps its slot so that the later reads stay aligned.
        dest.writeLong(predictGotDate);
        dest.writeString(validateStatusCode);
        dest.writeString(validateStatusDesc);
        dest.writeFloat(firstWeightPrice);
        dest.writeFloat(firstWeight);
        dest.writeFloat(addedWeightPrice);
        dest.writeFloat(addedWeight);
        dest.writeString(sourceTag);
        dest.writeString(orderSourceName);
        dest.writeByte((byte) (courierCanCancel ? 1 : 0));
        dest.writeString(rejectReason);
        dest.writeString(rejectImgUrl);
        dest.writeString(boxOpenCode);
        dest.writeInt(sendTypeCode);
        dest.writeString(sendTypeDesc);
        // rejectPackageTime is written after sendTypeDesc and before putInBoxDeadline, matching
        // the last two reads in the constructor.
        dest.writeLong(rejectPackageTime == null ? -1 : rejectPackageTime.getTime());
        dest.writeLong(putInBoxDeadline);
    }
}
