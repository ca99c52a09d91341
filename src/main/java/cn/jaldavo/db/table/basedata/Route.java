/*
 * Holds one routing entry that pairs a route code with a next-hop site and a destination site,
 * each with code and name, plus validity, version and source markers. All nine fields are Strings.
 * For Parcelable, writeToParcel writes them in declaration order and the private Parcel
 * constructor, reached through CREATOR, reads them in the same order; the two sequences must stay
 * identical or values shift between fields. Nothing here looks up or follows a route: the class
 * only stores, copies across a parcel and returns what it was given.
 */
package cn.jaldavo.db.table.basedata;

import android.os.Parcel;
import android.os.Parcelable;

public class Route implements Parcelable {
    private String id;//主键
    private String routeCode;//路由代码
    /**
     * Names the immediate next hop, which may differ from the final destination held in
     * desOrgCode.
     */
    private String nextOrgCode;//下一站编码
    private String nextOrgName;//下一级站名
    private String desOrgCode;//目的地站编码
    private String desOrgName;//目的地站名

    /**
     * Kept as text, so callers compare against "0" or "1" as strings.
     */
    private String status;//是否有效 0-有效  1-无效
    private String versionNo;//版本号
    private String dataType;//数据来源

    public Route() {
    }

    /**
     * Next-hop arguments come before destination arguments; because all nine are Strings,
     * reversing the two pairs compiles and silently mixes up hop and destination.
     */
    public Route(String id, String routeCode, String nextOrgCode, String nextOrgName, String desOrgCode, String desOrgName, String status, String versionNo, String dataType) {
        this.id = id;
        this.routeCode = routeCode;
        this.nextOrgCode = nextOrgCode;
        this.nextOrgName = nextOrgName;
        this.desOrgCode = desOrgCode;
        this.desOrgName = desOrgName;
        this.status = status;
        this.versionNo = versionNo;
        this.dataType = dataType;
    }

    /**
     * Private, so only CREATOR rebuilds a Route from a parcel; each read consumes the value
     * written at the same position in writeToParcel.
     */
    private Route(Parcel in) {
        id = in.readString();
        routeCode = in.readString();
        nextOrgCode = in.readString();
        nextOrgName = in.readString();
        desOrgCode = in.readString();
        desOrgName = in.readString();
        status = in.readString();
        versionNo = in.readString();
        dataType = in.readString();
    }

    /**
     * Android finds this by name when unparcelling, so the modifiers and name are fixed.
     */
    public static final Creator<Route> CREATOR = new Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel in) {
            return new Route(in);
        }

        @Override
        public Route[] newArray(int size) {
            // The returned array holds nulls until the framework fills it.
            return new Route[size];
        }
    };

    public String getDataType() {
        return dataType;
    }

    public String getDesOrgCode() {
        return desOrgCode;
    }

    public String getDesOrgName() {
        return desOrgName;
    }

    public String getId() {
        return id;
    }

    public String getNextOrgCode() {
        return nextOrgCode;
    }

    public String getNextOrgName() {
        return nextOrgName;
    }

    public String getRouteCode() {
        return routeCode;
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

    public void setDesOrgCode(String desOrgCode) {
        this.desOrgCode = desOrgCode;
    }

    public void setDesOrgName(String desOrgName) {
        this.desOrgName = desOrgName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNextOrgCode(String nextOrgCode) {
        this.nextOrgCode = nextOrgCode;
    }

    public void setNextOrgName(String nextOrgName) {
        this.nextOrgName = nextOrgName;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(routeCode);
        dest.writeString(nextOrgCode);
        dest.writeString(nextOrgName);
        dest.writeString(desOrgCode);
        dest.writeString(desOrgName);
        dest.writeString(status);
        dest.writeString(versionNo);
        dest.writeString(dataType);
    }
}
