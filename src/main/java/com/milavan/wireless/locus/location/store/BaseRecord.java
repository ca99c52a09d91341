/*
 * Shared base for stored records. LiteOrm annotations map id, rt and the time to table columns,
 * fastjson annotations on the accessors give each property a short JSON key, and toString
 * serializes the whole record through fastjson. Subclasses set dt in their constructors to mark
 * the record kind.
 */
package com.milavan.wireless.locus.location.store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseRecord  {
    public static final String COL_TIME = "time";
    public static final String COL_ID = "_id";

    /**
     * Starts as DATATYPE_LOCATION (0) unless a subclass constructor overwrites it, as EventRecord
     * and ExceptionRecord do.
     */
    protected int dt = DATATYPE_LOCATION;

    /**
     * Boxed Long so it can stay null until the auto-increment key is assigned.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column(COL_ID)
    protected Long id;
    @Column("rt")
    protected int rt = 0;
    @Column(COL_TIME)
    protected long t;
    protected String sv;

    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final int DATATYPE_LOCATION = 0;
    public static final int DATATYPE_EVENT = 1;
    public static final int DATATYPE_EXCEPTION = 2;
    public static final int DATATYPE_DEVICE = 3;

    @JSONField(name = "dt")
    public int getDataType() {
        return dt;
    }

    @JSONField(name = "id")
    public Long getId() {
        return id;
    }

    @JSONField(name = "rt")
    public int getReportType() {
        return rt;
    }

    @JSONField(name = "sv")
    public String getSdkVersion() {
        return sv;
    }

    @JSONField(name = "t")
    public Date getTime() {
        // The time is held in t as epoch milliseconds. A new Date is built on each call, so
        // changing the returned object leaves t untouched.
        return new Date(t);
    }

    @JSONField(name = "dt")
    public void setDataType(int dt) {
        this.dt = dt;
    }

    @JSONField(name = "id")
    public void setId(Long id) {
        this.id = id;
    }

    @JSONField(name = "rt")
    public void setReportType(int rt) {
        this.rt = rt;
    }

    @JSONField(name = "sv")
    public void setSdkVersion(String sv) {
        this.sv = sv;
    }

    @JSONField(name = "t")
    public void setTime(Date time) {
        // Only the millisecond value is kept, and a null time throws NullPointerException here.
        t= time.getTime();
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }}
