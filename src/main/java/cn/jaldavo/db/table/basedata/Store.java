/*
 * Stores one warehouse entry, with code, name, two contact numbers, address and validity, version
 * and source markers, all as Strings. As a Parcelable, writeToParcel writes the nine fields in
 * declaration order and the protected Parcel constructor reads them back in that order; CREATOR is
 * the entry point Android uses. Reading is purely positional, so any change to the field list must
 * be made at the same spot in both methods. No method validates or formats the stored values.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

public class Store implements Parcelable {
    private String id;//主键
    private String storeCode;//仓编码
    private String storeName;//仓名称
    /**
     * Kept separate from phone below; both are unparsed strings.
     */
    private String tel;//仓电话
    private String phone;//仓手机
    private String address;//仓地址
    /**
     * Text flag, so comparisons with "0" or "1" must be string comparisons.
     */
    private String status;//是否有效 0-有效  1-无效
    private String versionNo;//版本号
    private String dataType;//数据来源

    public Store() {
    }

    /**
     * Nine Strings by position; tel and phone sit next to each other, so swapping them compiles
     * unnoticed.
     */
    public Store(String id, String storeCode, String storeName, String tel, String phone, String address, String status, String versionNo, String dataType) {
        this.id = id;
        this.storeCode = storeCode;
        this.storeName = storeName;
        this.tel = tel;
        this.phone = phone;
        this.address = address;
        this.status = status;
        this.versionNo = versionNo;
        this.dataType = dataType;
    }


    /**
     * Protected so a subclass can reuse it; the reads must mirror writeToParcel one for one.
     */
    protected Store(Parcel in) {
        id = in.readString();
        storeCode = in.readString();
        storeName = in.readString();
        tel = in.readString();
        phone = in.readString();
        address = in.readString();
        status = in.readString();
        versionNo = in.readString();
        dataType = in.readString();
    }

    /**
     * Looked up by name during unparcelling, so name and public static final modifiers must stay.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            // The new array holds only nulls.
            return new Store[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTel() {
        return tel;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(storeCode);
        dest.writeString(storeName);
        dest.writeString(tel);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(status);
        dest.writeString(versionNo);
        dest.writeString(dataType);
    }
}
