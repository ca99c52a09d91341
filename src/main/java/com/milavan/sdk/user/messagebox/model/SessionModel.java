/*
 * One session or group from the API message box, read by fastjson from snake_case keys, holding
 * counts, title, id, image URL and a nested MessageListWrap of its messages. Nesting runs from
 * MessageBoxModel to MessageGroupWrap to a list of these, and each one wraps its MessageModel
 * entries. Parceling writes the five scalar fields and then the wrapper.
 */
package com.milavan.sdk.user.messagebox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class SessionModel implements Parcelable {
    @JSONField(name = "message_count")
    private int messageCount;
    @JSONField(name = "group_title")
    private String groupTitle;
    @JSONField(name = "group_id")
    private String groupId;
    @JSONField(name = "group_image_url")
    private String groupImageURL;
    @JSONField(name = "unread_message_count")
    private int unreadMessageCount;
    /**
     * An object, not a list, because the JSON nests the messages one level deeper under
     * ym_sub_message_dto inside MessageListWrap.
     */
    @JSONField(name = "sub_message_dto_list")
    private MessageListWrap subMessageDTOList;

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupImageURL() {
        return groupImageURL;
    }

    public void setGroupImageURL(String groupImageURL) {
        this.groupImageURL = groupImageURL;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MessageListWrap getSubMessageDTOList() {
        return subMessageDTOList;
    }

    public void setSubMessageDTOList(MessageListWrap subMessageDTOList) {
        this.subMessageDTOList = subMessageDTOList;
    }

    public SessionModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints and three strings are written in declaration order, and the constructor
        // must read them back in that same sequence before the nested wrapper.
        dest.writeInt(this.messageCount);
        dest.writeString(this.groupTitle);
        dest.writeString(this.groupId);
        dest.writeString(this.groupImageURL);
        dest.writeInt(this.unreadMessageCount);
        // writeParcelable records the wrapper's class name first, and a null wrapper is written so
        // that readParcelable returns null.
        dest.writeParcelable(this.subMessageDTOList, flags);
    }

    protected SessionModel(Parcel in) {
        this.messageCount = in.readInt();
        this.groupTitle = in.readString();
        this.groupId = in.readString();
        this.groupImageURL = in.readString();
        this.unreadMessageCount = in.readInt();
        // MessageListWrap's class loader lets readParcelable find the class named in the stream.
        this.subMessageDTOList = in.readParcelable(MessageListWrap.class.getClassLoader());
    }

    public static final Parcelable.Creator<SessionModel> CREATOR = new Parcelable.Creator<SessionModel>() {
        @Override
        public SessionModel createFromParcel(Parcel source) {
            return new SessionModel(source);
        }

        @Override
        public SessionModel[] newArray(int size) {
            return new SessionModel[size];
        }
    };
}
