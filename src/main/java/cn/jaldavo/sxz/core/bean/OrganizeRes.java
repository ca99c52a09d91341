package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class OrganizeRes implements Serializable {
    private List<OrganizeList> list;

    public List<OrganizeList> getList() {
        return list;
    }

    public static class OrganizeList implements Parcelable {
        private String fullName;
        private String outerPhone;
        private String address;
        private String notDispatchRange;
        private String dispatchRange;

        public OrganizeList() {
        }

        protected OrganizeList(Parcel in) {
            fullName = in.readString();
            outerPhone = in.readString();
            address = in.readString();
            notDispatchRange = in.readString();
            dispatchRange = in.readString();
        }

        public static final Creator<OrganizeList> CREATOR = new Creator<OrganizeList>() {
            @Override
            public OrganizeList createFromParcel(Parcel in) {
                return new OrganizeList(in);
            }

            @Override
            public OrganizeList[] newArray(int size) {
                return new OrganizeList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fullName);
            dest.writeString(outerPhone);
            dest.writeString(address);
            dest.writeString(notDispatchRange);
            dest.writeString(dispatchRange);
        }

        public String getFullName() {
            return fullName;
        }

        public String getOuterPhone() {
            return outerPhone;
        }

        public String getAddress() {
            return address;
        }

        public String getNotDispatchRange() {
            return notDispatchRange;
        }

        public String getDispatchRange() {
            return dispatchRange;
        }
    }
}
