/*
 * Single message entry inside a push payload, with the same six fields as MessageModel but read by
 * fastjson from camelCase keys, the flag coming from the key read. SessionPushModel holds a list
 * of these and rebuilds them through CREATOR. The Parcel constructor appears before writeToParcel
 * but reads the same fields in the same order.
 */
package com.milavan.sdk.user.messagebox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class MessagePushModel implements Parcelable {
    @JSONField(name = "messageId")
    public String messageId;
    @JSONField(name = "messageTitle")
    public String messageTitle;
    @JSONField(name = "messageInfo")
    public String messageInfo;
    @JSONField(name = "messageDate")
    public long messageDate;
    @JSONField(name = "jumpPath")
    public String jumpPath;
    @JSONField(name = "read")
    public boolean isRead;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public long getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(long messageDate) {
        this.messageDate = messageDate;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public MessagePushModel() {
    }

    /**
     * Reads must mirror writeToParcel field for field: strings, the long date, the jump path, then
     * the flag byte, where any nonzero value means true.
     */
    protected MessagePushModel(Parcel in) {
        this.messageId = in.readString();
        this.messageTitle = in.readString();
        this.messageInfo = in.readString();
        this.messageDate = in.readLong();
        this.jumpPath = in.readString();
        this.isRead = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string written here comes back as null from readString, so missing titles or
        // paths survive a round trip.
        dest.writeString(this.messageId);
        dest.writeString(this.messageTitle);
        dest.writeString(this.messageInfo);
        dest.writeLong(this.messageDate);
        dest.writeString(this.jumpPath);
        // Stored as byte 1 or 0; the constructor above does the matching read.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by SessionPushModel through createTypedArrayList to rebuild each list element.
     */
    public static final Parcelable.Creator<MessagePushModel> CREATOR = new Parcelable.Creator<MessagePushModel>() {
        @Override
        public MessagePushModel createFromParcel(Parcel source) {
            return new MessagePushModel(source);
        }

        @Override
        public MessagePushModel[] newArray(int size) {
            return new MessagePushModel[size];
        }
    };
}
