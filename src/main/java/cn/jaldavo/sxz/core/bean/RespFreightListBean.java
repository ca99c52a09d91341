/*
 * Holds an origin location and a price, plus a list of FreightListBean rows. Each row pairs an
 * origin with a destination, a ykg value and a price, all kept as strings. The outer writeToParcel
 * writes four strings and then the list through writeTypedList. The constructor reads them back in
 * that order, rebuilding rows with FreightListBean.CREATOR, so the outer and nested read/write
 * orders must each agree. Nothing here computes or checks prices; values are kept as received.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * desc： 运费对应实体
 */

public class RespFreightListBean implements Parcelable {

    /**
     * These outer origin fields are separate from the same-named fields inside each
     * FreightListBean. Nothing copies values between the outer object and its rows.
     */
    private String originProvince;
    private String originCity;
    private String originDistrict;
    private String price;
    /**
     * Can be null after unmarshalling if a null list was written, because writeTypedList and
     * createTypedArrayList preserve null.
     */
    private List<FreightListBean> list;

    public RespFreightListBean() {
    }

    /**
     * Reads originProvince, originCity, originDistrict and price, then the typed list. This
     * mirrors writeToParcel exactly, and the list must stay last because it consumes a variable
     * number of entries.
     */
    protected RespFreightListBean(Parcel in) {
        originProvince = in.readString();
        originCity = in.readString();
        originDistrict = in.readString();
        price = in.readString();
        list = in.createTypedArrayList(FreightListBean.CREATOR);
    }

    /**
     * Required by Parcelable. createFromParcel defers to the protected constructor, and newArray
     * allocates an array whose slots are all null.
     */
    public static final Creator<RespFreightListBean> CREATOR = new Creator<RespFreightListBean>() {
        @Override
        public RespFreightListBean createFromParcel(Parcel in) {
            return new RespFreightListBean(in);
        }

        @Override
        public RespFreightListBean[] newArray(int size) {
            return new RespFreightListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<FreightListBean> getList() {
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

    public String getPrice() {
        return price;
    }

    public void setList(List<FreightListBean> list) {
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

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originProvince);
        dest.writeString(this.originCity);
        dest.writeString(this.originDistrict);
        dest.writeString(this.price);
        // Written last to match the constructor. Each row is written through
        // FreightListBean.writeToParcel.
        dest.writeTypedList(this.list);
    }

    /**
     * One row of the list. It uses the same origin field names as the outer class, but its storage
     * is separate.
     */
    public static class FreightListBean implements Parcelable {

        private String originProvince;
        private String originCity;
        private String originDistrict;
        private String destinationProvince;
        private String destinationCity;
        private String destinationDistrict;
        /**
         * ykg and price are plain strings, and no arithmetic relates them in this class.
         */
        private String ykg;
        private String price;

        public FreightListBean() {
        }

        /**
         * Reads the three origin strings, the three destination strings, then ykg and price.
         * Swapping originCity and destinationCity in only one of the two methods would restore a
         * row with those two cities exchanged, without any error.
         */
        protected FreightListBean(Parcel in) {
            originProvince = in.readString();
            originCity = in.readString();
            originDistrict = in.readString();
            destinationProvince = in.readString();
            destinationCity = in.readString();
            destinationDistrict = in.readString();
            ykg = in.readString();
            price = in.readString();
        }

        /**
         * Used by the outer constructor's createTypedArrayList to rebuild each row.
         */
        public static final Creator<FreightListBean> CREATOR = new Creator<FreightListBean>() {
            @Override
            public FreightListBean createFromParcel(Parcel in) {
                return new FreightListBean(in);
            }

            @Override
            public FreightListBean[] newArray(int size) {
                return new FreightListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDestinationCity() {
            return destinationCity;
        }

        public String getDestinationDistrict() {
            return destinationDistrict;
        }

        public String getDestinationProvince() {
            return destinationProvince;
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

        public String getPrice() {
            return price;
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

        public void setOriginCity(String originCity) {
            this.originCity = originCity;
        }

        public void setOriginDistrict(String originDistrict) {
            this.originDistrict = originDistrict;
        }

        public void setOriginProvince(String originProvince) {
            this.originProvince = originProvince;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setYkg(String ykg) {
            this.ykg = ykg;
        }

        /**
         * Mirrors the nested constructor field for field. A null field is written as null and read
         * back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.originProvince);
            dest.writeString(this.originCity);
            dest.writeString(this.originDistrict);
            dest.writeString(this.destinationProvince);
            dest.writeString(this.destinationCity);
            dest.writeString(this.destinationDistrict);
            dest.writeString(this.ykg);
            dest.writeString(this.price);
        }
    }
}
