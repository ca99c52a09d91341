/*
 * Carries a freight-quote request made of one origin (province, city and district strings) and a
 * list of destinations, each a nested ListBean holding its own province, city, district and ykg
 * strings. Both classes are plain mutable holders that Android can pass between components as
 * Parcelables. In each class, writeToParcel and the Parcel constructor must handle the fields in
 * the same order. The outer class hands each destination to the nested class, which writes and
 * rebuilds it through its CREATOR.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 取件订单 区域 运费请求
 */
public class ReqFreightListBean implements Parcelable {
    private String originProvince; // 始发省
    private String originCity; // 始发城市
    private String originDistrict; // 始发区县
    /**
     * Starts as an empty list so a new bean can be filled with getList().add(...) without a null
     * check; the getter returns this same list, not a copy.
     */
    private List<ListBean> list = new ArrayList<>(); // 目的地列表

    public ReqFreightListBean() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getOriginCity() {
        return originCity;
    }

    public String getOriginDistrict() {
        return originDistrict;
    }

    public String getOriginProvince() {
        return originProvince;
    }

    /**
     * Replaces the list reference wholesale and accepts null; writeList then records a length of
     * -1, which the Parcel constructor reads back as an empty list, not null.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public void setOriginDistrict(String originDistrict) {
        this.originDistrict = originDistrict;
    }

    public void setOriginProvince(String originProvince) {
        this.originProvince = originProvince;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes origin province, city and district, then the list; writeList tags each element with
     * its type and delegates to ListBean.writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originProvince);
        dest.writeString(this.originCity);
        dest.writeString(this.originDistrict);
        dest.writeList(this.list);
    }

    protected ReqFreightListBean(Parcel in) {
        this.originProvince = in.readString();
        this.originCity = in.readString();
        this.originDistrict = in.readString();
        // A fresh list is needed because readList appends into the list it is given rather than
        // creating one.
        this.list = new ArrayList<ListBean>();
        // ListBean's class loader lets the Parcel find ListBean.CREATOR from the class name
        // written with each element.
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by its name when unparceling, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<ReqFreightListBean> CREATOR = new Creator<ReqFreightListBean>() {
        @Override
        public ReqFreightListBean createFromParcel(Parcel source) {
            return new ReqFreightListBean(source);
        }

        @Override
        public ReqFreightListBean[] newArray(int size) {
            return new ReqFreightListBean[size];
        }
    };

    /**
     * One destination row; its four strings are parceled as province, city, district, ykg, and the
     * Parcel constructor below must keep exactly that order.
     */
    public static class ListBean implements Parcelable {

        public String getDestinationCity() {
            return destinationCity;
        }

        public String getDestinationDistrict() {
            return destinationDistrict;
        }

        public String getDestinationProvince() {
            return destinationProvince;
        }

        public String getYkg() {
            return ykg;
        }

        public void setDestinationCity(String destinationCity) {
            this.destinationCity = destinationCity;
        }

        public void setDestinationDistrict(String destinationDistrict) {
            this.destinationDistrict = destinationDistrict;
        }

        public void setDestinationProvince(String destinationProvince) {
            this.destinationProvince = destinationProvince;
        }

        public void setYkg(String ykg) {
            this.ykg = ykg;
        }

        // 目的地 省
        private String destinationProvince;
        // 目的地 市
        private String destinationCity;
        // 目的地 区县
        private String destinationDistrict;
        // 优惠重量
        private String ykg;

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.destinationProvince);
            dest.writeString(this.destinationCity);
            dest.writeString(this.destinationDistrict);
            dest.writeString(this.ykg);
        }

        /**
         * Reads the strings in the order writeToParcel wrote them; swapping two lines would not
         * throw but would silently put, say, a city into the province field.
         */
        protected ListBean(Parcel in) {
            this.destinationProvince = in.readString();
            this.destinationCity = in.readString();
            this.destinationDistrict = in.readString();
            this.ykg = in.readString();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
