// Stand-in for the host's bridge: the courier account the host signed in (filled from JSON,
// e.g. the back-end stand-in's seed, by whoever signs in).
package com.milavan.wireless.bridge.service.user;

public class StoUser {
    private String id;
    private String code;
    private String realName;
    private String nickname;
    private String gender;
    private String signature;
    private String idcard;
    private String birthday;
    private String duty;
    private String scanRole;
    private String isAir;
    private String companyId;
    private String companyCode;
    private String companyName;
    private String departmentId;
    private String departmentCode;
    private String departmentName;
    private String provinceId;
    private String province;
    private String cityId;
    private String city;
    private String districtId;
    private String district;
    private String homeAddress;
    private String mobile;
    private String mobileValiated;
    private String token;
    private String expireAt;
    private String realNameStatus;
    private String companyCategoryCode;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getSignature() {
        return signature;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDuty() {
        return duty;
    }

    public String getScanRole() {
        return scanRole;
    }

    public String getIsAir() {
        return isAir;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvince() {
        return province;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrict() {
        return district;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileValiated() {
        return mobileValiated;
    }

    public String getToken() {
        return token;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public String getCompanyCategoryCode() {
        return companyCategoryCode;
    }
}
