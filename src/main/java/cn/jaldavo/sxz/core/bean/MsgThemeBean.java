/*
 * Holds a message theme record, with its id, message type id and name, theme text and creator
 * details. It parcels its seven strings so it can be passed between Android components. The Parcel
 * constructor and writeToParcel must agree on the order ID, MessageTypeId, MessageType,
 * MessageTheme, CreateBy, CreateSite, CreateOn.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgThemeBean implements Parcelable{

    private String ID;
    private String MessageTypeId;
    private String MessageType;
    private String MessageTheme;
    private String CreateBy;
    private String CreateSite;
    private String CreateOn;

    /**
     * Every getter returns the field as read, with no fallback, so null strings written by the
     * sender stay null.
     */
    protected MsgThemeBean(Parcel in) {
        ID = in.readString();
        MessageTypeId = in.readString();
        MessageType = in.readString();
        MessageTheme = in.readString();
        CreateBy = in.readString();
        CreateSite = in.readString();
        CreateOn = in.readString();
    }

    /**
     * The framework calls createFromParcel to rebuild one bean and newArray when it needs a typed
     * array; newArray(3), for example, returns an array of three null slots.
     */
    public static final Creator<MsgThemeBean> CREATOR = new Creator<MsgThemeBean>() {
        @Override
        public MsgThemeBean createFromParcel(Parcel in) {
            return new MsgThemeBean(in);
        }

        @Override
        public MsgThemeBean[] newArray(int size) {
            return new MsgThemeBean[size];
        }
    };

    public MsgThemeBean() {
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public String getCreateOn() {
        return CreateOn;
    }

    public String getCreateSite() {
        return CreateSite;
    }

    public String getID() {
        return ID;
    }

    public String getMessageTheme() {
        return MessageTheme;
    }

    public String getMessageType() {
        return MessageType;
    }

    public String getMessageTypeId() {
        return MessageTypeId;
    }

    public void setCreateBy(String CreateBy) {
        this.CreateBy = CreateBy;
    }

    public void setCreateOn(String CreateOn) {
        this.CreateOn = CreateOn;
    }

    public void setCreateSite(String CreateSite) {
        this.CreateSite = CreateSite;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMessageTheme(String MessageTheme) {
        this.MessageTheme = MessageTheme;
    }

    public void setMessageType(String MessageType) {
        this.MessageType = MessageType;
    }

    public void setMessageTypeId(String MessageTypeId) {
        this.MessageTypeId = MessageTypeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in exactly the order the Parcel constructor reads; the int flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(ID);
        parcel.writeString(MessageTypeId);
        parcel.writeString(MessageType);
        parcel.writeString(MessageTheme);
        parcel.writeString(CreateBy);
        parcel.writeString(CreateSite);
        parcel.writeString(CreateOn);

    }
}
