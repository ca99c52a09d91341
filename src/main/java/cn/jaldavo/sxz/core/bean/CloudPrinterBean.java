/*
 * Describes one cloud printer by display name, key and type, and can be passed between Android
 * components as a Parcelable. The Parcel constructor reads printName, printKey and type in the
 * order writeToParcel writes them.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudPrinterBean implements Parcelable {

    private String printName;
    private String printKey;
    private String type;

    public CloudPrinterBean() {
    }

    /**
     * The read order must match writeToParcel; a null string comes back as null.
     */
    protected CloudPrinterBean(Parcel in) {
        printName = in.readString();
        printKey = in.readString();
        type = in.readString();
    }

    public static final Creator<CloudPrinterBean> CREATOR = new Creator<CloudPrinterBean>() {
        @Override
        public CloudPrinterBean createFromParcel(Parcel in) {
            return new CloudPrinterBean(in);
        }

        @Override
        public CloudPrinterBean[] newArray(int size) {
            return new CloudPrinterBean[size];
        }
    };

    public String getPrintKey() {
        return printKey;
    }

    public String getPrintName() {
        return printName;
    }

    public String getType() {
        return type;
    }

    public void setPrintKey(String printKey) {
        this.printKey = printKey;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in the constructor's order; the flags are unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.printName);
        dest.writeString(this.printKey);
        dest.writeString(this.type);
    }
}
