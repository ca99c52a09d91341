package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class IDCardRequest implements Serializable {
    private String address;
    private String birthday;
    private String faceRecogPhotoUrl;
    private String idNo;
    private String idPhotoUrl;
    private String imgOneUrl;
    private String imgTwoUrl;
    private String issuingAuth;
    private String name;
    private String nation;
    private String sex;
    private String validDate;
    private String mobile;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFaceRecogPhotoUrl(String faceRecogPhotoUrl) {
        this.faceRecogPhotoUrl = faceRecogPhotoUrl;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdPhotoUrl(String idPhotoUrl) {
        this.idPhotoUrl = idPhotoUrl;
    }

    public void setImgOneUrl(String imgOneUrl) {
        this.imgOneUrl = imgOneUrl;
    }

    public void setImgTwoUrl(String imgTwoUrl) {
        this.imgTwoUrl = imgTwoUrl;
    }

    public void setIssuingAuth(String issuingAuth) {
        this.issuingAuth = issuingAuth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
