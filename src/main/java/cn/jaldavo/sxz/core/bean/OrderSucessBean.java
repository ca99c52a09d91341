package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class OrderSucessBean implements Serializable {
    private OrderDetailRes orderDetail;
    private String bigWord;
    private String packagePlace;
    private String recMobile;
    private String sendMobile;
    private String wayBillNo;

    public OrderDetailRes getOrderDetail() {
        return orderDetail;
    }

    public String getBigWord() {
        return bigWord;
    }

    public String getPackagePlace() {
        return packagePlace;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public String getWayBillNo() {
        return wayBillNo;
    }
}
