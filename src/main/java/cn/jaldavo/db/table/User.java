package cn.jaldavo.db.table;

/**
 * 用户
 */
public class User {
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
    private String companyCategoryCode;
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
    private String avatar;
    private String token;
    private String expireAt;
    private String realNameStatus;
    private String identification;
    private boolean openPush;
    private int isCurrent;
    private String versionNo;

    public User() {
    }

    public User(String id, String code, String realName, String nickname, String gender, String signature, String idcard, String birthday, String duty, String scanRole, String isAir, String companyId, String companyCode, String companyName, String companyCategoryCode, String departmentId, String departmentCode, String departmentName, String provinceId, String province, String cityId, String city, String districtId, String district, String homeAddress, String mobile, String mobileValiated, String avatar, String token, String expireAt, String realNameStatus, String identification, boolean openPush, int isCurrent, String versionNo) {
        this.id = id;
        this.code = code;
        this.realName = realName;
        this.nickname = nickname;
        this.gender = gender;
        this.signature = signature;
        this.idcard = idcard;
        this.birthday = birthday;
        this.duty = duty;
        this.scanRole = scanRole;
        this.isAir = isAir;
        this.companyId = companyId;
        this.companyCode = companyCode;
        this.companyName = companyName;
        this.companyCategoryCode = companyCategoryCode;
        this.departmentId = departmentId;
        this.departmentCode = departmentCode;
        this.departmentName = departmentName;
        this.provinceId = provinceId;
        this.province = province;
        this.cityId = cityId;
        this.city = city;
        this.districtId = districtId;
        this.district = district;
        this.homeAddress = homeAddress;
        this.mobile = mobile;
        this.mobileValiated = mobileValiated;
        this.avatar = avatar;
        this.token = token;
        this.expireAt = expireAt;
        this.realNameStatus = realNameStatus;
        this.identification = identification;
        this.openPush = openPush;
        this.isCurrent = isCurrent;
        this.versionNo = versionNo;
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

    public void setCode(String code) {
        this.code = code;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getScanRole() {
        return scanRole;
    }

    public void setScanRole(String scanRole) {
        this.scanRole = scanRole;
    }

    public String getIsAir() {
        return isAir;
    }

    public void setIsAir(String isAir) {
        this.isAir = isAir;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCategoryCode() {
        return companyCategoryCode;
    }

    public void setCompanyCategoryCode(String companyCategoryCode) {
        this.companyCategoryCode = companyCategoryCode;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileValiated() {
        return mobileValiated;
    }

    public void setMobileValiated(String mobileValiated) {
        this.mobileValiated = mobileValiated;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public boolean isOpenPush() {
        return openPush;
    }

    public void setOpenPush(boolean openPush) {
        this.openPush = openPush;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

}
