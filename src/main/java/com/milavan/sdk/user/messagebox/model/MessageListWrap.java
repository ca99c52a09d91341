/*
 * Wraps the per-session message list found under the ym_sub_message_dto key, giving SessionModel a
 * single nested object. The Parcelable methods carry only that list, rebuilt with
 * MessageModel.CREATOR.
 */
package com.milavan.sdk.user.messagebox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MessageListWrap implements Parcelable {
    @JSONField(name = "ym_sub_message_dto")
    private List<MessageModel> messageList;

    public List<MessageModel> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageModel> messageList) {
        this.messageList = messageList;
    }

    public MessageListWrap() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.messageList);
    }

    protected MessageListWrap(Parcel in) {
        // Reads the list back element by element with MessageModel.CREATOR; a null list written by
        // writeToParcel stays null.
        this.messageList = in.createTypedArrayList(MessageModel.CREATOR);
    }

    public static final Parcelable.Creator<MessageListWrap> CREATOR = new Parcelable.Creator<MessageListWrap>() {
        @Override
        public MessageListWrap createFromParcel(Parcel source) {
            return new MessageListWrap(source);
        }

        @Override
        public MessageListWrap[] newArray(int size) {
            return new MessageListWrap[size];
        }
    };
}
