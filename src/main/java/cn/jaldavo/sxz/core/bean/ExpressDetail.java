package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A waybill's tracking: one TraceListBean per scan, passed between screens as a Parcelable.
 */
public class ExpressDetail {

    public static class TraceListBean implements Parcelable {
        private String waybillNo;
        private String scanDate;
        private String scanType;
        private String memo;
        private String weight;
        private String remark;
        private String uploadSiteId;
        private String uploadSiteName;

        public TraceListBean() {
        }

        protected TraceListBean(Parcel in) {
            waybillNo = in.readString();
            scanDate = in.readString();
            scanType = in.readString();
            memo = in.readString();
            weight = in.readString();
            remark = in.readString();
            uploadSiteId = in.readString();
            uploadSiteName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(waybillNo);
            dest.writeString(scanDate);
            dest.writeString(scanType);
            dest.writeString(memo);
            dest.writeString(weight);
            dest.writeString(remark);
            dest.writeString(uploadSiteId);
            dest.writeString(uploadSiteName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TraceListBean> CREATOR = new Creator<TraceListBean>() {
            @Override
            public TraceListBean createFromParcel(Parcel in) {
                return new TraceListBean(in);
            }

            @Override
            public TraceListBean[] newArray(int size) {
                return new TraceListBean[size];
            }
        };

        public String getUploadSiteId() {
            return uploadSiteId;
        }

        public String getUploadSiteName() {
            return uploadSiteName;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public String getScanDate() {
            return scanDate;
        }

        public String getScanType() {
            return scanType;
        }

        public String getMemo() {
            return memo;
        }

        public String getWeight() {
            return weight;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
