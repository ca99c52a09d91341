/*
 * Wraps one session code that fastjson reads from session_code and that Android can pass between
 * components as a Parcelable. writeToParcel writes the single string, and CREATOR rebuilds the
 * object through the private constructor, which reads it back. isOK counts a null or empty code as
 * no session.
 */
package com.milavan.wireless.common.service.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class Session implements Parcelable {

    @JSONField(name = "session_code")
    private String session;

    public Session() {
    }

    /**
     * Reads the one string writeToParcel writes. Both sides must keep the same field order.
     */
    private Session(Parcel in) {
        session = in.readString();
    }

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(session);
    }

    public boolean isOK() {
        return !TextUtils.isEmpty(session);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Session{");
        // For session abc the result is Session{session='abc}.
        sb.append("session='").append(session);
        sb.append('}');
        return sb.toString();
    }
}
