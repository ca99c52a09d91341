/*
 * Request bean holding an order's total amount, title, order number, pay channel, system code,
 * payer type, auth code and an employee code, all as strings, and parcelable for passing between
 * Android components. Seven of the eight fields go through writeToParcel and the Parcel
 * constructor in one shared sequence starting with totalAmount.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqAlipayOrdersBean implements Parcelable {
    // empCode is not written to or read from the parcel
    private String empCode;
    /**
     * totalAmount is a string, and the bean does no parsing, rounding or currency handling, so the
     * caller decides its format.
     */
    private String totalAmount;
    private String title;
    private String orderNo;
    private String payChannel;
    private String systemCode;
    private String payerType;
    private String authCode;

    public ReqAlipayOrdersBean() {
    }

    /**
     * Reads seven strings in the same order writeToParcel writes them. A mismatch shifts values;
     * for example, title could end up in totalAmount.
     */
    protected ReqAlipayOrdersBean(Parcel in) {
        totalAmount = in.readString();
        title = in.readString();
        orderNo = in.readString();
        payChannel = in.readString();
        systemCode = in.readString();
        payerType = in.readString();
        authCode = in.readString();
    }

    /**
     * Android looks this factory up by name when unparceling this type; newArray only allocates.
     */
    public static final Creator<ReqAlipayOrdersBean> CREATOR = new Creator<ReqAlipayOrdersBean>() {
        @Override
        public ReqAlipayOrdersBean createFromParcel(Parcel in) {
            return new ReqAlipayOrdersBean(in);
        }

        @Override
        public ReqAlipayOrdersBean[] newArray(int size) {
            return new ReqAlipayOrdersBean[size];
        }
    };

    public String getAuthCode() {
        return authCode;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayerType() {
        return payerType;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor: totalAmount, title, orderNo,
        // payChannel, systemCode, payerType, authCode.
        dest.writeString(totalAmount);
        dest.writeString(title);
        dest.writeString(orderNo);
        dest.writeString(payChannel);
        dest.writeString(systemCode);
        dest.writeString(payerType);
        dest.writeString(authCode);
    }
}
