/*
 * Carries one page of per-day report rows between Android components as a Parcelable: four paging
 * counters plus a list of ListBean rows, each row holding an account date, shipment number, fee
 * amount, fee name and fee code. writeToParcel and the Parcel constructor visit the same fields in
 * the same order. The outer class hands its list to ListBean.CREATOR, so each row is flattened and
 * rebuilt inside the outer parcel. The no-argument constructors let callers build instances
 * through setters instead.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SendReportByDayInfo implements Parcelable {

    private int pageIndex;
    private int pageDataCount;
    private int totalDataCount;
    private int totalPageCount;
    /**
     * Rows of the current page; this stays null after the no-argument constructor, and setList
     * stores whatever it is given without checking it.
     */
    private List<ListBean> list;

    /**
     * Reads the four ints and then the list in exactly the order writeToParcel writes them; a
     * Parcel stores no field names, so moving one read shifts every later value into the wrong
     * field.
     */
    protected SendReportByDayInfo(Parcel in) {
        pageIndex = in.readInt();
        pageDataCount = in.readInt();
        totalDataCount = in.readInt();
        totalPageCount = in.readInt();
        // Rebuilds each row with ListBean.CREATOR, which matches writeTypedList on the write side.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public SendReportByDayInfo() {
    }

    /**
     * Lets Android rebuild this object, and arrays of it, from a parcel.
     */
    public static final Creator<SendReportByDayInfo> CREATOR = new Creator<SendReportByDayInfo>() {
        @Override
        public SendReportByDayInfo createFromParcel(Parcel in) {
            return new SendReportByDayInfo(in);
        }

        @Override
        public SendReportByDayInfo[] newArray(int size) {
            return new SendReportByDayInfo[size];
        }
    };

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageDataCount() {
        return pageDataCount;
    }

    public void setPageDataCount(int pageDataCount) {
        this.pageDataCount = pageDataCount;
    }

    public int getTotalDataCount() {
        return totalDataCount;
    }

    public void setTotalDataCount(int totalDataCount) {
        this.totalDataCount = totalDataCount;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeInt(pageDataCount);
        dest.writeInt(totalDataCount);
        dest.writeInt(totalPageCount);
        // writeTypedList calls each row's own writeToParcel, so the layout of a row is defined by
        // ListBean, not here.
        dest.writeTypedList(list);
    }

    /**
     * One fee row of the report. Its parcel layout is accountDate, shipmentNo, feeCode, fee,
     * feeName, which differs from the field declaration order; only agreement between read and
     * write matters.
     */
    public static class ListBean implements Parcelable {

        private String accountDate;
        private String shipmentNo;
        private double fee;
        private String feeName;
        private String feeCode;

        protected ListBean(Parcel in) {
            accountDate = in.readString();
            shipmentNo = in.readString();
            // feeCode is read before fee here to mirror writeToParcel, not the declaration order.
            feeCode = in.readString();
            fee = in.readDouble();

            feeName = in.readString();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public String getAccountDate() {
            return accountDate;
        }

        public void setAccountDate(String accountDate) {
            this.accountDate = accountDate;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public String getFeeCode() {
            return feeCode;
        }

        public void setFeeCode(String feeCode) {
            this.feeCode = feeCode;
        }

        public String getShipmentNo() {
            // Returns an empty string instead of null, so callers can show or compare the shipment
            // number without a null check; the other getters in this row return their fields as
            // stored.
            return shipmentNo != null ? shipmentNo : "";
        }

        public void setShipmentNo(String shipmentNo) {
            this.shipmentNo = shipmentNo;
        }

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accountDate);
            dest.writeString(shipmentNo);
            dest.writeString(feeCode);
            dest.writeDouble(fee);
            dest.writeString(feeName);
        }
    }
}
