/*
 * Parcelable holder for three strings (code, remark and content) that can be filled through
 * setters or rebuilt from a Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and CREATOR is what the platform calls to recreate instances and
 * arrays.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WebConfigBean implements Parcelable {

    private String code;
    private String remark;
    private String content;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in the order code, remark, content, and the Parcel constructor reads
        // them back in that same order. Reordering either side would shift values into the wrong
        // fields.
        dest.writeString(this.code);
        dest.writeString(this.remark);
        dest.writeString(this.content);
    }

    public WebConfigBean() {
    }

    protected WebConfigBean(Parcel in) {
        this.code = in.readString();
        this.remark = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<WebConfigBean> CREATOR = new Parcelable.Creator<WebConfigBean>() {
        @Override
        public WebConfigBean createFromParcel(Parcel source) {
            return new WebConfigBean(source);
        }

        @Override
        public WebConfigBean[] newArray(int size) {
            return new WebConfigBean[size];
        }
    };
}
