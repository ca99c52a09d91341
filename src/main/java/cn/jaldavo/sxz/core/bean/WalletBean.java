/*
 * Holds a wallet record (id, user type, user id and balance, all as strings) and passes it between
 * Android components as a Parcelable whose constructor reads the four strings in the order
 * writeToParcel writes them.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletBean implements Parcelable {

    private String id;
    private String userType;
    private String userId;
    /**
     * Balance is text, so any amount formatting or arithmetic happens outside this class.
     */
    private String balance;

    protected WalletBean(Parcel in) {
        id = in.readString();
        userType = in.readString();
        userId = in.readString();
        balance = in.readString();
    }

    public WalletBean() {
    }

    public static final Creator<WalletBean> CREATOR = new Creator<WalletBean>() {
        @Override
        public WalletBean createFromParcel(Parcel in) {
            return new WalletBean(in);
        }

        @Override
        public WalletBean[] newArray(int size) {
            return new WalletBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBalance() {
        // A missing balance reads as "0". writeToParcel still writes the raw field, so a null
        // balance stays null through a parcel and this getter again shows it as "0".
        return balance != null ? balance : "0";
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userType);
        dest.writeString(userId);
        dest.writeString(balance);
    }
}
