/*
 * Holds two String codes with getters and setters and passes them through an Android Parcel,
 * writing code1 then code2 and reading them back in that order.
 */
package cn.jaldavo.sxz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreeCodeBean implements Parcelable {
    //所属区格口
    private String code1;
    // 所属网点
    private String code2;

    public ThreeCodeBean() {
    }

    /**
     * Private, so instances come from a Parcel only through CREATOR; either field may come back
     * null if it was written null.
     */
    private ThreeCodeBean(Parcel in) {
        code1 = in.readString();
        code2 = in.readString();
    }

    public static final Creator<ThreeCodeBean> CREATOR = new Creator<ThreeCodeBean>() {
        @Override
        public ThreeCodeBean createFromParcel(Parcel in) {
            return new ThreeCodeBean(in);
        }

        @Override
        public ThreeCodeBean[] newArray(int size) {
            return new ThreeCodeBean[size];
        }
    };

    public String getCode1() {
        return code1;
    }

    public String getCode2() {
        return code2;
    }

    public void setCode1(String code1) {
        this.code1 = code1;
    }

    public void setCode2(String code2) {
        this.code2 = code2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code1);
        dest.writeString(code2);
    }
}
