/*
 * Holds one week's grasp figures: whether a target was reached, whether the week is the current
 * one, and the rate, period and count as strings. fastjson fills it from JSON, and Parcelable
 * carries it with the two flags stored as bytes ahead of the three strings.
 */
package com.milavan.sdk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class PickRate implements Parcelable {
    /**
     * The JSON key reach maps to isReached; the flag setters are named setIsReached and
     * setIsCurrentWeek.
     */
    @JSONField(name = "reach")
    private boolean isReached;
    @JSONField(name = "is_current_week")
    private boolean isCurrentWeek;
    /**
     * Rate and count are kept as the server's strings rather than parsed numbers.
     */
    @JSONField(name = "grasp_rate")
    private String graspRate;
    @JSONField(name = "week_period")
    private String weekPeriod;
    @JSONField(name = "grasp_count")
    private String graspCount;

    public PickRate() {
    }

    public String getGraspCount() {
        return graspCount;
    }

    public String getGraspRate() {
        return graspRate;
    }

    public String getWeekPeriod() {
        return weekPeriod;
    }

    public boolean isCurrentWeek() {
        return isCurrentWeek;
    }

    public boolean isReached() {
        return isReached;
    }

    public void setGraspCount(String graspCount) {
        this.graspCount = graspCount;
    }

    public void setGraspRate(String graspRate) {
        this.graspRate = graspRate;
    }

    public void setIsCurrentWeek(boolean isCurrentWeek) {
        this.isCurrentWeek = isCurrentWeek;
    }

    public void setIsReached(boolean reached) {
        isReached = reached;
    }

    public void setWeekPeriod(String weekPeriod) {
        this.weekPeriod = weekPeriod;
    }

    //******************************************************************************************************
    //
    // * Parcelable
    //
    //******************************************************************************************************


    public static final Creator<PickRate> CREATOR = new Creator<PickRate>() {
        @Override
        public PickRate createFromParcel(Parcel source) {
            return new PickRate(source);
        }

        @Override
        public PickRate[] newArray(int size) {
            return new PickRate[size];
        }
    };

    /**
     * Reads each flag byte as true when it is nonzero, then the strings in writing order; swapping
     * any two reads would mix up the values.
     */
    protected PickRate(Parcel in) {
        isReached = in.readByte() != 0;
        isCurrentWeek = in.readByte() != 0;
        graspRate = in.readString();
        weekPeriod = in.readString();
        graspCount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels each boolean as one byte, 1 for true and 0 for false, which the reader turns
        // back into a boolean by testing for nonzero.
        dest.writeByte((byte) (isReached ? 1 : 0));
        dest.writeByte((byte) (isCurrentWeek ? 1 : 0));
        dest.writeString(graspRate);
        dest.writeString(weekPeriod);
        dest.writeString(graspCount);
    }
}
