/*
 * Describes one attached file by name, path and extension, and lets it pass between Android
 * components as a Parcelable.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 同步消息的文件实体类
 */
public class MsgFileBean implements Parcelable {

    private String Name;
    private String FilePath;
    private String FileExesion;

    public MsgFileBean() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; reordering one side
     * without the other would put values into the wrong fields. Null strings survive the round
     * trip as null.
     */
    protected MsgFileBean(Parcel in) {
        Name = in.readString();
        FilePath = in.readString();
        FileExesion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(FilePath);
        dest.writeString(FileExesion);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by createTypedArrayList in MsgInfoBean.ContentsBean to rebuild lists of files.
     */
    public static final Creator<MsgFileBean> CREATOR = new Creator<MsgFileBean>() {
        @Override
        public MsgFileBean createFromParcel(Parcel in) {
            return new MsgFileBean(in);
        }

        @Override
        public MsgFileBean[] newArray(int size) {
            return new MsgFileBean[size];
        }
    };

    public String getFileExesion() {
        return FileExesion;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getName() {
        return Name;
    }

    public void setFileExesion(String FileExesion) {
        this.FileExesion = FileExesion;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
