/*
 * Describes a link from a current site to its next-stop site, with a name for the next stop and
 * validity and version markers. It implements Android's Parcelable so an instance can travel
 * between components: writeToParcel writes the seven Strings in a fixed order, and the private
 * Parcel constructor, reached only through CREATOR, reads them back in that same order. That order
 * is a hard contract: adding, removing or moving a field means changing both methods identically,
 * or every later field is read into the wrong slot.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

public class NextOrgSite implements Parcelable {
    private String id;
    private String orgCode;//当前网点编码
    private String nextStopOrgCode;//下一站网点编码
    /**
     * Kept as text, so a check for validity must compare strings such as "0" rather than numbers.
     */
    private String status;//是否有效 0-有效 1-无效
    private String versionNo;//版本号
    private String dataType;//数据来源
    private String nextStopOrgName;//下一站组织name

    public NextOrgSite() {

    }

    public NextOrgSite(String id, String orgCode, String nextStopOrgCode, String status, String versionNo, String dataType, String nextStopOrgName) {
        this.id = id;
        this.orgCode = orgCode;
        this.nextStopOrgCode = nextStopOrgCode;
        this.status = status;
        this.versionNo = versionNo;
        this.dataType = dataType;
        this.nextStopOrgName = nextStopOrgName;
    }

    /**
     * Private, so the only way to rebuild from a parcel is through CREATOR; the reads mirror
     * writeToParcel one for one.
     */
    private NextOrgSite(Parcel in) {
        id = in.readString();
        orgCode = in.readString();
        nextStopOrgCode = in.readString();
        status = in.readString();
        versionNo = in.readString();
        dataType = in.readString();
        nextStopOrgName = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static, final
     * and called CREATOR.
     */
    public static final Creator<NextOrgSite> CREATOR = new Creator<NextOrgSite>() {
        @Override
        public NextOrgSite createFromParcel(Parcel in) {
            return new NextOrgSite(in);
        }

        @Override
        public NextOrgSite[] newArray(int size) {
            // Returns an array of nulls; the framework fills the slots itself.
            return new NextOrgSite[size];
        }
    };

    public String getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public String getNextStopOrgCode() {
        return nextStopOrgCode;
    }

    public String getNextStopOrgName() {
        return nextStopOrgName;
    }

    public String getOrgCode() {
        return orgCode;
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

    public void setNextStopOrgCode(String nextStopOrgCode) {
        this.nextStopOrgCode = nextStopOrgCode;
    }

    public void setNextStopOrgName(String nextStopOrgName) {
        this.nextStopOrgName = nextStopOrgName;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orgCode);
        dest.writeString(nextStopOrgCode);
        dest.writeString(status);
        dest.writeString(versionNo);
        dest.writeString(dataType);
        dest.writeString(nextStopOrgName);
    }
}
