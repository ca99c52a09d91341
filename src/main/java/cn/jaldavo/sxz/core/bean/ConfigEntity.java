/*
 * Holds one configuration entry as code, content and remark strings and can be carried in a
 * Parcel. Both the Parcel constructor and writeToParcel use the order code, content, remark.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigEntity implements Parcelable {

    private String code;
    private String content;
    private String remark;

    /**
     * The empty constructor leaves all three fields null until the setters run.
     */
    public ConfigEntity() {}

    protected ConfigEntity(Parcel in) {
        code = in.readString();
        content = in.readString();
        remark = in.readString();
    }

    public static final Creator<ConfigEntity> CREATOR = new Creator<ConfigEntity>() {
        @Override
        public ConfigEntity createFromParcel(Parcel in) {
            return new ConfigEntity(in);
        }

        @Override
        public ConfigEntity[] newArray(int size) {
            return new ConfigEntity[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null field is written as a null string and read back as null, so an unset remark survives
     * a round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.content);
        dest.writeString(this.remark);
    }
}
