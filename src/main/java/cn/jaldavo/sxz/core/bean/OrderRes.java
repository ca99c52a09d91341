package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A pickup order in the order lists; passed between screens as a Parcelable, and serializable
 * inside a NewOrderRes page.
 */
public class OrderRes implements Parcelable, Serializable {
    private String orderId;
    private String isAuth;
    private boolean checked;
    private String billCode;
    private String payType;
    private String productType;
    private String status;
    private String fetchEndDate;
    private String orderDate;
    private String orderSource;
    private String rewardPrice;
    private String senderAddress;
    private String senderCity;
    private String senderDistrict;
    private String senderMobile;
    private String senderName;
    private String senderProvince;
    private String senderTown;
    private String systemTime;
    private String volumeWeight;
    private String weight;

    public OrderRes() {
    }

    protected OrderRes(Parcel in) {
        orderId = in.readString();
        isAuth = in.readString();
        checked = in.readByte() != 0;
        billCode = in.readString();
        payType = in.readString();
        productType = in.readString();
        status = in.readString();
        fetchEndDate = in.readString();
        orderDate = in.readString();
        orderSource = in.readString();
        rewardPrice = in.readString();
        senderAddress = in.readString();
        senderCity = in.readString();
        senderDistrict = in.readString();
        senderMobile = in.readString();
        senderName = in.readString();
        senderProvince = in.readString();
        senderTown = in.readString();
        systemTime = in.readString();
        volumeWeight = in.readString();
        weight = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(isAuth);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(billCode);
        dest.writeString(payType);
        dest.writeString(productType);
        dest.writeString(status);
        dest.writeString(fetchEndDate);
        dest.writeString(orderDate);
        dest.writeString(orderSource);
        dest.writeString(rewardPrice);
        dest.writeString(senderAddress);
        dest.writeString(senderCity);
        dest.writeString(senderDistrict);
        dest.writeString(senderMobile);
        dest.writeString(senderName);
        dest.writeString(senderProvince);
        dest.writeString(senderTown);
        dest.writeString(systemTime);
        dest.writeString(volumeWeight);
        dest.writeString(weight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderRes> CREATOR = new Creator<OrderRes>() {
        @Override
        public OrderRes createFromParcel(Parcel in) {
            return new OrderRes(in);
        }

        @Override
        public OrderRes[] newArray(int size) {
            return new OrderRes[size];
        }
    };

    public OrderRes(boolean checked, String orderId) {
        this.checked = checked;
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFetchEndDate() {
        return fetchEndDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getRewardPrice() {
        return rewardPrice;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public String getSenderDistrict() {
        return senderDistrict;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderProvince() {
        return senderProvince;
    }

    public String getSenderTown() {
        return senderTown;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public String getVolumeWeight() {
        return volumeWeight;
    }

    public String getWeight() {
        return weight;
    }
}
