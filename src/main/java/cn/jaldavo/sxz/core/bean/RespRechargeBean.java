package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class RespRechargeBean implements Serializable {
    private String body;
    private String outTradeNo;
    private String qrCode;

    public String getBody() {
        return body;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getQrCode() {
        return qrCode;
    }
}
