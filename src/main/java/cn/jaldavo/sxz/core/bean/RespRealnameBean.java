package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class RespRealnameBean implements Serializable {
    private String valididcardCode;
    private String name;
    private String valididcardType;
    private String area;
    private String areaCode;
    private String city;
    private String cityCode;
    private String prov;
    private String provCode;
    private String mobilephone;
    private String id;
    private String addressDetailed;
    private List<ReqRealnameCustomersBean.MailListBean> mailList;
    private String mobile;

    public String getValididcardCode() {
        return valididcardCode;
    }

    public void setValididcardCode(String valididcardCode) {
        this.valididcardCode = valididcardCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValididcardType() {
        return valididcardType;
    }

    public void setValididcardType(String valididcardType) {
        this.valididcardType = valididcardType;
    }

    public String getArea() {
        return area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProv() {
        return prov;
    }

    public String getProvCode() {
        return provCode;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getId() {
        return id;
    }

    public void setAddressDetailed(String addressDetailed) {
        this.addressDetailed = addressDetailed;
    }

    public void setMailList(List<ReqRealnameCustomersBean.MailListBean> mailList) {
        this.mailList = mailList;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
