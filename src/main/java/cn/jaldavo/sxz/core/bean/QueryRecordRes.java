package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class QueryRecordRes implements Serializable {
    private String audioUrl;
    private List<QueryRecordRes.Content> content;

    public String getAudioUrl() {
        return audioUrl;
    }

    public List<QueryRecordRes.Content> getContent() {
        return content;
    }

    public static class Content implements Serializable {
        private String body;
        private boolean checked;
        private String waybillNo;
        private String scanTime;
        private String receiverName;
        private String receiverMobile;
        private String payMode;
        private String isPayForGoods;
        private String latestDeliveryTime;
        private String receiverProv;
        private String receiverCity;
        private String receiverArea;
        private String receiverTown;
        private String receiverAddress;
        private String fromName;

        public String getBody() {
            return body;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public String getScanTime() {
            return scanTime;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public String getPayMode() {
            return payMode;
        }

        public String getIsPayForGoods() {
            return isPayForGoods;
        }

        public String getLatestDeliveryTime() {
            return latestDeliveryTime;
        }

        public String getReceiverProv() {
            return receiverProv;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public String getReceiverArea() {
            return receiverArea;
        }

        public String getReceiverTown() {
            return receiverTown;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public String getFromName() {
            return fromName;
        }
    }
}
