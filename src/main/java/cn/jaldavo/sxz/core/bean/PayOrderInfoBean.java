package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class PayOrderInfoBean implements Serializable {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
