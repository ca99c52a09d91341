package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class RespSmsPriceBean implements Serializable {
    private String msgUnivalence;

    public String getMsgUnivalence() {
        return msgUnivalence;
    }
}
