package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class RespOrderListBean implements Serializable {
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
