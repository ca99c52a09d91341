/*
 * Describes one order reward, made of the reward text, its description and a creation Date.
 * fastjson fills it, and it is parcelled so that it can be embedded inside an AccountStatement
 * parcel.
 */
package com.milavan.sdk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class OrderReward implements Parcelable {
    @JSONField(name = "reward")
    private String reward;
    @JSONField(name = "description")
    private String description;
    @JSONField(name = "gmt_create")
    private Date gmtCreate;

    /**
     * Leaves all fields null until they are set or mapped from JSON.
     */
    public OrderReward() {
    }

    public String getDescription() {
        return description;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public String getReward() {
        return reward;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    //******************************************************************************************************
    //
    // * Parcelable
    //
    //******************************************************************************************************

    public static final Creator<OrderReward> CREATOR = new Creator<OrderReward>() {
        @Override
        public OrderReward createFromParcel(Parcel source) {
            return new OrderReward(source);
        }

        @Override
        public OrderReward[] newArray(int size) {
            return new OrderReward[size];
        }
    };

    /**
     * Reads reward and description, then the creation time as epoch milliseconds, in
     * writeToParcel's order. For example, a stored 86400000 becomes a Date one day after the
     * epoch.
     */
    protected OrderReward(Parcel in) {
        reward = in.readString();
        description = in.readString();
        // -1 marks a missing create time
        long date = in.readLong();
        gmtCreate = (date == -1 ? null : new Date(date));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reward);
        dest.writeString(description);
        // Writes the Date last, as a long, so any new field must be added at the matching position
        // in the Parcel constructor.
        dest.writeLong(gmtCreate == null ? -1L : gmtCreate.getTime());
    }
}
