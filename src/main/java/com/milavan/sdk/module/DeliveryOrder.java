/*
 * Delivery order model that fastjson fills from JSON through the @JSONField names and that Android
 * passes between components as a Parcelable. Besides the server fields it holds selection and
 * header flags (checked, showHeader, headChecked) that have no JSON name but still travel through
 * the parcel. The derived checks canSendSMS and canBeSelected read only receiverPhone and
 * canSendMessage. writeToParcel and the Parcel constructor must list the same fields in the same
 * order and types, because a Parcel stores no field names.
 */
package com.milavan.sdk.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.common.base.adapter.IOrderItem;

import java.util.List;
import java.util.Random;

/**
 * Implements IOrderItem through getOrderId, isChecked and setChecked, and Parcelable through
 * describeContents, writeToParcel and CREATOR.
 */
public class DeliveryOrder implements Parcelable, IOrderItem {
    @JSONField(name = "longitude")
    public String longitude;

    @JSONField(name = "latitude")
    public String latitude;

    /**
     * Nested object whose JSON holds the label strings under the key "string"; it stays null when
     * the key is absent.
     */
    @JSONField(name = "receiver_label_list")
    public ReceiverLabelListBean receiverLabelList;
    //菜鸟服务单id
    @JSONField(name = "order_id")
    private String orderId;
    //运单号
    @JSONField(name = "mail_no")
    private String mailNo;
    //收件人姓名
    @JSONField(name = "receiver_name")
    private String receiverName;
    //收件人地址
    @JSONField(name = "receiver_address")
    private String receiverAddress;
    /**
     * This is the only phone field that the SMS and selection checks look at; receiverMobilePhone
     * further down is a separate value.
     */
    @JSONField(name = "receiver_phone")
    private String receiverPhone;
    //距离订单终点的距离
    @JSONField(name = "distance")
    private int distance;
    //短信发送次数
    @JSONField(name = "notification_count")
    private int notificationCount;
    //是否可以发短信给收件人
    @JSONField(name = "can_send_message")
    private boolean canSendMessage;

    //不能发短信和通知的提示
    @JSONField(name = "cannot_notification_prompt")
    private String prompt;

    /**
     * 订单状态
     * //0，未完成
     * //1，已完成
     * //2，转异步的最终状态
     * //3，站点完成
     */
    private int status;

    /**
     * Values for status, as listed in its doc comment. An order whose status was never set reads
     * 0, which is STATUS_UN_FINISH.
     */
    public static final int STATUS_UN_FINISH = 0;
    public static final int STATUS_FINISH = 1;
    public static final int STATUS_ASYNC_FINISH = 2;
    public static final int STATUS_STATION_FINISH = 3;

    //订单标签
    @JSONField(name = "order_label")
    private String orderLabel;
    //距离超时的时间标签
    @JSONField(name = "expire_label")
    private String expireLabel;

    //短信失败标记
    @JSONField(name = "last_sms_status")
    private int lastSmsStatus = -100; //0 sending 1 succ 2 notsend 3 fail
    /**
     * Like lastSmsStatus, this field starts at -100 until JSON, a setter or a parcel supplies a
     * value.
     */
    @JSONField(name = "failed_sms_id")
    private long failedSmsId = -100;

    /**
     * Values for lastSmsStatus. Its -100 default matches none of them, so a check against these
     * constants finds no match until a status is assigned.
     */
    public static final int SMS_STATUS_SENDING = 0;
    public static final int SMS_STATUS_SEND_SUCCESS = 1;
    public static final int SMS_STATUS_NOT_SEND = 2;
    public static final int SMS_STATUS_SEND_FAIL = 3;


    @JSONField(name = "gmt_modified")
    private long gmtModifiedTime;

    /**
     * Bound from the JSON key "other_attrs" and kept as a raw string; nothing in this class parses
     * it.
     */
    @JSONField(name = "other_attrs")
    private String otherArrs;

    //商户门店id
    @JSONField(name = "poi_id")
    private String poiId;

    //商户门店名称
    @JSONField(name = "poi_label")
    private String poiLabel;

    //用户自己输入的标签
    @JSONField(name = "usr_word")
    private String userWord;
    @JSONField(name = "usr_word_id")
    private String usrWordId;

    //用户标签是否已读  true代码已读
    public boolean isUserWordRead() {
        return userWordRead;
    }

    public void setUserWordRead(boolean userWordRead) {
        this.userWordRead = userWordRead;
    }

    @JSONField(name = "usr_word_read")
    private boolean userWordRead;

    /**
     * These flags have no JSON name. They change only through their setters or the parcel, where
     * each is stored as a single byte.
     */
    private boolean checked;
    private boolean showHeader;
    private boolean headChecked;


    @JSONField(name = "group_id")
     private String groupId;
    @JSONField(name = "group_name")
     private String groupName;
    @JSONField(name = "cp_code")
     private String cpCode;
    @JSONField(name = "orange_label")
     private boolean orangeLabel;

    @JSONField(name = "order_read")
     private boolean orderRead;

    @JSONField(name = "deliverer_id")
     private long delivererId;

