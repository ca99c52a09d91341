/*
 * Request bean holding a user id, mobile number, user type, auth code and a flag, all strings, and
 * parcelable. writeToParcel and the Parcel constructor both use the order userId, mobile,
 * userType, authCode, flag.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqBindPayBean implements Parcelable {
    private String userId;
    private String mobile;
    private String userType;
    private String authCode;
    /**
     * flag is an untyped string, so its accepted values are set by the code that fills and reads
     * the bean.
     */
    private String flag;

    public ReqBindPayBean() {
    }

    /**
     * Reads by position only, so it must stay in step with writeToParcel. Nulls written by
     * writeString come back as null.
     */
    protected ReqBindPayBean(Parcel in) {
        userId = in.readString();
        mobile = in.readString();
        userType = in.readString();
        authCode = in.readString();
        flag = in.readString();
    }

    /**
     * This field must keep the exact name CREATOR for Android to find it.
     */
    public static final Creator<ReqBindPayBean> CREATOR = new Creator<ReqBindPayBean>() {
        @Override
        public ReqBindPayBean createFromParcel(Parcel in) {
            return new ReqBindPayBean(in);
        }

        @Override
        public ReqBindPayBean[] newArray(int size) {
            return new ReqBindPayBean[size];
        }
    };

    public String getAuthCode() {
        return authCode;
    }

    public String getFlag() {
        return flag;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(mobile);
        dest.writeString(userType);
        dest.writeString(authCode);
        dest.writeString(flag);
    }
}
