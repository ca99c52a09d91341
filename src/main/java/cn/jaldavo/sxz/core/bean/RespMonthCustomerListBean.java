package cn.jaldavo.sxz.core.bean;

import java.io.Serializable;
import java.util.List;

public class RespMonthCustomerListBean implements Serializable {
    private List<RespMonthCustomerListBean.CustomerListBean> customerList;

    public List<RespMonthCustomerListBean.CustomerListBean> getCustomerList() {
        return customerList;
    }

    public static class CustomerListBean implements Serializable {
        private String customerCode;
        private String customerName;

        public String getCustomerCode() {
            return customerCode;
        }

        public String getCustomerName() {
            return customerName;
        }
    }
}
