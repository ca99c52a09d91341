/*
 * Holds one upload error record of five strings and lets Android pass it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, because
 * each string is read back by position.
 */
package cn.jaldavo.scan.db;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorUploadData implements Parcelable {
    public String waybillNo;              //单号
    public String uuid;                   //唯一码
    public String opCode;                 //操作类型
    public String errorDescription;       //错误信息
    public String versionNo;              //版本号

    public ErrorUploadData() {

    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; reordering either side
     * shifts values into the wrong fields.
     */
    protected ErrorUploadData(Parcel in) {
        waybillNo = in.readString();
        uuid = in.readString();
        opCode = in.readString();
        errorDescription = in.readString();
        versionNo = in.readString();
    }

    public static final Creator<ErrorUploadData> CREATOR = new Creator<ErrorUploadData>() {
        @Override
        public ErrorUploadData createFromParcel(Parcel in) {
            return new ErrorUploadData(in);
        }

        @Override
        public ErrorUploadData[] newArray(int size) {
            return new ErrorUploadData[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(waybillNo);
        dest.writeString(uuid);
        dest.writeString(opCode);
        dest.writeString(errorDescription);
        dest.writeString(versionNo);
    }
}
