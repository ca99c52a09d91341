/*
 * Represents one row of the exception_record table, adding seven String fields to the base record,
 * and makes it an Android Parcelable. The constructor marks it as DATATYPE_EXCEPTION, and the
 * accessors map each field to a short JSON key. writeToParcel and the Parcel constructor must keep
 * the same order: base fields first, then ec, er, ed, erc, eis, ep and ext. Unlike EventRecord,
 * the Parcel constructor keeps whatever dt the Parcel holds.
 */
package com.milavan.wireless.locus.location.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;

@Table("exception_record")
public class ExceptionRecord extends BaseRecord implements Parcelable {

    //异常流水类型-定位、上报等
    public static final int TYPE_ERROR_LOCATION = 101;
    public static final int TYPE_ERROR_REPORT = 102;
    public static final int TYPE_ERROR_DEL_DATA = 103;



    @Column("ec")
    private String ec; //error_code 异常流水类型-定位、上报等
    @Column("ext")
    private String ext; // 扩展信息{设备型号, eis, ed, ep, erc, 是否有网络, er}
    @Column("er")
    private String er;  //error_info 展示给用户看的信息
    @Column("ed")
    private String ed;  //error_detail 给用户排查为什么此异常出现
    @Column("erc")
    private String erc;  // error_content 上次异常时间戳;设备号;设备描述;网络类型;出现的部位;错误码;错误信息
    @Column("eis")
    private String eis;  //上一个event_id
    @Column("ep")
    private String ep; //上一个event_params


    public ExceptionRecord() {
        dt = DATATYPE_EXCEPTION;
    }

    @JSONField(name = "ec")
    public String getErrorCode() {
        return ec;
    }
    @JSONField(name = "ext")
    public String getExtendInfo() {
        return ext;
    }
    @JSONField(name = "er")
    public String getErrorInfo() {
        return er;
    }
    @JSONField(name = "erc")
    public String getErrorContent() {
        return erc;
    }
    @JSONField(name = "ed")
    public String getErrorDetail() {
        return ed;
    }
    @JSONField(name = "eis")
    public String getEventId() {
        return eis;
    }
    /**
     * ep is read through getErrorParams and written through setEventParams. Both use the JSON key
     * ep, so fastjson pairs them despite the differing names.
     */
    @JSONField(name = "ep")
    public String getErrorParams() {
        return ep;
    }

    @JSONField(name = "ec")
    public void setErrorCode(String ec) {
        this.ec = ec;
    }
    @JSONField(name = "er")
    public void setErrorInfo(String er) {
        this.er = er;
    }
    @JSONField(name = "erc")
    public void setErrorContent(String erc) {
        this.erc = erc;
    }
    @JSONField(name = "ed")
    public void setErrorDetail(String ed) {
        this.ed = ed;
    }
    @JSONField(name = "eis")
    public void setEventId(String eis) {
        this.eis = eis;
    }
    @JSONField(name = "ep")
    public void setEventParams(String ep) {
        this.ep = ep;
    }
    @JSONField(name = "ext")
    public void setExtendInfo(String ext) {
        this.ext = ext;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable id goes through writeValue with a type tag; readValue with the Long class
        // loader reads it back as null or a Long.
        dest.writeValue(this.id);
        dest.writeInt(this.dt);
        dest.writeInt(this.rt);
        dest.writeLong(this.t);
        dest.writeString(this.sv);
        dest.writeString(this.ec);
        dest.writeString(this.er);
        dest.writeString(this.ed);
        dest.writeString(this.erc);
        dest.writeString(this.eis);
        dest.writeString(this.ep);
        // ext is written last even though it is declared second, so the reader must consume it
        // last too.
        dest.writeString(this.ext);
    }

    protected ExceptionRecord(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        // Takes dt from the Parcel rather than resetting it, so a record parceled with a changed
        // dt keeps that value after unparceling.
        this.dt = in.readInt();
        this.rt = in.readInt();
        this.t = in.readLong();
        this.sv = in.readString();
        this.ec = in.readString();
        this.er = in.readString();
        this.ed = in.readString();
        this.erc = in.readString();
        this.eis = in.readString();
        this.ep = in.readString();
        this.ext = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild records; newArray allocates an empty
     * typed array.
     */
    public static final Creator<ExceptionRecord> CREATOR = new Creator<ExceptionRecord>() {
        @Override
        public ExceptionRecord createFromParcel(Parcel source) {
            return new ExceptionRecord(source);
        }

        @Override
        public ExceptionRecord[] newArray(int size) {
            return new ExceptionRecord[size];
        }
    };
}
