/*
 * Holds five String values, a function type, a timestamp, a custom UTF-8 payload, a partner code
 * and a signature string, set either at once through the five-argument constructor or one by one
 * through setters. The values pass through an Android Parcel in one fixed order, and toString
 * renders all five on one line.
 */
package cn.jaldavo.sxz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageEntity implements Parcelable {
    /** 功能类型 */
    private String function;
    /** 时间戳 */
    private String timestamp;
    /** 自定义的UTF-8字符串 */
    private String logisticsInfo;
    /** 合作方编码 */
    private String partnerCode;
    /** 自定义的签名字符串 */
    private String signer;

    public MessageEntity() {
    }

    /**
     * Assigns the arguments in the order function, timestamp, logisticsInfo, partnerCode, signer;
     * all five are Strings, so swapped arguments compile without any warning.
     */
    public MessageEntity(String function, String timestamp, String logisticsInfo, String partnerCode, String signer) {
        this.function = function;
        this.timestamp = timestamp;
        this.logisticsInfo = logisticsInfo;
        this.partnerCode = partnerCode;
        this.signer = signer;
    }

    /**
     * Reads the five strings in the same order writeToParcel writes them; changing one side alone
     * misassigns every later value.
     */
    protected MessageEntity(Parcel in) {
        function = in.readString();
        timestamp = in.readString();
        logisticsInfo = in.readString();
        partnerCode = in.readString();
        signer = in.readString();
    }

    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    public String getFunction() {
        return function;
    }

    public String getLogisticsInfo() {
        return logisticsInfo;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getSigner() {
        return signer;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setLogisticsInfo(String logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields print as the text null, so an entity with only function set to X gives
        // MessageEntity [function=X, timestamp=null, logisticsInfo=null, partnerCode=null,
        // signer=null]; signer and logisticsInfo appear in full.
        builder.append("MessageEntity [function=").append(function).append(", timestamp=").append(timestamp).append(", logisticsInfo=").append(logisticsInfo).append(", partnerCode=").append(partnerCode).append(", signer=").append(signer).append("]");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(function);
        dest.writeString(timestamp);
        dest.writeString(logisticsInfo);
        dest.writeString(partnerCode);
        dest.writeString(signer);
    }
}
