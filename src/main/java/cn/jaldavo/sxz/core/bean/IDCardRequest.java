package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** Real-name request; handed between screens as a Parcelable. */
public class IDCardRequest implements Serializable, Parcelable {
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

    public IDCardRequest() {
    }

    protected IDCardRequest(Parcel in) {
        address = in.readString();
        birthday = in.readString();
        faceRecogPhotoUrl = in.readString();
        idNo = in.readString();
        idPhotoUrl = in.readString();
        imgOneUrl = in.readString();
        imgTwoUrl = in.readString();
        issuingAuth = in.readString();
        name = in.readString();
        nation = in.readString();
        sex = in.readString();
        validDate = in.readString();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(birthday);
        dest.writeString(faceRecogPhotoUrl);
        dest.writeString(idNo);
        dest.writeString(idPhotoUrl);
        dest.writeString(imgOneUrl);
        dest.writeString(imgTwoUrl);
        dest.writeString(issuingAuth);
        dest.writeString(name);
        dest.writeString(nation);
        dest.writeString(sex);
        dest.writeString(validDate);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IDCardRequest> CREATOR = new Creator<IDCardRequest>() {
        @Override
        public IDCardRequest createFromParcel(Parcel in) {
            return new IDCardRequest(in);
        }

        @Override
        public IDCardRequest[] newArray(int size) {
            return new IDCardRequest[size];
        }
    };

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
