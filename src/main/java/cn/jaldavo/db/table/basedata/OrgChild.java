/*
 * Holds one child organisation entry with code, name, enable and status flags, version and source
 * markers, all as Strings. Parcelable support pairs writeToParcel with the protected Parcel
 * constructor: eight writeString calls and eight readString calls in the same field order. The two
 * lists must be edited together, since reading is purely positional and a mismatch silently shifts
 * every following value. CREATOR is the hook Android calls to rebuild instances and arrays from a
 * parcel.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

public class OrgChild implements Parcelable {
    private String id;
    private String orgCode;//组织编码
    private String orgName;//组织名称
    /**
     * A stop flag kept apart from status below; both are plain text and nothing here ties one to
     * the other.
     */
    private String isEnable;//是否停用
    /**
     * No meaning is recorded for this value; it is only stored, parcelled and returned.
     */
    private String orgStatus;
    private String status;//是否有效
    private String versionNo;//版本号
    private String dataType;//数据来源

    public OrgChild() {
    }

    /**
     * Parameters follow the same order as the parcel layout, so that order can serve as a
     * checklist when fields change.
     */
    public OrgChild(String id, String orgCode, String orgName, String isEnable, String orgStatus, String status, String versionNo, String dataType) {
        this.id = id;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.isEnable = isEnable;
        this.orgStatus = orgStatus;
        this.status = status;
        this.versionNo = versionNo;
        this.dataType = dataType;
    }

    /**
     * Protected rather than private, so a subclass can reuse this reader; it must consume exactly
     * what writeToParcel produced, in the same order.
     */
    protected OrgChild(Parcel in) {
        id = in.readString();
        orgCode = in.readString();
        orgName = in.readString();
        isEnable = in.readString();
        orgStatus = in.readString();
        status = in.readString();
        versionNo = in.readString();
        dataType = in.readString();
    }

    /**
     * Looked up by name by the Android framework, so the name and public static final modifiers
     * must not change.
     */
    public static final Creator<OrgChild> CREATOR = new Creator<OrgChild>() {
        @Override
        public OrgChild createFromParcel(Parcel in) {
            return new OrgChild(in);
        }

        @Override
        public OrgChild[] newArray(int size) {
            return new OrgChild[size];
        }
    };

    public String getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgStatus() {
        return orgStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgStatus(String orgStatus) {
        this.orgStatus = orgStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orgCode);
        dest.writeString(orgName);
        dest.writeString(isEnable);
        dest.writeString(orgStatus);
        dest.writeString(status);
        dest.writeString(versionNo);
        dest.writeString(dataType);
    }
}
