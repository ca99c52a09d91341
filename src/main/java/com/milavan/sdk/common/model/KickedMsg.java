/*
 * KickedMsg carries a notice with a numeric type, a user id, an operation type and a text.
 * fastjson fills it from JSON and it moves between components as a Parcel. toString prints all
 * four fields in a fixed layout.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class KickedMsg implements Parcelable {
    @JSONField(name = "message_type")
    public int messageType;

    @JSONField(name = "cn_user_id")
    public String cnUserId;

    @JSONField(name = "optype")
    public String optype;

    @JSONField(name = "message")
    public String message;

    public KickedMsg() {
    }

    @Override
    public String toString() {
        // Example: messageType 3, cnUserId "u1", optype null and message "bye" produce
        // KickedMsg{messageType=3, cnUserId='u1', optype='null', message='bye'}, because
        // StringBuilder appends a null string as the text null.
        final StringBuilder sb = new StringBuilder("KickedMsg{");
        sb.append("messageType=").append(messageType);
        sb.append(", cnUserId='").append(cnUserId).append('\'');
        sb.append(", optype='").append(optype).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }

    protected KickedMsg(Parcel in) {
        // Reads one int and three strings in the same order writeToParcel writes them. Null
        // strings survive the round trip as null.
        messageType = in.readInt();
        cnUserId = in.readString();
        optype = in.readString();
        message = in.readString();
    }

    public static final Creator<KickedMsg> CREATOR = new Creator<KickedMsg>() {
        public KickedMsg createFromParcel(Parcel in) {
            return new KickedMsg(in);
        }

        public KickedMsg[] newArray(int size) {
            return new KickedMsg[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageType);
        dest.writeString(cnUserId);
        dest.writeString(optype);
        dest.writeString(message);
    }
}
