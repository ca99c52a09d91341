/*
 * Single message entry from the API, filled by fastjson from snake_case keys such as message_id
 * and is_read, and nested in a MessageListWrap. Its Parcelable methods store the six fields in one
 * fixed order: three strings, the long date, the jump path, then the read flag as a byte.
 */
package com.milavan.sdk.user.messagebox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageModel implements Parcelable {
    @JSONField(name="message_id")
    public String messageId;
    @JSONField(name="message_title")
    public String messageTitle;
    @JSONField(name = "message_info")
    public String messageInfo;
    @JSONField(name="message_date")
    public long messageDate;
    @JSONField(name="jump_path")
    public String jumpPath;
    @JSONField(name = "is_read")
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

    public MessageModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor exactly, so adding a field means inserting
        // the write and the read at the same position in both.
        dest.writeString(this.messageId);
        dest.writeString(this.messageTitle);
        dest.writeString(this.messageInfo);
        dest.writeLong(this.messageDate);
        dest.writeString(this.jumpPath);
        // The flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    protected MessageModel(Parcel in) {
        // readString returns null when null was written, so each of these strings survives a round
        // trip as null.
        this.messageId = in.readString();
        this.messageTitle = in.readString();
        this.messageInfo = in.readString();
        this.messageDate = in.readLong();
        this.jumpPath = in.readString();
        // Any nonzero byte reads as true, so the values written above map back exactly: 1 to true,
        // 0 to false.
        this.isRead = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MessageModel> CREATOR = new Parcelable.Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel source) {
            return new MessageModel(source);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
