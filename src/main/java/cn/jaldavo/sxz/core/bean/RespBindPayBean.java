package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class RespBindPayBean implements Serializable {
    private String email;

    public String getEmail() {
        return email;
    }
}
