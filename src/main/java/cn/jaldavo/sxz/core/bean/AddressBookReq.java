package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class AddressBookReq implements Serializable {
    private String area;
    private String city;
    private String prov;
    private String areaCode;
    private String cityCode;
    private String provCode;
    private String address;
    private String phone;
    private String name;
    private String myId;
    private String freight;
    private String weight;
    private String idCard;
    private String customerCode;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public String getFreight() {
        return freight;
    }

    public String getWeight() {
        return weight;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
}
