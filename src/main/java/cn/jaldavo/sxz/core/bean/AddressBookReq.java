package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AddressBookReq implements Serializable, Parcelable {
    // Parcelled as its serialized form, so it travels in intents and bundles.
    public static final Creator<AddressBookReq> CREATOR = new Creator<AddressBookReq>() {
        @Override
        public AddressBookReq createFromParcel(Parcel in) {
            return (AddressBookReq) in.readSerializable();
        }

        @Override
        public AddressBookReq[] newArray(int size) {
            return new AddressBookReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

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
    private String goodsTypeCode;
    private String goodsTypeName;
    private String payForGoodsPrice;
    private String payMode;
    private String price;
    private String productType;
    private String town;
    private String townCode;
    private boolean editFreight;
    private String country;
    private String countryCode;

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

    public String getCustomerCode() {
        return customerCode;
    }

    public String getGoodsTypeCode() {
        return goodsTypeCode;
    }

    public void setGoodsTypeCode(String goodsTypeCode) {
        this.goodsTypeCode = goodsTypeCode;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getMyId() {
        return myId;
    }

    public String getPayForGoodsPrice() {
        return payForGoodsPrice;
    }

    public void setPayForGoodsPrice(String payForGoodsPrice) {
        this.payForGoodsPrice = payForGoodsPrice;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getTown() {
        return town;
    }

    public String getTownCode() {
        return townCode;
    }

    public boolean isEditFreight() {
        return editFreight;
    }

    public void setEditFreight(boolean editFreight) {
        this.editFreight = editFreight;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
