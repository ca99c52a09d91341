/*
 * Carries the text for a user QR print (a type number, title, user code, name, company and phone)
 * and passes between components as a Parcelable. StoPrinterHelper.printQrCode receives it together
 * with a QR bitmap.
 */
package cn.jaldavo.android.bluetoothlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPrintBean implements Parcelable{
    /**
     * 类型:1:打印任务单
     */
    private int type;
    /**
     * 顶部标题：任务单标题
     */
    private String topTitle;
    /**
     * 用户工号:如：339
     */
    private String userCode;
    /**
     * 用户姓名：如：啦啦啦
     */
    private String userName;
    /**
     *公司名称
     */
    private String companyName;
    /**
     * 电话
     */
    private String phoneNumber;

    /**
     * Leaves type at 0 and every string null until set.
     */
    public UserPrintBean() {
    }

    /**
     * Reads the int type first and then the five strings, in the same order writeToParcel writes
     * them. Changing either side alone misreads every later field.
     */
    protected UserPrintBean(Parcel in) {
        type = in.readInt();
        topTitle = in.readString();
        userCode = in.readString();
        userName = in.readString();
        companyName = in.readString();
        phoneNumber = in.readString();
    }

    /**
     * The static field Android uses to rebuild this bean from a Parcel.
     */
    public static final Creator<UserPrintBean> CREATOR = new Creator<UserPrintBean>() {
        @Override
        public UserPrintBean createFromParcel(Parcel in) {
            return new UserPrintBean(in);
        }

        @Override
        public UserPrintBean[] newArray(int size) {
            return new UserPrintBean[size];
        }
    };

    public String getCompanyName() {
        return companyName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTopTitle() {
        return topTitle;
    }

    /**
     * Returns 0 when never set, because type is a primitive int.
     */
    public int getType() {
        return type;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // type is written as an int, so unlike the strings after it, it can never be null.
        parcel.writeInt(type);
        parcel.writeString(topTitle);
        parcel.writeString(userCode);
        parcel.writeString(userName);
        parcel.writeString(companyName);
        parcel.writeString(phoneNumber);
    }
}
