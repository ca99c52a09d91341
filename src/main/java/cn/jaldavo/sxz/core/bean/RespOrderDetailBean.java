package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class RespOrderDetailBean implements Serializable {
    private String customerNo;
    private String tranFee;
    private String receiverName;
    private String receiverMobile;
    private String receiverProv;
    private String receiverCity;
    private String receiverArea;
    private String receiverAddress;
    private String senderName;
    private String senderMobile;
    private String senderProv;
    private String senderCity;
    private String senderArea;
    private String senderAddress;

    public String getCustomerNo() {
        return customerNo;
    }

    public String getTranFee() {
        return tranFee;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverProv() {
        return receiverProv;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverArea() {
        return receiverArea;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getSenderProv() {
        return senderProv;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public String getSenderArea() {
        return senderArea;
    }

    public String getSenderAddress() {
        return senderAddress;
    }
}
