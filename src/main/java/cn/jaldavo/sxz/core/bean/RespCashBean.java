/*
 * Stores nine string fields of a trade record and carries them through an Android Parcel.
 * writeToParcel writes them in declaration order. The protected constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RespCashBean implements Parcelable {

    private String tradeNo;
    /**
     * totalAmount stays a String, so no rounding or number formatting happens here. Callers must
     * parse it themselves and handle null or empty text.
     */
    private String totalAmount;
    private String status;
    private String payChannel;
    private String payeeAccount;
    private String payeeRealname;
    private String remark;
    /**
     * createTime and modifyTime are raw text, and this class enforces no format on them.
     */
    private String createTime;
    private String modifyTime;

    public RespCashBean() {
    }

    /**
     * Reads tradeNo first and modifyTime ninth, mirroring writeToParcel. Inserting a field in only
     * one of the two methods shifts every later value into the wrong field.
     */
    protected RespCashBean(Parcel in) {
        tradeNo = in.readString();
        totalAmount = in.readString();
        status = in.readString();
        payChannel = in.readString();
        payeeAccount = in.readString();
        payeeRealname = in.readString();
        remark = in.readString();
        createTime = in.readString();
        modifyTime = in.readString();
    }

    /**
     * Required by Parcelable. createFromParcel defers to the protected constructor, and newArray
     * allocates an array whose slots are all null.
     */
    public static final Creator<RespCashBean> CREATOR = new Creator<RespCashBean>() {
        @Override
        public RespCashBean createFromParcel(Parcel in) {
            return new RespCashBean(in);
        }

        @Override
        public RespCashBean[] newArray(int size) {
            return new RespCashBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getPayeeRealname() {
        return payeeRealname;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public void setPayeeRealname(String payeeRealname) {
        this.payeeRealname = payeeRealname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Null fields come back as null after a round trip, because writeString and readString both
     * support null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tradeNo);
        dest.writeString(this.totalAmount);
        dest.writeString(this.status);
        dest.writeString(this.payChannel);
        dest.writeString(this.payeeAccount);
        dest.writeString(this.payeeRealname);
        dest.writeString(this.remark);
        dest.writeString(this.createTime);
        dest.writeString(this.modifyTime);
    }
}
