package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class RealAuthInfo implements Serializable {
    private String idNo;
    private String mobile;
    private String name;

    public String getIdNo() {
        return idNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
