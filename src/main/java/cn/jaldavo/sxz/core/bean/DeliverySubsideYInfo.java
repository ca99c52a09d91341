/*
 * Holds fee rows, each keyed by an account date and an object code, plus a properties block with
 * totals. The totals are strings set on PropertiesBean and are not computed from the rows here.
 * getTotalFee, getTotalQty and a row's getAccountDate return "" when their value is null. A row's
 * fee, objectCode, objectName and qty are returned exactly as stored, null included.
 */
package cn.jaldavo.sxz.core.bean;

import java.util.List;

public class DeliverySubsideYInfo {

    /**
     * list : [{"accountDate":"2020.08.08","fee":"3.00","objectCode":"V30","objectName":"网点代码","qty":"1"},{"accountDate":"2020.08.07","fee":"18.00","objectCode":"V30","objectName":"网点代码","qty":"6"},{"accountDate":"2020.08.06","fee":"12.00","objectCode":"V30","objectName":"网点代码","qty":"4"},{"accountDate":"2020.08.05","fee":"24.00","objectCode":"V30","objectName":"网点代码","qty":"8"},{"accountDate":"2020.08.04","fee":"45.00","objectCode":"V30","objectName":"网点代码","qty":"15"},{"accountDate":"2020.08.03","fee":"66.00","objectCode":"V30","objectName":"网点代码","qty":"22"},{"accountDate":"2020.08.02","fee":"45.00","objectCode":"V30","objectName":"网点代码","qty":"15"},{"accountDate":"2020.08.01","fee":"48.00","objectCode":"V30","objectName":"网点代码","qty":"16"},{"accountDate":"2020.08.08","fee":"3.00","objectCode":"thk00qtt26","objectName":"员工工号","qty":"1"},{"accountDate":"2020.08.07","fee":"18.00","objectCode":"thk00qtt26","objectName":"员工工号","qty":"6"},{"accountDate":"2020.08.06","fee":"12.00","objectCode":"thk00qtt26","objectName":"员工工号","qty":"4"},{"accountDate":"2020.08.05","fee":"24.00","objectCode":"thk00qtt26","objectName":"员工工号","qty":"8"},{"accountDate":"2020.08.04","fee":"45.00","objectCode":"thk00qtt26","objectName":"员工工号","qty":"15"},{"accountDate":"2020.08.03","fee":"66.00","objectCode":"thk00qtt26","objectName":"员工工号","qty":"22"},{"accountDate":"2020.08.02","fee":"45.00","objectCode":"thk00qtt26","objectName":"员工工号","qty":"15"},{"accountDate":"2020.08.01","fee":"48.00","objectCode":"thk00qtt26","objectName":"员工工号","qty":"16"}]
     * properties : {"totalFee":"261.00","totalQty":"87"}
     */

    private PropertiesBean properties;
    /**
     * Null until set; unlike some of the string getters, getList gives no empty fallback.
     */
    private List<ListBean> list;

    /**
     * Returns null when no properties block was set, so check it before calling getTotalFee or
     * getTotalQty.
     */
    public PropertiesBean getProperties() {
        return properties;
    }

    public void setProperties(PropertiesBean properties) {
        this.properties = properties;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Totals held as strings. Nothing in this class adds up the rows, so the totals agree with
     * list only if whoever sets them keeps both in step.
     */
    public static class PropertiesBean {
        /**
         * totalFee : 261.00
         * totalQty : 87
         */

        private String totalFee;
        private String totalQty;

        /**
         * Null becomes "", not "0.00", so parsing an unset total with Double.parseDouble throws
         * NumberFormatException.
         */
        public String getTotalFee() {
            if (totalFee!=null){
                return totalFee;
            }
            return "";
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        /**
         * Uses the same "" fallback as getTotalFee.
         */
        public String getTotalQty() {
            if (totalQty!=null){
                return totalQty;
            }
            return "";
        }

        public void setTotalQty(String totalQty) {
            this.totalQty = totalQty;
        }
    }
    /**
     * One row per date and object. Several rows can share an accountDate when their objectCode
     * differs; in the sample above, each date appears twice.
     */
    public static class ListBean {
        /**
         * accountDate : 2020.08.08
         * fee : 3.00
         * objectCode : V30
         * objectName : 网点代码
         * qty : 1
         */

        private String accountDate;
        private String fee;
        private String objectCode;
        private String objectName;
        private String qty;

        /**
         * Among the row getters, only this one replaces null with "". Fee, code, name and qty can
         * come back null.
         */
        public String getAccountDate() {
            if (accountDate!=null){
                return accountDate;
            }
            return "";
        }

        public void setAccountDate(String accountDate) {
            this.accountDate = accountDate;
        }

        /**
         * Returned as stored and possibly null; no parsing or formatting happens here.
         */
        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getObjectCode() {
            return objectCode;
        }

        public void setObjectCode(String objectCode) {
            this.objectCode = objectCode;
        }

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }
    }
}
