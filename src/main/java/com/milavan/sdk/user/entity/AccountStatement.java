/*
 * Models one account statement entry from the server: fastjson fills the private fields through
 * their JSON keys, and Parcelable lets the entry travel between Android components. The nested
 * OrderReward and the occurrence Date travel in the same parcel, the Date as epoch milliseconds.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order,
 * because a parcel holds values without names.
 */
package com.milavan.sdk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class AccountStatement implements Parcelable {
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "description")
    private String description;
    @JSONField(name = "basic_income")
    private String basicIncome;
    @JSONField(name = "order_reward")
    private OrderReward orderReward;
    @JSONField(name = "occur_time")
    private Date occurTime;
    @JSONField(name = "sender_name")
    private String senderName;
    /**
     * The short Java names cash and ggCoin map to the longer withdraw_item_ JSON keys, so incoming
     * JSON must use those keys for the values to arrive.
     */
    @JSONField(name = "withdraw_item_cash")
    private float cash;
    @JSONField(name = "withdraw_item_gg_coin")
    private float ggCoin;
    @JSONField(name = "mail_no")
    private String mailNo;
    @JSONField(name = "order_id")
    private String orderId;// 订单号
    @JSONField(name = "lp_code")
    private String lpCode;

    /**
     * Leaves every field null or 0 until the setters or the JSON mapping fill it.
     */
    public AccountStatement() {

    }

    public String getBasicIncome() {
        return basicIncome;
    }

    public float getCash() {
        return cash;
    }

    public String getDescription() {
        return description;
    }

    public float getGgCoin() {
        return ggCoin;
    }

    public String getLpCode() {
        return lpCode;
    }

    public String getMailNo() {
        return mailNo;
    }

    public Date getOccurTime() {
        return occurTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderReward getOrderReward() {
        return orderReward;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getType() {
        return type;
    }

    public void setBasicIncome(String basicIncome) {
        this.basicIncome = basicIncome;
    }

    public void setCash(float cash) {
        this.cash = cash;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGgCoin(float ggCoin) {
        this.ggCoin = ggCoin;
    }

    public void setLpCode(String lpCode) {
        this.lpCode = lpCode;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public void setOccurTime(Date occurTime) {
        this.occurTime = occurTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderReward(OrderReward orderReward) {
        this.orderReward = orderReward;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setType(String type) {
        this.type = type;
    }

    //******************************************************************************************************
    //
    // * Parcelable
    //
    //******************************************************************************************************

    public static final Creator<AccountStatement> CREATOR = new Creator<AccountStatement>() {
        // Rebuilds an entry through the protected Parcel constructor, which reads the fields back
        // in writing order.
        @Override
        public AccountStatement createFromParcel(Parcel source) {
            return new AccountStatement(source);
        }

        @Override
        public AccountStatement[] newArray(int size) {
            return new AccountStatement[size];
        }
    };

    /**
     * Reads the fields back in the order writeToParcel wrote them: three strings, the nested
     * reward, the time as a long, then the rest. A read out of order would shift every later value
     * onto the wrong field.
     */
    protected AccountStatement(Parcel in) {
        type = in.readString();
        description = in.readString();
        basicIncome = in.readString();
        // Uses OrderReward's own class loader so that its CREATOR can be found; a reward that was
        // parcelled as null comes back as null.
        orderReward = in.readParcelable(OrderReward.class.getClassLoader());
        // -1 marks a missing occur time
        long date = in.readLong();
        occurTime = (date == -1 ? null : new Date(date));
        senderName = in.readString();
        cash = in.readFloat();
        ggCoin = in.readFloat();
        mailNo = in.readString();
        orderId = in.readString();
        lpCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(description);
        dest.writeString(basicIncome);
        // Passes the caller's flags down to the nested reward, which parcels its own three fields
        // at this point in the stream.
        dest.writeParcelable(orderReward, flags);
        // A null time is written as -1L. Otherwise the millisecond value is written, so a Date
        // 1000 ms after the epoch is written as 1000 and read back as the same Date.
        dest.writeLong(occurTime == null ? -1L : occurTime.getTime());
        dest.writeString(senderName);
        dest.writeFloat(cash);
        dest.writeFloat(ggCoin);
        dest.writeString(mailNo);
        dest.writeString(orderId);
        dest.writeString(lpCode);
    }
}
