/*
 * Booking holds delivery-booking details that fastjson fills from snake_case JSON keys and that
 * Android moves between components as a Parcel. The Parcel constructor and writeToParcel must list
 * the twelve fields in the same order and with the same types, because a Parcel carries values by
 * position, not by name. The few derived checks read only bookingType, takingImmediatelyDesc and
 * statusCode. setStatusCode is the one mutator besides the public fields, and it changes what the
 * two status checks return.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Booking implements Parcelable {

    /**
     * Only BOOKING_TYPE_RESERVATION is ever tested. Any other bookingType value, including 0 or an
     * unexpected code, makes isReservationBookingType return false.
     */
    public static final int BOOKING_TYPE_REAL_TIME = 0;
    public static final int BOOKING_TYPE_RESERVATION = 1;

    @JSONField(name = "booking_type")
    public int bookingType;
    @JSONField(name = "carryout_start_time")
    public long carryoutStartTime;
    @JSONField(name = "carryout_end_time")
    public long carryoutEndTime;
    @JSONField(name = "timeout_warning_interval")
    public long timeoutWarningInterval;
    @JSONField(name = "taking_immediately_desc")
    public String takingImmediatelyDesc;
    @JSONField(name = "time_type_desc")
    public String timeTypeDesc;
    @JSONField(name = "time_type_tag_desc")
    public String timeTypeTagDesc;
    @JSONField(name = "get_order_type")
    public int getOrderType;
    @JSONField(name = "get_order_timestamp")
    public long getOrderTimestamp;
    @JSONField(name = "take_package_timestamp")
    public long takePackageTimestamp;
    @JSONField(name = "take_package_spend_time")
    public long takePackageSpendTime;
    @JSONField(name = "status_code")
    public int statusCode;

    /**
     * The no-argument constructor leaves numbers at 0 and strings at null, so a fresh instance
     * counts as real-time (bookingType 0) and shows no tag image.
     */
    public Booking() {
    }

    public boolean isReservationBookingType() {
        return bookingType == BOOKING_TYPE_RESERVATION;
    }

    public boolean shouldShowTagImage() {
        // True only for a non-null, non-empty text. A string of spaces still counts as present and
        // returns true.
        return takingImmediatelyDesc != null && !takingImmediatelyDesc.isEmpty();
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public boolean isNeedTakingStatus() {
        // True only when statusCode is exactly 2. Any other value, including the default 0, gives
        // false.
        if (this.statusCode == 2) {
            return true;
        }
        return false;
    }

    public boolean isNeedSubmitMailNoStatus() {
        // True only when statusCode is exactly 5, so no single code can make both this and
        // isNeedTakingStatus true.
        if (this.statusCode == 5) {
            return true;
        }
        return false;
    }

    public static final Creator<Booking> CREATOR = new Creator<Booking>() {
        public Booking createFromParcel(Parcel in) {
            return new Booking(in);
        }

        public Booking[] newArray(int size) {
            return new Booking[size];
        }
    };

    public Booking(Parcel in) {
        // Reads must keep the write order: one int, three longs, three strings, one int, three
        // longs, one int. Swapping two reads would shift every later value.
        this.bookingType = in.readInt();
        this.carryoutStartTime = in.readLong();
        this.carryoutEndTime = in.readLong();
        this.timeoutWarningInterval = in.readLong();
        this.takingImmediatelyDesc = in.readString();
        this.timeTypeDesc = in.readString();
        this.timeTypeTagDesc = in.readString();
        this.getOrderType = in.readInt();
        this.getOrderTimestamp = in.readLong();
        this.takePackageTimestamp = in.readLong();
        this.takePackageSpendTime = in.readLong();
        this.statusCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bookingType);
        dest.writeLong(this.carryoutStartTime);
        dest.writeLong(this.carryoutEndTime);
        dest.writeLong(this.timeoutWarningInterval);
        // A null string written here comes back as null from readString, so the optional
        // descriptions survive a round trip unchanged.
        dest.writeString(this.takingImmediatelyDesc);
        dest.writeString(this.timeTypeDesc);
        dest.writeString(this.timeTypeTagDesc);
        dest.writeInt(this.getOrderType);
        dest.writeLong(this.getOrderTimestamp);
        dest.writeLong(this.takePackageTimestamp);
        dest.writeLong(this.takePackageSpendTime);
        dest.writeInt(this.statusCode);
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
