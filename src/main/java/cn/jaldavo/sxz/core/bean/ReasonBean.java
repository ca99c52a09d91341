/*
 * Holds a value, sortCode and key string triple that can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor both use the sequence value, sortCode, key.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReasonBean implements Parcelable {
    private String value;
    private String sortCode;
    private String key;

    /**
     * Reads by position in the same order writeToParcel writes. Reordering either side mixes up
     * the three strings, and nulls survive the round trip as null.
     */
    protected ReasonBean(Parcel in) {
        value = in.readString();
        sortCode = in.readString();
        key = in.readString();
    }

    public ReasonBean() {
    }

    public static final Creator<ReasonBean> CREATOR = new Creator<ReasonBean>() {
        @Override
        public ReasonBean createFromParcel(Parcel in) {
            return new ReasonBean(in);
        }

        @Override
        public ReasonBean[] newArray(int size) {
            return new ReasonBean[size];
        }
    };

    public String getKey() {
        return key;
    }

    public String getSortCode() {
        return sortCode;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(sortCode);
        dest.writeString(key);
    }
}
