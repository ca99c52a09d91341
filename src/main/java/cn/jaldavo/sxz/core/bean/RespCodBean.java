/*
 * Pairs a logisticProviderId with a list of ResponseItemsBean results, each holding reason,
 * success, codAmount and billCode strings. writeToParcel writes the id and then passes the list to
 * writeTypedList, which calls each item's own writeToParcel. The constructor reads the id and
 * rebuilds the list through ResponseItemsBean.CREATOR. Both the outer pair of methods and the
 * nested pair must keep matching orders.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RespCodBean implements Parcelable{

    private String logisticProviderId;
    private List<ResponseItemsBean> responseItems;

    public RespCodBean() {
    }

    protected RespCodBean(Parcel in) {
        logisticProviderId = in.readString();
        // createTypedArrayList returns null when a null list was written, so responseItems can be
        // null after unmarshalling. An empty list stays empty.
        responseItems = in.createTypedArrayList(ResponseItemsBean.CREATOR);
    }

    public static final Creator<RespCodBean> CREATOR = new Creator<RespCodBean>() {
        @Override
        public RespCodBean createFromParcel(Parcel in) {
            return new RespCodBean(in);
        }

        @Override
        public RespCodBean[] newArray(int size) {
            return new RespCodBean[size];
        }
    };

    public String getLogisticProviderId() {
        return logisticProviderId;
    }

    public List<ResponseItemsBean> getResponseItems() {
        return responseItems;
    }

    public void setLogisticProviderId(String logisticProviderId) {
        this.logisticProviderId = logisticProviderId;
    }

    public void setResponseItems(List<ResponseItemsBean> responseItems) {
        this.responseItems = responseItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logisticProviderId);
        // Must come after the id, mirroring the constructor. writeTypedList writes each item
        // through ResponseItemsBean.writeToParcel.
        dest.writeTypedList(this.responseItems);
    }

    /**
     * One item of the response, written as four strings in field order inside the outer list.
     */
    public static class ResponseItemsBean implements Parcelable {
        private String reason;
        /**
         * success is a String, not a boolean. Callers have to compare its text, because no
         * conversion happens here.
         */
        private String success;
        private String codAmount;
        private String billCode;

        public ResponseItemsBean() {
        }

        /**
         * Reads reason, success, codAmount and billCode, which must match the order in
         * writeToParcel below. Otherwise items restored inside a RespCodBean would have their
         * values shifted.
         */
        protected ResponseItemsBean(Parcel in) {
            reason = in.readString();
            success = in.readString();
            codAmount = in.readString();
            billCode = in.readString();
        }

        /**
         * Used by the outer constructor's createTypedArrayList as well as by direct unparcelling.
         */
        public static final Creator<ResponseItemsBean> CREATOR = new Creator<ResponseItemsBean>() {
            @Override
            public ResponseItemsBean createFromParcel(Parcel in) {
                return new ResponseItemsBean(in);
            }

            @Override
            public ResponseItemsBean[] newArray(int size) {
                return new ResponseItemsBean[size];
            }
        };

        public String getBillCode() {
            return billCode;
        }

        public String getCodAmount() {
            return codAmount;
        }

        public String getReason() {
            return reason;
        }

        public String getSuccess() {
            return success;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public void setCodAmount(String codAmount) {
            this.codAmount = codAmount;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.reason);
            dest.writeString(this.success);
            dest.writeString(this.codAmount);
            dest.writeString(this.billCode);
        }
    }
}
