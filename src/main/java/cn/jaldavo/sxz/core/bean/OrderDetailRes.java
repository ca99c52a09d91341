package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class OrderDetailRes implements Serializable {
    private String orderId;
    private String status;
    private String payType;
    private String billCode;
    private String productType;
    private String sendMobile;
    private String monthCustomer;
    private String sendName;
    private String weight;
    private String recAddress;
    private String recArea;
    private String recCity;
    private String recProv;
    private String sendAddress;
    private String sendArea;
    private String sendCity;
    private String sendProv;
    private String goodsPayMent;
    private String jiBao;
    private String printMark;
    private String recMobile;
    private String recName;
    private String volumeWeight;
    private String recTown;
    private String sendTown;

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getPayType() {
        return payType;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getProductType() {
        return productType;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getMonthCustomer() {
        return monthCustomer;
    }

    public String getSendName() {
        return sendName;
    }

    public String getWeight() {
        return weight;
    }

    public String getRecAddress() {
        return recAddress;
    }

    public String getRecArea() {
        return recArea;
    }

    public String getRecCity() {
        return recCity;
    }

    public String getRecProv() {
        return recProv;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendArea() {
        return sendArea;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendProv() {
        return sendProv;
    }

    public String getGoodsPayMent() {
        return goodsPayMent;
    }

    public String getJiBao() {
        return jiBao;
    }

    public String getPrintMark() {
        return printMark;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public String getRecName() {
        return recName;
    }

    public String getVolumeWeight() {
        return volumeWeight;
    }

    public String getRecTown() {
        return recTown;
    }

    public String getSendTown() {
        return sendTown;
    }
}
