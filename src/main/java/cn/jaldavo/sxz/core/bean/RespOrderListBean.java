package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order in the payment lists; passed between screens as a Parcelable.
 */
public class RespOrderListBean implements Parcelable {
    private boolean checked;
    private String rewardPrice;
    private String tranFee;
    private String orderId;
    private String empCode;
    private String orderNo;
    private String payChannel;
    private String payerType;
    private String systemCode;
    private String title;
    private String totalAmount;
    private String senderMobile;
    private String senderName;
    private String status;

    public RespOrderListBean() {
    }

    protected RespOrderListBean(Parcel in) {
        checked = in.readByte() != 0;
        rewardPrice = in.readString();
        tranFee = in.readString();
        orderId = in.readString();
        empCode = in.readString();
        orderNo = in.readString();
        payChannel = in.readString();
        payerType = in.readString();
        systemCode = in.readString();
        title = in.readString();
        totalAmount = in.readString();
        senderMobile = in.readString();
        senderName = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(rewardPrice);
        dest.writeString(tranFee);
        dest.writeString(orderId);
        dest.writeString(empCode);
        dest.writeString(orderNo);
        dest.writeString(payChannel);
        dest.writeString(payerType);
        dest.writeString(systemCode);
        dest.writeString(title);
        dest.writeString(totalAmount);
        dest.writeString(senderMobile);
        dest.writeString(senderName);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RespOrderListBean> CREATOR = new Creator<RespOrderListBean>() {
        @Override
        public RespOrderListBean createFromParcel(Parcel in) {
            return new RespOrderListBean(in);
        }

        @Override
        public RespOrderListBean[] newArray(int size) {
            return new RespOrderListBean[size];
        }
    };
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getRewardPrice() {
        return rewardPrice;
    }

    public String getTranFee() {
        return tranFee;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getStatus() {
        return status;
    }
}
