/*
 * Defines a LiteOrm table row that holds one day's location counts for a user and cpCode, between
 * a start time and an end time. The COL_ constants repeat column names so queries can refer to
 * them. The four-argument constructor fills the key fields and startTime, leaving the counters at
 * 0 and endTime null.
 */
package com.milavan.sdk.common.trace;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("location_day_data")
public class LocationDayData {

    public static final String COL_DAY = "day";
    public static final String COL_CP_CODE = "cp_code";
    public static final String COL_USER_ID = "user_id";

    /**
     * The database assigns id on insert because of AUTO_INCREMENT; an unsaved instance keeps 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    public long id;

    @Column(COL_DAY)
    public String day;

    /**
     * No method here updates the three counters.
     */
    @Column("timer_count")
    public int timerCount;

    @Column("locate_count")
    public int locateCount;

    @Column("upload_count")
    public int uploadCount;


    /**
     * 物流公司
     */
    @Column(COL_CP_CODE)
    public String cpCode;

    /**
     * 用户id
     */
    @Column(COL_USER_ID)
    public String userId;

    /**
     * 统计开始时间
     */
    @Column("start_time")
    public String startTime;

    /**
     * 统计结束时间
     */
    @Column("end_time")
    public String endTime;


    public LocationDayData() {
    }

    public LocationDayData(String day, String cpCode, String userId, String startTime) {
        this.day = day;
        this.cpCode = cpCode;
        this.userId = userId;
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "LocationDayData{" + "id=" + id + ", day='" + day + '\'' + ", timerCount=" + timerCount + ", locateCount=" +
                locateCount + ", uploadCount=" + uploadCount + ", cpCode='" + cpCode + '\'' + ", userId='" + userId + '\'' +
                ", startTime='" + startTime + '\'' + ", endTime='" + endTime + '\'' + '}';
    }
}
