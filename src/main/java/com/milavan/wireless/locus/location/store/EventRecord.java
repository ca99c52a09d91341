/*
 * Represents one row of the event_record table and lets it be passed as an Android Parcelable. The
 * constructor marks the record as DATATYPE_EVENT, and the accessors map the six extra fields to
 * short JSON keys. writeToParcel and the Parcel constructor must handle the base fields and then
 * ti, ri, ba, up, dp and ap in the same order and with the same types, since a Parcel carries no
 * field names. CREATOR is what Android uses to rebuild records.
 */
package com.milavan.wireless.locus.location.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;

@Table("event_record")
public class EventRecord extends BaseRecord implements Parcelable{
    public static final int TYPE_OPEN_TRACK = 1;
    public static final int TYPE_CLOSE_TRACK = 2;
    public static final int TYPE_UPDATE_INTERNAL = 3;
    public static final int TYPE_ENTER_BACKGROUND = 4;
    public static final int TYPE_ENTER_FRONTGROUND = 5;
    public static final int TYPE_COLLECT_EVENT = 6;


    @Column("ri")
    private int ri = 0;  //采集上传间隔
    @Column("ti")
    private int ti = 0;  //轨迹采集间隔
    @Column("ba")
    private int ba = 0; //手机电量 电池余量
    @Column("up")
    private long up = 0; //上传总流量delta
    @Column("dp")
    private long dp = 0; //下载总流量
    @Column("ap")
    private long ap = 0; //手机已授予权限 长整型数字1表示拥有权限为0表示没有权限 每一位相当于一个二进制权限，权限类型顺序由各端在程序中定义。

    public EventRecord(){
        dt = DATATYPE_EVENT;
    }

    @JSONField(name = "ri")
    public int getReportInternal() {
        return ri;
    }

    @JSONField(name = "ti")
    public int getTrackInternal() {
        return ti;
    }
    @JSONField(name = "ba")
    public int getBattery() {
        return ba;
    }
    @JSONField(name = "up")
    public long getUploadNetworkPackets() {
        return up;
    }
    @JSONField(name = "dp")
    public long getDownloadNetworkPackets() {
        return dp;
    }
    @JSONField(name = "ap")
    public long getAccessPermissions() {
        return ap;
    }
    @JSONField(name = "ri")
    public void setReportInternal(int ri) {
        this.ri = ri;
    }
    @JSONField(name = "ti")
    public void setTrackInternal(int ti) {
        this.ti = ti;
    }
    @JSONField(name = "ba")
    public void setBattery(int ba) {
        this.ba = ba;
    }
    @JSONField(name = "up")
    public void setUploadNetworkPackets(long up) {
        this.up = up;
    }
    @JSONField(name = "dp")
    public void setDownloadNetworkPackets(long dp) {
        this.dp = dp;
    }
    @JSONField(name = "ap")
    public void setAccessPermissions(long ap) {
        this.ap = ap;
    }


    /**
     * 0 signals that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id survives the round trip; the
        // matching readValue returns null or a Long.
        dest.writeValue(this.id);
        dest.writeInt(this.dt);
        dest.writeInt(this.rt);
        dest.writeLong(this.t);
        dest.writeString(this.sv);
        // ti is written before ri, the reverse of their declaration order, and the Parcel
        // constructor reads them in this same order.
        dest.writeInt(this.ti);
        dest.writeInt(this.ri);
        dest.writeInt(this.ba);
        dest.writeLong(this.up);
        dest.writeLong(this.dp);
        dest.writeLong(this.ap);
    }

    protected EventRecord(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.dt = in.readInt();
        this.rt = in.readInt();
        this.t = in.readLong();
        this.sv = in.readString();
        this.ti = in.readInt();
        this.ri = in.readInt();
        this.ba = in.readInt();
        this.up = in.readLong();
        this.dp = in.readLong();
        this.ap = in.readLong();
        // Overrides the dt just read, so the record always comes back as an event. The earlier
        // readInt is still needed to keep the following reads aligned.
        dt = DATATYPE_EVENT;
    }

    /**
     * Android looks up this static field named CREATOR to unparcel records; newArray only
     * allocates an empty typed array.
     */
    public static final Creator<EventRecord> CREATOR = new Creator<EventRecord>() {
        @Override
        public EventRecord createFromParcel(Parcel source) {
            return new EventRecord(source);
        }

        @Override
        public EventRecord[] newArray(int size) {
            return new EventRecord[size];
        }
    };
}
