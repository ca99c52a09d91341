package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class BaseInfoBean implements Serializable {
    private String code;
    private String name;

    public BaseInfoBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
