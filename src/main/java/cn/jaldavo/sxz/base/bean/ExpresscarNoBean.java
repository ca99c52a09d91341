/*
 * Wraps a single String in a Parcelable so it can pass between Android components. writeToParcel
 * writes the string, and CREATOR hands the Parcel to the protected constructor, which reads it
 * back.
 */
package cn.jaldavo.sxz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpresscarNoBean implements Parcelable {

    private String expresscarNo;

    /**
     * Reads the one string that writeToParcel wrote; a null value round-trips as null.
     */
    protected ExpresscarNoBean(Parcel in) {
        expresscarNo = in.readString();
    }

    public ExpresscarNoBean() {
    }

    public static final Creator<ExpresscarNoBean> CREATOR = new Creator<ExpresscarNoBean>() {
        @Override
        public ExpresscarNoBean createFromParcel(Parcel in) {
            return new ExpresscarNoBean(in);
        }

        @Override
        public ExpresscarNoBean[] newArray(int size) {
            return new ExpresscarNoBean[size];
        }
    };

    public String getExpresscarNo() {
        return expresscarNo;
    }

    public void setExpresscarNo(String expresscarNo) {
        this.expresscarNo = expresscarNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(expresscarNo);
    }
}
