/*
 * Holds a list of per-shipment fee rows and a separate totalDataCount, as plain fields with
 * getters and setters and no Parcelable support. totalDataCount is stored on its own and is never
 * derived from the list size. Each ListBean row keeps its date, fee and fee code as the strings it
 * was given. Only getShipmentNo replaces null with an empty string.
 */
package cn.jaldavo.sxz.core.bean;

import java.util.List;

public class DeliverySubsideDInfo {

    /**
     * list : [{"accountDate":"2020-08-07","fee":"3.00","feeCode":"PEISONG","shipmentNo":"V3020080700032"},{"accountDate":"2020-08-07","fee":"3.00","feeCode":"PEISONG","shipmentNo":"V3020080700215"},{"accountDate":"2020-08-06","fee":"3.00","feeCode":"PEISONG","shipmentNo":"V3020080600568"},{"accountDate":"2020-08-05","fee":"3.00","feeCode":"PEISONG","shipmentNo":"V3020080500047"},{"accountDate":"2020-08-05","fee":"3.00","feeCode":"PEISONG","shipmentNo":"n3020080501149"},{"accountDate":"2020-08-05","fee":"3.00","feeCode":"PEISONG","shipmentNo":"V3020080501409"},{"accountDate":"2020-08-05","fee":"3.00","feeCode":"PEISONG","shipmentNo":"V3020080501663"},{"accountDate":"2020-08-05","fee":"3.00","feeCode":"PEISONG","shipmentNo":"n3020080501666"},{"accountDate":"2020-08-04","fee":"3.00","feeCode":"PEISONG","shipmentNo":"V3020080400614"},{"accountDate":"2020-08-04","fee":"3.00","feeCode":"PEISONG","shipmentNo":"V3020080401123"},{"accountDate":"2020-08-04","fee":"3.00","feeCode":"PEISONG","shipmentNo":"n3020080400749"},{"accountDate":"2020-08-04","fee":"3.00","feeCode":"PEISONG","shipmentNo":"n3020080401060"},{"accountDate":"2020-08-04","fee":"3.00","feeCode":"PEISONG","shipmentNo":"V3020080501088"},{"accountDate":"2020-08-04","fee":"3.00","feeCode":"PEISONG","shipmentNo":"n3020080401464"},{"accountDate":"2020-08-04","fee":"3.00","feeCode":"PEISONG","shipmentNo":"V3020080401576"}]
     * totalDataCount : 375
     */

    private int totalDataCount;
    /**
     * Stays null until set, and getList returns it as is, so callers must check it before
     * iterating.
     */
    private List<ListBean> list;

    /**
     * Returns the stored count, not list.size(); the two are set separately and can differ.
     */
    public int getTotalDataCount() {
        return totalDataCount;
    }

    public void setTotalDataCount(int totalDataCount) {
        this.totalDataCount = totalDataCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One fee row. fee is a string, so any sum has to parse each value first.
     */
    public static class ListBean {
        /**
         * accountDate : 2020-08-07
         * fee : 3.00
         * feeCode : PEISONG
         * shipmentNo : V3020080700032
         */

        private String accountDate;
        private String fee;
        private String feeCode;
        private String shipmentNo;

        public String getAccountDate() {
            return accountDate;
        }

        public void setAccountDate(String accountDate) {
            this.accountDate = accountDate;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getFeeCode() {
            return feeCode;
        }

        public void setFeeCode(String feeCode) {
            this.feeCode = feeCode;
        }

        /**
         * Returns "" rather than null, so callers can show or compare the shipment number without
         * a null check. The other getters in this row return null when the value is unset.
         */
        public String getShipmentNo() {
            if (shipmentNo!=null){
                return shipmentNo;
            }
            return "";
        }

        public void setShipmentNo(String shipmentNo) {
            this.shipmentNo = shipmentNo;
        }
    }
}
