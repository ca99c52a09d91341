/*
 * One group inside a push payload, read by fastjson from camelCase keys. It mirrors SessionModel's
 * fields but holds its messages as a plain List of MessagePushModel instead of a wrapper object.
 * GroupPushModel keeps a list of these, and both levels parcel their lists with writeTypedList and
 * rebuild them with the child's CREATOR. The toString output nests into GroupPushModel's own.
 */
package com.milavan.sdk.user.messagebox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SessionPushModel implements Parcelable {
    @JSONField(name = "messageCount")
    private int messageCount;
    @JSONField(name = "groupTitle")
    private String groupTitle;
    @JSONField(name = "groupId")
    private String groupId;
    @JSONField(name = "groupImageURL")
    private String groupImageURL;
    @JSONField(name = "unreadMessageCount")
    private int unreadMessageCount;
    /**
     * A direct list, unlike SessionModel's MessageListWrap, so the push JSON carries the array
     * straight under subMessageDTOList.
     */
    @JSONField(name = "subMessageDTOList")
    private List<MessagePushModel> subMessageDTOList;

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

    public List<MessagePushModel> getSubMessageDTOList() {
        return subMessageDTOList;
    }

    public void setSubMessageDTOList(List<MessagePushModel> subMessageDTOList) {
        this.subMessageDTOList = subMessageDTOList;
    }

    @Override
    public String toString() {
        // Strings are quoted and numbers are not. MessagePushModel defines no toString, so the
        // list prints each entry in Object's default form, and a null list prints as null.
        return "SessionPushModel{" +
                "messageCount=" + messageCount +
                ", groupTitle='" + groupTitle + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupImageURL='" + groupImageURL + '\'' +
                ", unreadMessageCount=" + unreadMessageCount +
                ", subMessageDTOList=" + subMessageDTOList +
                '}';
    }

    public SessionPushModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Scalars go first in declaration order and the list goes last; the constructor below must
        // follow this exact sequence.
        dest.writeInt(this.messageCount);
        dest.writeString(this.groupTitle);
        dest.writeString(this.groupId);
        dest.writeString(this.groupImageURL);
        dest.writeInt(this.unreadMessageCount);
        // Writes a length prefix, then each element through MessagePushModel.writeToParcel; a null
        // list is written so that createTypedArrayList returns null.
        dest.writeTypedList(this.subMessageDTOList);
    }

    protected SessionPushModel(Parcel in) {
        this.messageCount = in.readInt();
        this.groupTitle = in.readString();
        this.groupId = in.readString();
        this.groupImageURL = in.readString();
        this.unreadMessageCount = in.readInt();
        // Relies on MessagePushModel.CREATOR to rebuild elements, so that class must keep its
        // write order and read order in step.
        this.subMessageDTOList = in.createTypedArrayList(MessagePushModel.CREATOR);
    }

    public static final Parcelable.Creator<SessionPushModel> CREATOR = new Parcelable.Creator<SessionPushModel>() {
        @Override
        public SessionPushModel createFromParcel(Parcel source) {
            return new SessionPushModel(source);
        }

        @Override
        public SessionPushModel[] newArray(int size) {
            return new SessionPushModel[size];
        }
    };
}
