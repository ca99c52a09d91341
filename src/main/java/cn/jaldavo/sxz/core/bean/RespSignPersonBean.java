package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class RespSignPersonBean implements Serializable {
    private String name;
    private String code;
    private String id;
    private String billCode;
    private String codAmount;
    private String success;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getCodAmount() {
        return codAmount;
    }

    public String getSuccess() {
        return success;
    }
}
