package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class OrderRes implements Serializable {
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

    public OrderRes() {
    }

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
}
