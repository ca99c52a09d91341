package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class Organize implements Serializable {
    private String fullName;
    private String id;
    private String code;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }
}
