/*
 * Holds one page of delivery records together with its page size and total size, both kept as
 * strings, and lets it be passed in a Parcel.
 */
package cn.jaldavo.sxz.core.ui.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import cn.jaldavo.sxz.db.Delivery;

import java.util.List;

public class DeliveryBean implements Parcelable {
    public static final Creator<DeliveryBean> CREATOR = new Creator<DeliveryBean>() {
        @Override
        public DeliveryBean createFromParcel(Parcel in) {
            return new DeliveryBean(in);
        }

        @Override
        public DeliveryBean[] newArray(int size) {
            return new DeliveryBean[size];
        }
    };
    private String pageSize;
    private List<Delivery> records;
    private String totalSize;

    public DeliveryBean() {
    }

    /**
     * Reads pageSize, totalSize and then records, the same order writeToParcel writes them;
     * changing the order on one side only would mix up the fields.
     */
    protected DeliveryBean(Parcel in) {
        pageSize = in.readString();
        totalSize = in.readString();
        records = in.createTypedArrayList(Delivery.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public List<Delivery> getRecords() {
        return records;
    }

    public void setRecords(List<Delivery> records) {
        this.records = records;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageSize);
        dest.writeString(totalSize);
        // Records go last as a typed list and are rebuilt with Delivery.CREATOR when read.
        dest.writeTypedList(records);
    }

}
