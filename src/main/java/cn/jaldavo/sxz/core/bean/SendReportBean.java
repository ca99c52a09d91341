package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class SendReportBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String accountDate;
        private int qty;

        public String getAccountDate() {
            return accountDate;
        }

        public void setAccountDate(String accountDate) {
            this.accountDate = accountDate;
        }

        public int getQty() {
            return qty;
        }
    }
}
