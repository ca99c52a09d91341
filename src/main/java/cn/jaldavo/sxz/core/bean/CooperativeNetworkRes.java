/*
 * Holds eleven values: company name and code, a contact name and mobile, province, city, district,
 * address, a description, an int Enabled value and an access token. Each has a plain getter and
 * setter. The class implements Parcelable so an instance can be passed between Android components.
 * writeToParcel and the Parcel constructor handle the fields in one shared sequence that differs
 * from the declaration order, and CREATOR calls that constructor to rebuild instances.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CooperativeNetworkRes implements Parcelable {

    private String AccessToken;
    private String Address;
    private String City;
    private String CompanyCode;
    private String CompanyName;
    private String Description;
    private String District;
    /**
     * Enabled is the only int field, so it is written with writeInt and read with readInt at the
     * fourth position, between Address and City.
     */
    private int Enabled;
    private String Mobile;
    private String Province;
    private String RealName;

    /**
     * Leaves every string null and Enabled at 0, for callers that fill the object through the
     * setters.
     */
    public CooperativeNetworkRes() {
    }


    /**
     * Reads in exactly the sequence writeToParcel writes: CompanyName, Description, Address,
     * Enabled, City, RealName, Mobile, District, CompanyCode, Province, AccessToken. Adding or
     * moving a field here without the same change in writeToParcel shifts every later read onto
     * the wrong value, and strings swap silently with no error.
     */
    protected CooperativeNetworkRes(Parcel in) {
        CompanyName = in.readString();
        Description = in.readString();
        Address = in.readString();
        Enabled = in.readInt();
        City = in.readString();
        RealName = in.readString();
        Mobile = in.readString();
        District = in.readString();
        CompanyCode = in.readString();
        Province = in.readString();
        AccessToken = in.readString();
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public String getAddress() {
        return Address;
    }

    public String getCity() {
        return City;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getDescription() {
        return Description;
    }

    public String getDistrict() {
        return District;
    }

    public int getEnabled() {
        return Enabled;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getProvince() {
        return Province;
    }

    public String getRealName() {
        return RealName;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public void setEnabled(int enabled) {
        Enabled = enabled;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Writes each field once; writeString accepts null, and readString in the constructor returns
     * it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CompanyName);
        dest.writeString(Description);
        dest.writeString(Address);
        dest.writeInt(Enabled);
        dest.writeString(City);
        dest.writeString(RealName);
        dest.writeString(Mobile);
        dest.writeString(District);
        dest.writeString(CompanyCode);
        dest.writeString(Province);
        dest.writeString(AccessToken);
    }

    /**
     * Android looks up this static CREATOR field to unparcel the type. createFromParcel delegates
     * to the Parcel constructor, and newArray allocates an array whose slots start null.
     */
    public static final Creator<CooperativeNetworkRes> CREATOR = new Creator<CooperativeNetworkRes>() {
        @Override
        public CooperativeNetworkRes createFromParcel(Parcel in) {
            return new CooperativeNetworkRes(in);
        }

        @Override
        public CooperativeNetworkRes[] newArray(int size) {
            return new CooperativeNetworkRes[size];
        }
    };
}
