package cn.jaldavo.android.bluetoothlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 国际件收件人信息（打印用）
 */
public class ReceiverAbroadPrintInfo implements Parcelable {
    private String realName;
    private String phone;
    private String country;
    private String city;
    private String address;

    public ReceiverAbroadPrintInfo(String realName, String phone, String country, String city, String address) {
        this.realName = realName;
        this.phone = phone;
        this.country = country;
        this.city = city;
        this.address = address;
    }

    protected ReceiverAbroadPrintInfo(Parcel in) {
        realName = in.readString();
        phone = in.readString();
        country = in.readString();
        city = in.readString();
        address = in.readString();
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(realName);
        parcel.writeString(phone);
        parcel.writeString(country);
        parcel.writeString(city);
        parcel.writeString(address);
    }

    public static final Creator<ReceiverAbroadPrintInfo> CREATOR = new Creator<ReceiverAbroadPrintInfo>() {
        @Override
        public ReceiverAbroadPrintInfo createFromParcel(Parcel in) {
            return new ReceiverAbroadPrintInfo(in);
        }

        @Override
        public ReceiverAbroadPrintInfo[] newArray(int size) {
            return new ReceiverAbroadPrintInfo[size];
        }
    };
}
