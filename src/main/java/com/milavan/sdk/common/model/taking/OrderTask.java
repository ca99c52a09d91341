/*
 * Describes a single order task, the element type of an OrderGroup's task list, adding sender,
 * receiver, pricing and source fields to Booking. fastjson binds the fields by their snake_case
 * names. The fields are public and mutable, and the class has no logic beyond toString.
 */
package com.milavan.sdk.common.model.taking;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.common.model.Booking;
import com.milavan.sdk.top.model.ApiModel;

public class OrderTask extends Booking implements ApiModel {

    //加价
    @JSONField(name = "added_price")
    public String addedPrice;
    @JSONField(name = "package_type")
    public String packageType;
    @JSONField(name = "receiver_address")
    public String receiverAddress;
    @JSONField(name = "receiver_province")
    public String receiverProvince;

    @JSONField(name = "sender_address")
    public String senderAddress;
    /**
     * -91 lies outside the valid latitude range of -90 to 90, so it cannot be mistaken for a real
     * coordinate; it stays when sender_latitude is absent.
     */
    @JSONField(name = "sender_latitude")
    public double senderLatitude = -91D;
    /**
     * Likewise, -181 lies outside the longitude range of -180 to 180 and stays when
     * sender_longitude is absent.
     */
    @JSONField(name = "sender_longitude")
    public double senderLongitude = -181D;
    @JSONField(name = "sender_province")
    public String senderProvince;
    @JSONField(name = "sender_user_id")
    public long senderUserId;
    @JSONField(name = "sender_user_name")
    public String senderUserName;
    @JSONField(name = "task_id")
    public long taskId;
    @JSONField(name = "order_source")
    public String orderSource;
    @JSONField(name = "order_source_desc")
    public String orderSourceDesc;

    /**
     * Typed as String here, while CanceledTask and PaiedTask hold order_id as a long.
     */
    @JSONField(name = "order_id")
    public String orderId;

    @Override
    public String toString() {
        return "OrderTask{" + "addedPrice='" + addedPrice + '\'' + ", orderSource='" + orderSource + '\'' + ", packageType='" +
                packageType + '\'' + ", receiverAddress='" + receiverAddress + '\'' + ", receiverProvince='" + receiverProvince +
                '\'' + ", senderAddress='" + senderAddress + '\'' + ", senderLatitude=" + senderLatitude + ", senderLongitude=" +
                senderLongitude + ", senderProvince='" + senderProvince + '\'' + ", senderUserId=" + senderUserId +
                ", senderUserName='" + senderUserName + '\'' + ", taskId=" + taskId + ", orderId=" + orderId +
                ", orderSourceDesc='" + orderSourceDesc + '\'' + '}';
    }
}
