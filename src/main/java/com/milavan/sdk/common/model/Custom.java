/*
 * Custom describes a person's contact and location: name, phone numbers, postal address parts, box
 * address and map coordinates, filled from JSON and carried across components as a Parcel. Four
 * address getters (address, area, city, province) turn null into an empty string, while the other
 * getters return the stored value unchanged. Coordinates start at a sentinel of -1000 rather than
 * null or 0. writeToParcel and the protected constructor use one shared field order, and the
 * boolean is carried as a single byte.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Custom implements Parcelable {

    @JSONField(name = "name")
    private String name;
    @JSONField(name = "avatar_url")
    private String avatarUrl;
    @JSONField(name = "phone")
    private String phone;
    @JSONField(name = "address")
    private String address;
    @JSONField(name = "area_id")
    private String areaId;
    @JSONField(name = "prov_name")
    private String provName;
    @JSONField(name = "area_name")
    private String areaName;
    @JSONField(name = "zip_code")
    private String zipCode;
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "latitude")
    private Double latitude;
    @JSONField(name = "longitude")
    private Double longitude;
    @JSONField(name = "alicom_tiny_phone_no")
    private String aliPhoneNo;
    @JSONField(name = "tiny_phone_no_valid")
    private boolean aliTinyPhoneValid;
    @JSONField(name = "box_address")
    private String boxAddress;

    public Custom() {
        // -1000 marks an unknown position
        latitude = -1000D;
        longitude = -1000D;
    }

    protected Custom(Parcel in) {
        // Each read here pairs with the write at the same position in writeToParcel, 14 values in
        // all. Adding a field means inserting it at the same place in both methods.
        name = in.readString();
        avatarUrl = in.readString();
        phone = in.readString();
        address = in.readString();
        areaId = in.readString();
        provName = in.readString();
        areaName = in.readString();
        zipCode = in.readString();
        cityName = in.readString();
        // readDouble returns a primitive that is autoboxed into the Double field, so after
        // unparcelling both coordinates are non-null.
        latitude = in.readDouble();
        longitude = in.readDouble();
        aliPhoneNo = in.readString();
        // The boolean travels as a byte: 1 reads as true and any other value reads as false.
        aliTinyPhoneValid = in.readByte() == 1;
        boxAddress = in.readString();
    }

    public String getAddress() {
        // Null becomes "" so that joining the province, city, area and address never produces the
        // text "null". getAreaName, getCityName and getProvName follow the same rule, unlike the
        // other getters.
        return address == null ? "" : address;
    }

    public String getAliPhoneNo() {
        return aliPhoneNo;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBoxAddress() {
        return boxAddress;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    /**
     * Returns the raw value, which is -1000 when no position has been set.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvName() {
        return provName == null ? "" : provName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isAliTinyPhoneValid() {
        return aliTinyPhoneValid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAliPhoneNo(String aliPhoneNo) {
        this.aliPhoneNo = aliPhoneNo;
    }

    public void setAliTinyPhoneValid(boolean aliTinyPhoneValid) {
        this.aliTinyPhoneValid = aliTinyPhoneValid;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBoxAddress(String boxAddress) {
        this.boxAddress = boxAddress;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Passing null replaces the sentinel, so callers that test for -1000 will not see an unknown
     * position as -1000.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(avatarUrl);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(areaId);
        dest.writeString(provName);
        dest.writeString(areaName);
        dest.writeString(zipCode);
        dest.writeString(cityName);
        // writeDouble takes a primitive, so the Double field is unboxed here.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(aliPhoneNo);
        // Writes 1 for true and 0 for false, matching the == 1 test on read.
        dest.writeByte((byte) (aliTinyPhoneValid ? 1 : 0));
        dest.writeString(boxAddress);
    }


    public static final Creator<Custom> CREATOR = new Creator<Custom>() {
        @Override
        public Custom createFromParcel(Parcel in) {
            return new Custom(in);
        }

        @Override
        public Custom[] newArray(int size) {
            return new Custom[size];
        }
    };
}
