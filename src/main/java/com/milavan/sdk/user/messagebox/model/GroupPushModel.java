/*
 * Holds one grouped push payload. Fastjson fills a list of SessionPushModel entries and two ints
 * from camelCase keys, and the Parcelable methods carry the same three fields across a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, list first,
 * because a Parcel stores values by position and not by name.
 */
package com.milavan.sdk.user.messagebox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GroupPushModel implements Parcelable {
    @JSONField(name = "messageDTOList")
    public List<SessionPushModel> messageDTOList;
    @JSONField(name = "messageType")
    public int messageType;
    @JSONField(name = "unreadAllMessageCount")
    public int unreadAllMessageCount;

    public List<SessionPushModel> getMessageDTOList() {
        return messageDTOList;
    }

    public void setMessageDTOList(List<SessionPushModel> messageDTOList) {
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

    @Override
    public String toString() {
        // Prints the list through each SessionPushModel's own toString, so nested groups appear
        // inline.
        return "GroupPushModel{" +
                "messageDTOList=" + messageDTOList +
                ", messageType=" + messageType +
                ", unreadAllMessageCount=" + unreadAllMessageCount +
                '}';
    }

    public GroupPushModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores a length prefix, then each element through
        // SessionPushModel.writeToParcel; a null list is written so that createTypedArrayList
        // below reads it back as null.
        dest.writeTypedList(this.messageDTOList);
        dest.writeInt(this.messageType);
        dest.writeInt(this.unreadAllMessageCount);
    }

    protected GroupPushModel(Parcel in) {
        // Needs SessionPushModel.CREATOR to rebuild each element, so the element type must stay a
        // Parcelable with a public CREATOR.
        this.messageDTOList = in.createTypedArrayList(SessionPushModel.CREATOR);
        this.messageType = in.readInt();
        this.unreadAllMessageCount = in.readInt();
    }

    public static final Parcelable.Creator<GroupPushModel> CREATOR = new Parcelable.Creator<GroupPushModel>() {
        @Override
        public GroupPushModel createFromParcel(Parcel source) {
            return new GroupPushModel(source);
        }

        @Override
        public GroupPushModel[] newArray(int size) {
            return new GroupPushModel[size];
        }
    };
}
