package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class FreshCheckResp implements Serializable {
    private String orderType;

    public String getOrderType() {
        return orderType;
    }
}
