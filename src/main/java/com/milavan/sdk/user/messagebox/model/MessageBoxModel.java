/*
 * Top-level API result for the message box, read by fastjson from snake_case keys. Unlike
 * GroupPushModel, its group list sits one level deeper, inside a MessageGroupWrap object under
 * message_dto_list. It implements ApiModel and Parcelable, writing the wrapper and then the two
 * ints.
 */
package com.milavan.sdk.user.messagebox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

public class MessageBoxModel implements Parcelable, ApiModel {
    @JSONField(name = "message_dto_list")
    MessageGroupWrap messageDTOList;
    @JSONField(name = "message_type")
    public int messageType;
    @JSONField(name = "unread_all_message_count")
    public int unreadAllMessageCount;

    public MessageGroupWrap getMessageDTOList() {
        return messageDTOList;
    }

    public void setMessageDTOList(MessageGroupWrap messageDTOList) {
        this.messageDTOList = messageDTOList;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getUnreadAllMessageCount() {
        return unreadAllMessageCount;
    }

    public void setUnreadAllMessageCount(int unreadAllMessageCount) {
        this.unreadAllMessageCount = unreadAllMessageCount;
    }

    public MessageBoxModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the wrapper's class name before its fields, and a null wrapper is
        // written so that readParcelable returns null.
        dest.writeParcelable(this.messageDTOList, flags);
        dest.writeInt(this.messageType);
        dest.writeInt(this.unreadAllMessageCount);
    }

    protected MessageBoxModel(Parcel in) {
        // The class loader is needed to resolve the class name written above, and this read must
        // stay first to match writeToParcel.
        this.messageDTOList = in.readParcelable(MessageGroupWrap.class.getClassLoader());
        this.messageType = in.readInt();
        this.unreadAllMessageCount = in.readInt();
    }

    public static final Parcelable.Creator<MessageBoxModel> CREATOR = new Parcelable.Creator<MessageBoxModel>() {
        @Override
        public MessageBoxModel createFromParcel(Parcel source) {
            return new MessageBoxModel(source);
        }

        @Override
        public MessageBoxModel[] newArray(int size) {
            return new MessageBoxModel[size];
        }
    };
}
