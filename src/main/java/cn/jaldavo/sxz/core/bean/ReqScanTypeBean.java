/*
 * Holds a scan request: a scanType string and a list of DetailBean entries, each with sequence,
 * mobile and number strings and a map of string template parameters. Both classes are Parcelables.
 * The outer class passes its list through writeList and readList. DetailBean encodes its map by
 * hand as a count followed by key/value pairs, so the read and write sides of each class must
 * change together.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReqScanTypeBean implements Parcelable {
    private String scanType;
    /**
     * No initial value, so getDetail() is null on a bean built with the no-argument constructor.
     */
    private List<DetailBean> detail;

    protected ReqScanTypeBean(Parcel in) {
        scanType = in.readString();
        // readList fills the list it is given; if a null detail was written (length -1), nothing
        // is read and detail comes back as an empty list rather than null.
        detail = new ArrayList<DetailBean>();
        in.readList(detail, DetailBean.class.getClassLoader());
    }

    public static final Creator<ReqScanTypeBean> CREATOR = new Creator<ReqScanTypeBean>() {
        @Override
        public ReqScanTypeBean createFromParcel(Parcel in) {
            return new ReqScanTypeBean(in);
        }

        @Override
        public ReqScanTypeBean[] newArray(int size) {
            return new ReqScanTypeBean[size];
        }
    };

    public List<DetailBean> getDetail() {
        return detail;
    }

    public String getScanType() {
        return scanType;
    }

    public ReqScanTypeBean() {
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scanType);
        dest.writeList(detail);
    }

    public static class DetailBean implements Parcelable {

        /**
         * sequence : 0
         * templateParameter : {"c2":""}
         * number : 12345
         */

        private String sequence;
        private String mobile;
        /**
         * Defaults to an empty map; the getter returns this map itself, so entries added through
         * it are parceled with the bean.
         */
        private Map<String, String> templateParameter = new HashMap<>();
        private String number;

        protected DetailBean(Parcel in) {
            sequence = in.readString();
            mobile = in.readString();
            // Reads the entry count written by writeToParcel and then exactly that many key/value
            // pairs; a string read out of order before this point would corrupt the count and
            // every read after it.
            int size = in.readInt();
            templateParameter = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                String key = in.readString();
                String value = in.readString();
                templateParameter.put(key, value);
            }
            number = in.readString();
        }

        public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel in) {
                return new DetailBean(in);
            }

            @Override
            public DetailBean[] newArray(int size) {
                return new DetailBean[size];
            }
        };

        public String getMobile() {
            return mobile;
        }

        public String getNumber() {
            return number;
        }

        public String getSequence() {
            return sequence;
        }

        public Map<String, String> getTemplateParameter() {
            return templateParameter;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setTemplateParameter(Map<String, String> templateParameter) {
            this.templateParameter = templateParameter;
        }

        public DetailBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sequence);
            dest.writeString(mobile);
            // Writes the count first so the reader knows how many pairs follow; a map {a=x, b=y}
            // gives 2, a, x, b, y in the map's iteration order, and order does not matter because
            // the reader rebuilds a HashMap.
            dest.writeInt(templateParameter.size());
            for (Map.Entry<String, String> entry : templateParameter.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
            // number is written after the map, so the reader must finish the map loop before
            // reading it.
            dest.writeString(number);
        }
    }
}
