/*
 * Holds twelve string fields describing an identity document and the file paths of its front and
 * reverse images, and passes them between Android components as a Parcelable. Callers fill it
 * through the setters. writeToParcel and the Parcel constructor move the twelve strings in one
 * fixed sequence, and that shared sequence is the only thing that keeps them in agreement.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RealNameBean implements Parcelable {

    /**
     * The field order here differs from the parcel order. The parcel sequence starts name, gender,
     * nation, birth, so any change must follow writeToParcel, not this list.
     */
    private String address;
    private String idcard;
    private String issuingAuthority;
    private String validUntil;
    private String birth;
    private String issuingDate;
    private String gender;
    private String name;
    private String validPeriod;
    private String nation;
    private String frontPath;
    private String reversePath;

    /**
     * Leaves every field null; values arrive through the setters.
     */
    public RealNameBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes. Parcel stores values by position only,
     * so swapping two reads would silently put, for example, the nation string into gender. A null
     * written by writeString comes back as null.
     */
    protected RealNameBean(Parcel in) {
        name = in.readString();
        gender = in.readString();
        nation = in.readString();
        birth = in.readString();
        address = in.readString();
        idcard = in.readString();
        issuingAuthority = in.readString();
        validPeriod = in.readString();
        issuingDate = in.readString();
        validUntil = in.readString();
        frontPath = in.readString();
        reversePath = in.readString();
    }

    /**
     * Android looks this factory up by the name CREATOR when unparceling. newArray only allocates
     * a null-filled array of the given size.
     */
    public static final Creator<RealNameBean> CREATOR = new Creator<RealNameBean>() {
        @Override
        public RealNameBean createFromParcel(Parcel in) {
            return new RealNameBean(in);
        }

        @Override
        public RealNameBean[] newArray(int size) {
            return new RealNameBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getBirth() {
        return birth;
    }

    public String getFrontPath() {
        return frontPath;
    }

    public String getGender() {
        return gender;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getIssuingDate() {
        return issuingDate;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getReversePath() {
        return reversePath;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setFrontPath(String frontPath) {
        this.frontPath = frontPath;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public void setIssuingDate(String issuingDate) {
        this.issuingDate = issuingDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setReversePath(String reversePath) {
        this.reversePath = reversePath;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to the class must be written here and read in the constructor at the same
        // position. Otherwise every later value shifts by one slot.
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(nation);
        dest.writeString(birth);
        dest.writeString(address);
        dest.writeString(idcard);
        dest.writeString(issuingAuthority);
        dest.writeString(validPeriod);
        dest.writeString(issuingDate);
        dest.writeString(validUntil);
        dest.writeString(frontPath);
        dest.writeString(reversePath);
    }
}
