/*
 * Pairs a message type id with its name and parcels both strings, Id first and then Name, in the
 * order the Parcel constructor reads them back.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgTypeBean implements Parcelable{

    private String Id;
    private String Name;

    public MsgTypeBean() {
    }

    protected MsgTypeBean(Parcel in) {
        Id = in.readString();
        Name = in.readString();
    }

    public static final Creator<MsgTypeBean> CREATOR = new Creator<MsgTypeBean>() {
        @Override
        public MsgTypeBean createFromParcel(Parcel in) {
            return new MsgTypeBean(in);
        }

        @Override
        public MsgTypeBean[] newArray(int size) {
            return new MsgTypeBean[size];
        }
    };

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Id must stay first, because the constructor's first readString assigns Id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Name);
    }
}
