/*
 * OperateOrderRspDTO is the reply to an operation on an order: an error code and message, a
 * success flag, and the resulting Order, all bound from JSON. When parcelled, the nested Order is
 * written and read as its own Parcelable after the three scalar values. The order of these four
 * values must match between the protected constructor and writeToParcel.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OperateOrderRspDTO implements Parcelable {

    @JSONField(name = "error_code")
    private String errorCode;
    @JSONField(name = "error_msg")
    private String errorMsg;
    @JSONField(name = "success")
    private boolean success;
    @JSONField(name = "order_info")
    private Order orderInfo;

    /**
     * The no-argument constructor leaves success false and every reference null, so an unfilled
     * reply reads as a failure with no order.
     */
    public OperateOrderRspDTO() {
    }

    protected OperateOrderRspDTO(Parcel in) {
        errorCode = in.readString();
        errorMsg = in.readString();
        // success travels as an int of 1 or 0. The (byte) cast in writeToParcel widens back to an
        // int holding the same 1 or 0, so this == 1 test restores the flag.
        success = in.readInt() == 1;
        // The class loader of Order is passed so Parcel can find Order's CREATOR. A null orderInfo
        // written by writeParcelable is read back as null.
        orderInfo = in.readParcelable(Order.class.getClassLoader());
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Order getOrderInfo() {
        return orderInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setOrderInfo(Order orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static final Creator<OperateOrderRspDTO> CREATOR = new Creator<OperateOrderRspDTO>() {
        @Override
        public OperateOrderRspDTO createFromParcel(Parcel in) {
            return new OperateOrderRspDTO(in);
        }

        @Override
        public OperateOrderRspDTO[] newArray(int size) {
            return new OperateOrderRspDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorCode);
        dest.writeString(errorMsg);
        dest.writeInt((byte) (success ? 1 : 0));
        // flags is passed through to Order's own writeToParcel. Order therefore must implement
        // Parcelable for this call to compile.
        dest.writeParcelable(orderInfo, flags);
    }
}
