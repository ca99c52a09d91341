/*
 * Wraps one LandRequestBean in a Parcelable so it can pass between Android components; the nested
 * bean is written and read back as a Parcelable of its own.
 */
package cn.jaldavo.sxz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LandOrderBean implements Parcelable {


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable also records the nested object's class name, which is why the
        // constructor reads it with LandRequestBean's class loader; a null Request round-trips as
        // null.
        parcel.writeParcelable(Request, flags);
    }

    private LandRequestBean Request;

    protected LandOrderBean(Parcel in) {
        Request = in.readParcelable(LandRequestBean.class.getClassLoader());
    }

    public static final Creator<LandOrderBean> CREATOR = new Creator<LandOrderBean>() {
        @Override
        public LandOrderBean createFromParcel(Parcel in) {
            return new LandOrderBean(in);
        }

        @Override
        public LandOrderBean[] newArray(int size) {
            return new LandOrderBean[size];
        }
    };

    public LandOrderBean() {
    }

    public LandRequestBean getRequest() {
        return Request;
    }

    public void setRequest(LandRequestBean request) {
        Request = request;
    }
}
