package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;

public class ExpressDetail implements Serializable {

    public static class TraceListBean implements Serializable {
        private String waybillNo;
        private String remark;
        private String scanDate;
        private String scanType;
        private String memo;
        private String weight;
        private String name;
        private String content;
        private String fileUrl;
        private String messageTheme;
        private String uploadSiteName;
        private String uploadSiteId;

        public String getWaybillNo() {
            return waybillNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public String getName() {
            return name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getMessageTheme() {
            return messageTheme;
        }

        public String getUploadSiteName() {
            return uploadSiteName;
        }

        public String getUploadSiteId() {
            return uploadSiteId;
        }
    }
}
