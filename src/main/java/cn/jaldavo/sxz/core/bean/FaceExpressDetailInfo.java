/*
 * Holds a list of detail rows. Each row has a creation time, id, mail number, order number, trade
 * number, user code and user id as strings, plus an int state and a double totalAmount. The class
 * has no Parcelable support and no computation. Only getCreateTime and getMailNo replace null with
 * ""; every other getter returns what was set.
 */
package cn.jaldavo.sxz.core.bean;

import java.util.List;

public class FaceExpressDetailInfo {

    /**
     * Null until set, and getList applies no fallback, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One detail row. state and totalAmount are primitives, so a row where they were never set
     * reads 0 and 0.0 rather than null.
     */
    public static class ListBean {
        /**
         * createTime : 2021-11-21 14:06:27
         * id : 1ea7589811981e28b5f020d648a7d340
         * mailNo : YT5335087764338
         * orderNo : 1ea7589811981e28b5f020d648a7d350
         * state : 1
         * totalAmount : 0.05
         * tradeNo : 10101
         */

        private String createTime;
        private String id;
        private String mailNo;
        private String orderNo;
        private int state;
        /**
         * Stored as a binary double, so summing amounts such as 0.05 can carry small rounding
         * errors that need formatting before display.
         */
        private double totalAmount;
        private String tradeNo;
        private String userCode;
        private String userId;

        /**
         * Returns "" for null so display code needs no null check.
         */
        public String getCreateTime() {
            if (createTime!=null){
                return createTime;
            }
            return "";
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Uses the same null-to-"" fallback as getCreateTime.
         */
        public String getMailNo() {
            if (mailNo!=null){
                return mailNo;
            }
            return "";
        }

        public void setMailNo(String mailNo) {
            this.mailNo = mailNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * No meaning is attached to particular state values here; callers interpret the int.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
