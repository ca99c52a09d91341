package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class ReceiverAbroadInfo implements Serializable {
    private String address;
    private String city;
    private String country;
    private String phone;
    private String postCode;
    private String realName;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getRealName() {
        return realName;
    }
}
