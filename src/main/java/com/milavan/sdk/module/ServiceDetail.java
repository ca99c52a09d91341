/*
 * Service part of an order, filled from JSON by fastjson through the @JSONField names and carried
 * inside the DeliveryOrder parcel. writeToParcel and the Parcel constructor handle the same four
 * fields in the same order.
 */
package com.milavan.sdk.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ServiceDetail implements Parcelable {
    /**
     * Defaults to an empty string for objects built without JSON. A value read from a parcel
     * replaces it, including a written null.
     */
    @JSONField(name = "service_time_desc")
    public String serviceTimeDesc = "";

    @JSONField(name = "service_price")
    public String servicePrice;

    @JSONField(name = "service_status_code")
    public int serviceStatus;

    @JSONField(name = "remark")
    public String serviceDetailDest;

    /**
     * Codes for serviceStatus; the failed state uses the negative of the finished code.
     */
    public static final int ORDER_DELIVERING = 30;
    public static final int ORDER_FINISHED = 40;
    public static final int ORDER_FULFILL_FAILED = -40;


    public ServiceDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceTimeDesc);
        dest.writeString(this.servicePrice);
        dest.writeInt(this.serviceStatus);
        dest.writeString(this.serviceDetailDest);
    }

    /**
     * Mirrors writeToParcel, so any change to one must be made at the same position in the other.
     */
    protected ServiceDetail(Parcel in) {
        this.serviceTimeDesc = in.readString();
        this.servicePrice = in.readString();
        this.serviceStatus = in.readInt();
        this.serviceDetailDest = in.readString();
    }

    public static final Creator<ServiceDetail> CREATOR = new Creator<ServiceDetail>() {
        @Override
        public ServiceDetail createFromParcel(Parcel source) {
            return new ServiceDetail(source);
        }

        @Override
        public ServiceDetail[] newArray(int size) {
            return new ServiceDetail[size];
        }
    };
}
