package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class RespFreightCollectBatchBean implements Serializable {
    private List<RespFreightCollectBatchBean.DataBean> data;

    public List<RespFreightCollectBatchBean.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String billCode;
        private String amount;
        private String success;
        private String codAmount;

        public String getBillCode() {
            return billCode;
        }

        public String getAmount() {
            return amount;
        }

        public String getSuccess() {
            return success;
        }

        public String getCodAmount() {
            return codAmount;
        }
    }
}
