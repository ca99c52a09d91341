/*
 * Parcelable request holding a company id string and a list of bill-code and query-time pairs,
 * each modeled by the nested CodsBean. The outer bean writes its string and then the list with
 * writeTypedList, which calls each CodsBean's own writeToParcel. The Parcel constructor rebuilds
 * the list through CodsBean.CREATOR.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReqCodBean implements Parcelable {
    private String eccompanyid;
    /**
     * Starts as an empty list so getCods can be appended to right after construction. The Parcel
     * constructor replaces it, and setCods may replace it with null.
     */
    private List<CodsBean> cods = new ArrayList<>();

    public ReqCodBean() {
    }

    protected ReqCodBean(Parcel in) {
        eccompanyid = in.readString();
        // createTypedArrayList builds a fresh list through CodsBean.CREATOR and returns null if a
        // null list was written. After unparceling, cods can therefore be null even though the
        // field initializer made it empty.
        cods = in.createTypedArrayList(CodsBean.CREATOR);
    }

    public static final Creator<ReqCodBean> CREATOR = new Creator<ReqCodBean>() {
        @Override
        public ReqCodBean createFromParcel(Parcel in) {
            return new ReqCodBean(in);
        }

        @Override
        public ReqCodBean[] newArray(int size) {
            return new ReqCodBean[size];
        }
    };

    public List<CodsBean> getCods() {
        return cods;
    }

    public String getEccompanyid() {
        return eccompanyid;
    }

    public void setCods(List<CodsBean> cods) {
        this.cods = cods;
    }

    public void setEccompanyid(String eccompanyid) {
        this.eccompanyid = eccompanyid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eccompanyid);
        dest.writeTypedList(cods);
    }

    /**
     * One entry of the list. Its two strings are written and read in the order billCode,
     * queryTime.
     */
    public static class CodsBean implements Parcelable {
        private String billCode;
        private String queryTime;

        public CodsBean() {
        }

        protected CodsBean(Parcel in) {
            billCode = in.readString();
            queryTime = in.readString();
        }

        public static final Creator<CodsBean> CREATOR = new Creator<CodsBean>() {
            @Override
            public CodsBean createFromParcel(Parcel in) {
                return new CodsBean(in);
            }

            @Override
            public CodsBean[] newArray(int size) {
                return new CodsBean[size];
            }
        };

        public String getBillCode() {
            return billCode;
        }

        public String getQueryTime() {
            return queryTime;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public void setQueryTime(String queryTime) {
            this.queryTime = queryTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(billCode);
            dest.writeString(queryTime);
        }
    }
}