    @JSONField(name = "gmt_create")
     private long gmtCreate;

    @JSONField(name = "order_code")
     private String orderCode;


    /**
     * Separate from receiverPhone; hasPhoneNumber and canSendSMS ignore it.
     */
    @JSONField(name = "receiver_mobile_phone")
     private String receiverMobilePhone;

    /**
     * Nested service info taken from the JSON object "service_order". It is null when that object
     * is absent, and the parcel carries the null through.
     */
    @JSONField(name = "service_order")
    private ServiceDetail serviceDetail;

    private int messageType;

    /**
     * No-argument constructor used by fastjson and by mock. It leaves lastSmsStatus and
     * failedSmsId at -100 and every other field at its Java default.
     */
    public DeliveryOrder() {
    }

    @Override
    public String getOrderId() {

        return orderId;
    }

    public String getMailNo() {
        return mailNo;
    }

    public String getReceiverName() {

        return receiverName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public int getDistance() {
        return distance;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setCanSendMessage(boolean canSendMessage) {
        this.canSendMessage = canSendMessage;
    }

    public int getStatus() {
        return status;
    }

    public String getExpireLabel() {
        return expireLabel;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public String getOtherArrs() {
        return otherArrs;
    }

    public int getLastSmsStatus() {
        return lastSmsStatus;
    }

    public void setLastSmsStatus(int lastSmsStatus) {
        this.lastSmsStatus = lastSmsStatus;
    }

    public long getFailedSmsId() {
        return failedSmsId;
    }

    public void setFailedSmsId(long failedSmsId) {
        this.failedSmsId = failedSmsId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }


    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public long getGmtModifiedTime() {
        return gmtModifiedTime;
    }


    /**
     * Returns this so calls can be chained, unlike the other setters, which return void.
     */
    public DeliveryOrder setGmtModifiedTime(long gmtModifiedTime) {
        this.gmtModifiedTime = gmtModifiedTime;
        return this;
    }


    public String getUserWord() {
        return userWord;
    }

    public void setUserWord(String userWord) {
        this.userWord = userWord;
    }

    public ServiceDetail getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(ServiceDetail serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    /**
     * Parcelable wrapper around the receiver's label strings, nested inside DeliveryOrder both in
     * JSON and in the parcel.
     */
    public static class ReceiverLabelListBean implements Parcelable{
        @JSONField(name = "string")
        public List<String> labels;

        public ReceiverLabelListBean() {
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeStringList also accepts a null list, and createStringArrayList below then
            // returns null, so a missing label list survives the round trip.
            dest.writeStringList(this.labels);
        }

        protected ReceiverLabelListBean(Parcel in) {
            this.labels = in.createStringArrayList();
        }

        /**
         * readParcelable in DeliveryOrder uses this CREATOR to rebuild the nested labels.
         */
        public static final Creator<ReceiverLabelListBean> CREATOR = new Creator<ReceiverLabelListBean>() {
            @Override
            public ReceiverLabelListBean createFromParcel(Parcel source) {
                return new ReceiverLabelListBean(source);
            }

            @Override
            public ReceiverLabelListBean[] newArray(int size) {
                return new ReceiverLabelListBean[size];
            }
        };
    }

    public ReceiverLabelListBean getReceiverLabelList() {
        return receiverLabelList;
    }

    public void setReceiverLabelList(ReceiverLabelListBean receiverLabelList) {
        this.receiverLabelList = receiverLabelList;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiLabel() {
        return poiLabel;
    }

    public void setPoiLabel(String poiLabel) {
        this.poiLabel = poiLabel;
    }

    /**
     * use for mock
     */
    public static DeliveryOrder mock() {
        DeliveryOrder order = new DeliveryOrder();
        // The generator is seeded with the current time, so each call yields different ids, and
        // ids from nextLong may be negative. The phone is the decimal form of a random int and is
        // never empty, so a mocked order always passes canBeSelected, while canSendSMS follows the
        // random canSendMessage.
        Random r = new Random(System.currentTimeMillis());

        order.orderId = Long.toString(r.nextLong());
        order.mailNo = Long.toString(r.nextLong());
        order.receiverName = "王大锤";
        order.receiverAddress = "示例区示例大道示例路1号示例园区";
        order.distance = 100;
        order.notificationCount = r.nextInt(10);
        order.receiverPhone = Long.toString(r.nextInt());
        order.canSendMessage = r.nextBoolean();
        order.userWord = "请放入自提柜";

        return order;
    }

    /**
     * Selection needs only a non-empty receiverPhone. TextUtils.isEmpty treats both null and "" as
     * empty, so either one blocks selection.
     */
    public boolean canBeSelected() {
        return hasPhoneNumber();
    }

    /**
     * Both conditions must hold. For example, phone "123" with canSendMessage false still returns
     * false, and canSendMessage true with a null phone also returns false.
     */
    public boolean canSendSMS() {
        return !TextUtils.isEmpty(receiverPhone) && canSendMessage;
    }

    public boolean isCanSendMessage() {
        return canSendMessage;
    }

    public boolean hasPhoneNumber() {
        return !TextUtils.isEmpty(receiverPhone);
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    /**
     * Selection state required by IOrderItem. It is not filled from JSON, but writeToParcel keeps
     * it across parceling.
     */
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean isHeadChecked() {
        return headChecked;
    }

    public void setHeadChecked(boolean headChecked) {
        this.headChecked = headChecked;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCpCode() {
        return cpCode;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public boolean isOrangeLabel() {
        return orangeLabel;
    }

    public void setOrangeLabel(boolean orangeLabel) {
        this.orangeLabel = orangeLabel;
    }

    public boolean isOrderRead() {
        return orderRead;
    }

    public void setOrderRead(boolean orderRead) {
        this.orderRead = orderRead;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }

    public void setExpireLabel(String expireLabel) {
        this.expireLabel = expireLabel;
    }

    public void setOtherArrs(String otherArrs) {
        this.otherArrs = otherArrs;
    }

    /**
     * The order of the writes here defines the layout that the Parcel constructor reads back.
     * Booleans are written as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        // writeParcelable stores the class name before the data, or a null marker when the label
        // list is null, so the reader gets either the rebuilt object or null.
        dest.writeParcelable(this.receiverLabelList, flags);
        dest.writeString(this.orderId);
        dest.writeString(this.mailNo);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.receiverPhone);
        dest.writeInt(this.distance);
        dest.writeInt(this.notificationCount);
        dest.writeByte(this.canSendMessage ? (byte) 1 : (byte) 0);
        dest.writeString(this.prompt);
        dest.writeInt(this.status);
        dest.writeString(this.orderLabel);
        dest.writeString(this.expireLabel);
        dest.writeInt(this.lastSmsStatus);
        dest.writeLong(this.failedSmsId);
        dest.writeLong(this.gmtModifiedTime);
        dest.writeString(this.otherArrs);
        dest.writeString(this.poiId);
        dest.writeString(this.poiLabel);
        dest.writeString(this.userWord);
        dest.writeByte(this.userWordRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showHeader ? (byte) 1 : (byte) 0);
        dest.writeByte(this.headChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.cpCode);
        dest.writeByte(this.orangeLabel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.orderRead ? (byte) 1 : (byte) 0);
        dest.writeLong(this.delivererId);
        dest.writeLong(this.gmtCreate);
        // messageType sits between gmtCreate and orderCode, and its read must stay at the same
        // position.
        dest.writeInt(this.messageType);
        dest.writeString(this.orderCode);
        dest.writeString(this.receiverMobilePhone);
        dest.writeString(this.usrWordId);
        // The nested ServiceDetail is written last, using its own writeToParcel with the same
        // flags.
        dest.writeParcelable(this.serviceDetail, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added, removed or
     * reordered on only one side shifts every later read and corrupts the rest of the object.
     */
    protected DeliveryOrder(Parcel in) {
        this.longitude = in.readString();
        this.latitude = in.readString();
        // The class loader lets readParcelable find the CREATOR of ReceiverLabelListBean; the call
        // returns null when null was written.
        this.receiverLabelList = in.readParcelable(ReceiverLabelListBean.class.getClassLoader());
        this.orderId = in.readString();
        this.mailNo = in.readString();
        this.receiverName = in.readString();
        this.receiverAddress = in.readString();
        this.receiverPhone = in.readString();
        this.distance = in.readInt();
        this.notificationCount = in.readInt();
        // Any non-zero byte reads as true, which matches the 1 written for true.
        this.canSendMessage = in.readByte() != 0;
        this.prompt = in.readString();
        this.status = in.readInt();
        this.orderLabel = in.readString();
        this.expireLabel = in.readString();
        this.lastSmsStatus = in.readInt();
        this.failedSmsId = in.readLong();
        this.gmtModifiedTime = in.readLong();
        this.otherArrs = in.readString();
        this.poiId = in.readString();
        this.poiLabel = in.readString();
        this.userWord = in.readString();
        this.userWordRead = in.readByte() != 0;
        this.checked = in.readByte() != 0;
        this.showHeader = in.readByte() != 0;
        this.headChecked = in.readByte() != 0;
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.cpCode = in.readString();
        this.orangeLabel = in.readByte() != 0;
        this.orderRead = in.readByte() != 0;
        this.delivererId = in.readLong();
        this.gmtCreate = in.readLong();
        this.messageType = in.readInt();
        this.orderCode = in.readString();
        this.receiverMobilePhone = in.readString();
        this.usrWordId = in.readString();
        // Last read, matching the last write in writeToParcel.
        this.serviceDetail = in.readParcelable(ServiceDetail.class.getClassLoader());
    }

    /**
     * Android uses this CREATOR to rebuild orders from a Parcel, for example after they are passed
     * in an Intent or a Bundle, and to allocate typed arrays of orders.
     */
    public static final Creator<DeliveryOrder> CREATOR = new Creator<DeliveryOrder>() {
        @Override
        public DeliveryOrder createFromParcel(Parcel source) {
            return new DeliveryOrder(source);
        }

        @Override
        public DeliveryOrder[] newArray(int size) {
            return new DeliveryOrder[size];
        }
    };
}
