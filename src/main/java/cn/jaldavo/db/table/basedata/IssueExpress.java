package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 问题件类型
 */
public class IssueExpress implements Parcelable {
    private String id;
    private String code;
    private String name;
    private String parentCode;
    private String level;
    private String status;
    private String versionNo;

    public IssueExpress() {
    }

    public IssueExpress(String id, String code, String name, String parentCode, String level, String status, String versionNo) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.parentCode = parentCode;
        this.level = level;
        this.status = status;
        this.versionNo = versionNo;
    }

    protected IssueExpress(Parcel in) {
        id = in.readString();
        code = in.readString();
        name = in.readString();
        parentCode = in.readString();
        level = in.readString();
        status = in.readString();
        versionNo = in.readString();
    }

    public static final Creator<IssueExpress> CREATOR = new Creator<IssueExpress>() {
        @Override
        public IssueExpress createFromParcel(Parcel in) {
            return new IssueExpress(in);
        }

        @Override
        public IssueExpress[] newArray(int size) {
            return new IssueExpress[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(parentCode);
        dest.writeString(level);
        dest.writeString(status);
        dest.writeString(versionNo);
    }
}
