/*
 * Holds the details of one order as parsed by fastjson from snake_case keys, and lets it pass
 * between Android components as a Parcelable. Two flags arrive as strings and are turned into
 * booleans by a case-insensitive comparison with "true". Penalty records sit one level down,
 * inside a wrapper object under punish_list, and getPunishList unwraps them. The parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OrderDetail implements Parcelable {

    /**
     * Rebuilds instances from a parcel through the protected constructor; newArray only allocates,
     * leaving each slot null.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    /**
     * Mirrors the nested JSON shape: punish_list is an object whose punish_action_dto member holds
     * the list.
     */
    public static class PunishListWrapper {

        public static class PunishHistory {
            @JSONField(name = "action_score")
            public int score;
            @JSONField(name = "action_type_info")
            public String action;
            @JSONField(name = "id")
            public int id;

            @Override
            public String toString() {
                return "PunishHistory {" +
                        "score=" + score +
                        ", action='" + action + '\'' +
                        ", id=" + id +
                        '}';
            }
        }

        @JSONField(name = "punish_action_dto")
        public List<PunishHistory> punishList;
    }

    /**
     * // true/false
     */
    @JSONField(name = "cancel")
    private String                    cancel;
    /**
     * // 预计揽收时间
     */
    @JSONField(name = "predict_got_date")
    private long                      predictGotDate;
    @JSONField(name = "order_info")
    private Order orderInfo;

    @JSONField(name = "wither_evaluate")
    private String witherEvaluate;

    @JSONField(name = "punish_list")
    public PunishListWrapper punishListWrapper;

    public OrderDetail() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: cancel, orderInfo, witherEvaluate,
     * predictGotDate; swapping any two would misread the stream. punishListWrapper is outside the
     * parcel, so an unparcelled instance has it null and getPunishList returns null.
     */
    protected OrderDetail(Parcel in) {
        cancel = in.readString();
        orderInfo = in.readParcelable(Order.class.getClassLoader());
        witherEvaluate = in.readString();
        predictGotDate = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Order getOrderInfo() {
        return orderInfo;
    }

    public long getPredictGotDate() {
        return predictGotDate;
    }

    /**
     * Returns null both when the wrapper is absent and when it holds no list, so callers must
     * check before iterating.
     */
    @Nullable
    public List<PunishListWrapper.PunishHistory> getPunishList() {
        if (punishListWrapper != null)
            return punishListWrapper.punishList;
        return null;
    }

    public boolean isCancel() {
        // The constant-first equalsIgnoreCase tolerates a null field: null, "false" or any text
        // but "true" yields false, while "TRUE" yields true.
        return "true".equalsIgnoreCase(cancel);
    }

    public boolean isWitherEvaluate() {
        return "true".equalsIgnoreCase(witherEvaluate);
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setOrderInfo(Order orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPredictGotDate(long predictGotDate) {
        this.predictGotDate = predictGotDate;
    }

    public void setWitherEvaluate(String witherEvaluate) {
        this.witherEvaluate = witherEvaluate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cancel);
        dest.writeParcelable(orderInfo, flags);
        dest.writeString(witherEvaluate);
        dest.writeLong(predictGotDate);
    }
}
