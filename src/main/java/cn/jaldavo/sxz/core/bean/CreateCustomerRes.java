/*
 * Wraps a single id string and makes it Parcelable. writeToParcel and the Parcel constructor each
 * handle only that one string, so they stay in step as long as no field is added to just one of
 * them.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description     新增/修改客户，确认下单或在线支付  返回结果
 */
public class CreateCustomerRes implements Parcelable{

    /**
     * id : 7f9fe2b5518146f783033c8242f7c06b
     */
    private String id;

    public CreateCustomerRes() {
    }

    /**
     * Restores id from the one string that writeToParcel wrote; a null id comes back as null.
     */
    protected CreateCustomerRes(Parcel in) {
        id = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances through the Parcel constructor.
     */
    public static final Creator<CreateCustomerRes> CREATOR = new Creator<CreateCustomerRes>() {
        @Override
        public CreateCustomerRes createFromParcel(Parcel in) {
            return new CreateCustomerRes(in);
        }

        @Override
        public CreateCustomerRes[] newArray(int size) {
            return new CreateCustomerRes[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }
}
