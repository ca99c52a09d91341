/*
 * Represents one site record from the organisation base data as nine String fields with getters
 * and setters. Through Parcelable it crosses Android component boundaries: writeToParcel emits the
 * fields in declaration order and the private Parcel constructor, called only from CREATOR, reads
 * them back in that same order. That shared order is the one invariant that matters here: a new
 * field must be added at the same position in both methods, or reads shift and values land in the
 * wrong fields. The class keeps no logic beyond storage.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网点数据类
 * OrgCode	    string	组织编码
 OrgName	    string	组织名称
 Status	        int	    是否有效 0-有效  1-无效
 VersionNo	    string	版本号
 DataType	    string	数据来源
 */
public class OrgSite implements Parcelable {
    private String id;//主键
    private String orgCode;//组织编码
    private String orgName;//组织名称
    /**
     * Stored as free text; nothing in this class interprets it or compares it with status.
     */
    private String isEnable;//是否停用
    private String orgStatus;
    /**
     * A String, so testing for a site means a string comparison against "30", not an integer one.
     */
    private String orgType;//组织类型 30-网点
    /**
     * Although the header lists it as an int, it is held as a String, so the "0" and "1" values
     * compare as text.
     */
    private String status;//是否有效 0-有效  1-无效
    private String versionNo;//版本号
    private String dataType;//数据来源
    public OrgSite() {
    }

    /**
     * Nine positional Strings in declaration order; swapped arguments compile without complaint.
     */
    public OrgSite(String id, String orgCode, String orgName, String isEnable, String orgStatus, String orgType, String status, String versionNo, String dataType) {
        this.id = id;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.isEnable = isEnable;
        this.orgStatus = orgStatus;
        this.orgType = orgType;
        this.status = status;
        this.versionNo = versionNo;
        this.dataType = dataType;
    }

    /**
     * Each readString call takes the next value written by writeToParcel, so this order must match
     * it exactly.
     */
    private OrgSite(Parcel in) {
        id = in.readString();
        orgCode = in.readString();
        orgName = in.readString();
        isEnable = in.readString();
        orgStatus = in.readString();
        orgType = in.readString();
        status = in.readString();
        versionNo = in.readString();
        dataType = in.readString();
    }

    /**
     * Required by Android's unparcelling, which looks up this public static field by name.
     */
    public static final Creator<OrgSite> CREATOR = new Creator<OrgSite>() {
        @Override
        public OrgSite createFromParcel(Parcel in) {
            return new OrgSite(in);
        }

        @Override
        public OrgSite[] newArray(int size) {
            // Yields an array of nulls that the framework fills.
            return new OrgSite[size];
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

    public String getOrgType() {
        return orgType;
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

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orgCode);
        dest.writeString(orgName);
        dest.writeString(isEnable);
        dest.writeString(orgStatus);
        dest.writeString(orgType);
        dest.writeString(status);
        dest.writeString(versionNo);
        dest.writeString(dataType);
    }
}
