/*
 * Holds the result of a real-name lookup together with contact and region details, all as plain
 * strings, and lets the object be passed through an Android Parcel. The protected Parcel
 * constructor and writeToParcel work as a pair. writeToParcel emits the twenty-two fields in a
 * fixed sequence, and the constructor reads them back in exactly that sequence when CREATOR
 * rebuilds the object. The getters and setters do no checking or conversion, so any field may be
 * null or empty.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain mutable bean. Every field is a String, so values such as expire or sex are kept exactly
 * as received, and any parsing or validation is up to the caller.
 */
public class RespAnYiDiRealNameBean implements Parcelable {

    /**
     * The fields from name through remark form the first block of the parcel. They are written and
     * read in declaration order before the contact and region fields below.
     */
    private String name;
    private String card_type;
    private String sid;
    private String sex;
    private String nationality;
    private String issued_by;
    private String card_address;
    private String expire;
    private String infocode;
    private String img_url;
    private String remark;

    /**
     * phone and address are independent of receiver_phone and receiver_address further down. No
     * field is derived from another, and a setter on one leaves the other untouched.
     */
    private String phone;   //	联系手机（发货人）
    private String address; //	联系地址（发货人）

    private String receiver_phone;  //	联系手机
    private String receiver_address;    //	联系地址

    /**
     * The plain province, city and district and the receiver_ versions are separate fields. Each
     * pair is set and parcelled on its own.
     */
    private String province;
    private String city;
    private String district;

    private String receiver_province;
    private String receiver_city;
    private String receiver_district;

    private String receiver_name;   //	联系人

    /**
     * Leaves every field null. That still parcels correctly, because Parcel.writeString accepts
     * null and readString returns it as null.
     */
    public RespAnYiDiRealNameBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. A mismatch does not fail; it silently
     * shifts values. For example, swapping the sid and card_type reads would put the sid text into
     * card_type. Any new field must be added at the same position in both methods.
     */
    protected RespAnYiDiRealNameBean(Parcel in) {
        name = in.readString();
        card_type = in.readString();
        sid = in.readString();
        sex = in.readString();
        nationality = in.readString();
        issued_by = in.readString();
        card_address = in.readString();
        expire = in.readString();
        infocode = in.readString();
        img_url = in.readString();
        remark = in.readString();

        // This block starts at the twelfth string in the parcel, which matches the blank-line
        // split in writeToParcel.
        phone = in.readString();
        address = in.readString();
        receiver_phone = in.readString();
        receiver_address = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        receiver_province = in.readString();
        receiver_city = in.readString();
        receiver_district = in.readString();
        receiver_name = in.readString();
    }


    /**
     * Android finds this public static field named CREATOR to rebuild instances. createFromParcel
     * hands the parcel to the protected constructor. newArray only allocates an array of the
     * requested size with every slot null.
     */
    public static final Creator<RespAnYiDiRealNameBean> CREATOR = new Creator<RespAnYiDiRealNameBean>() {
        @Override
        public RespAnYiDiRealNameBean createFromParcel(Parcel in) {
            return new RespAnYiDiRealNameBean(in);
        }

        @Override
        public RespAnYiDiRealNameBean[] newArray(int size) {
            return new RespAnYiDiRealNameBean[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors; only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getCard_address() {
        return card_address;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getExpire() {
        return expire;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getInfocode() {
        return infocode;
    }

    public String getIssued_by() {
        return issued_by;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public String getReceiver_city() {
        return receiver_city;
    }

    public String getReceiver_district() {
        return receiver_district;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getReceiver_province() {
        return receiver_province;
    }

    public String getRemark() {
        return remark;
    }

    public String getSex() {
        return sex;
    }

    public String getSid() {
        return sid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCard_address(String card_address) {
        this.card_address = card_address;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public void setIssued_by(String issued_by) {
        this.issued_by = issued_by;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public void setReceiver_city(String receiver_city) {
        this.receiver_city = receiver_city;
    }

    public void setReceiver_district(String receiver_district) {
        this.receiver_district = receiver_district;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public void setReceiver_province(String receiver_province) {
        this.receiver_province = receiver_province;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * flags is ignored because only strings are written. The sequence here is the contract the
     * Parcel constructor depends on. A round trip keeps null fields null and gives a copy equal
     * field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.card_type);
        dest.writeString(this.sid);
        dest.writeString(this.sex);
        dest.writeString(this.nationality);
        dest.writeString(this.issued_by);
        dest.writeString(this.card_address);
        dest.writeString(this.expire);
        dest.writeString(this.infocode);
        dest.writeString(this.img_url);
        dest.writeString(this.remark);

        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.receiver_phone);
        dest.writeString(this.receiver_address);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.receiver_province);
        dest.writeString(this.receiver_city);
        dest.writeString(this.receiver_district);
        dest.writeString(this.receiver_name);
    }
}
