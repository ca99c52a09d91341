/*
 * Wraps the session list that the API nests under the ym_message_dto key, so MessageBoxModel can
 * hold it as one object. Parceling writes and reads only that list, through SessionModel's
 * CREATOR.
 */
package com.milavan.sdk.user.messagebox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MessageGroupWrap implements Parcelable {
    @JSONField(name = "ym_message_dto")
    public List<SessionModel> list;

    public List<SessionModel> getList() {
        return list;
    }

    public void setList(List<SessionModel> list) {
        this.list = list;
    }

    public MessageGroupWrap() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as such and comes back as null from createTypedArrayList, not as
        // an empty list.
        dest.writeTypedList(this.list);
    }

    protected MessageGroupWrap(Parcel in) {
        this.list = in.createTypedArrayList(SessionModel.CREATOR);
    }

    public static final Parcelable.Creator<MessageGroupWrap> CREATOR = new Parcelable.Creator<MessageGroupWrap>() {
        @Override
        public MessageGroupWrap createFromParcel(Parcel source) {
            return new MessageGroupWrap(source);
        }

        @Override
        public MessageGroupWrap[] newArray(int size) {
            return new MessageGroupWrap[size];
        }
    };
}
