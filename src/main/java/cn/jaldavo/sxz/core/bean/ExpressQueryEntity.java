/*
 * Describes one waybill lookup with four strings: waybill number, query date, scan type and
 * remark. It implements Parcelable. The two- and three-argument constructors chain to the
 * four-argument one and fill the missing scanType and remark with "". The Parcel constructor reads
 * the four strings in the same order writeToParcel writes them: waybillNo, queryDate, scanType,
 * remark.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 批量快递查询
 */
public class ExpressQueryEntity implements Parcelable{

    /**
     * queryDate : 2017-09-30 00:00:00
     * scanType : LANJIAN_SCAN_INBOUND
     * waybillNo : 609839490438
     */

    private String queryDate;
    private String scanType;
    private String waybillNo;
    private String remark;


    /**
     * The read order differs from the declaration order because it mirrors writeToParcel, and the
     * two must change together.
     */
    protected ExpressQueryEntity(Parcel in) {
        waybillNo = in.readString();
        queryDate = in.readString();
        scanType = in.readString();
        remark = in.readString();
    }

    public static final Creator<ExpressQueryEntity> CREATOR = new Creator<ExpressQueryEntity>() {
        @Override
        public ExpressQueryEntity createFromParcel(Parcel in) {
            return new ExpressQueryEntity(in);
        }

        @Override
        public ExpressQueryEntity[] newArray(int size) {
            return new ExpressQueryEntity[size];
        }
    };

    /**
     * Leaves all four fields null. getRemark still returns "" in that case; the other getters
     * return null.
     */
    public ExpressQueryEntity() {
    }

    /**
     * For example, new ExpressQueryEntity("A1", d) goes through the three-argument constructor to
     * the four-argument one, ending with scanType "" and remark "".
     */
    public ExpressQueryEntity(String waybillNo, String queryDate) {
        this(waybillNo, queryDate, "");
    }

    public ExpressQueryEntity(String waybillNo, String queryDate, String scanType) {
        this(waybillNo,  queryDate, scanType, "");
    }

    public ExpressQueryEntity(String waybillNo, String queryDate, String scanType, String remark) {
        this.waybillNo = waybillNo;
        this.queryDate = queryDate;
        this.scanType = scanType;
        this.remark = remark;
    }

    public String getQueryDate() {
        return queryDate;
    }

    /**
     * A null remark becomes "", so callers can append or display it directly.
     */
    public String getRemark() {
        return remark!=null?remark:"";
    }

    public String getScanType() {
        return scanType;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads.
        dest.writeString(waybillNo);
        dest.writeString(queryDate);
        dest.writeString(scanType);
        dest.writeString(remark);
    }
}
