/*
 * Wraps a message that carries a message type and a nested TaskInfoBean with one task's order,
 * price and payment state, mapped by fastjson from snake_case keys. Callers reach the task data
 * through getTaskInfo, which stays null when the payload has no task_info object. Among the
 * setters, only setOrderStatus returns its instance for chaining.
 */
package com.milavan.sdk.common.model.taking;

import com.alibaba.fastjson.annotation.JSONField;

public class PaiedTask {

    @JSONField(name = "message_type")
    private int messageType;
    @JSONField(name = "task_info")
    private TaskInfoBean taskInfo;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public TaskInfoBean getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskInfoBean taskInfo) {
        this.taskInfo = taskInfo;
    }

    public static class TaskInfoBean {

        @JSONField(name = "task_id")
        private long taskId;
        @JSONField(name = "order_id")
        private long orderId;
        /**
         * Prices arrive as strings rather than numbers, so they must be parsed before any
         * arithmetic.
         */
        @JSONField(name = "real_price")
        private String realPrice;
        @JSONField(name = "added_price")
        private String addedPrice;
        @JSONField(name = "pay_state")
        private int payState;
        /**
         * Bound to the JSON key task_status despite its Java name. It starts at -10000 rather than
         * 0, so a status missing from the payload stays at -10000 and can be told apart from a
         * real status of 0.
         */
        @JSONField(name = "task_status")
        private int orderStatus = -10000;
        @JSONField(name = "sender_user_name")
        private String senderUserName;


        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public String getAddedPrice() {
            return addedPrice;
        }

        public void setAddedPrice(String addedPrice) {
            this.addedPrice = addedPrice;
        }

        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        /**
         * Returns this for chaining, unlike the other setters in this bean.
         */
        public TaskInfoBean setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
            return this;
        }

        public String getSenderUserName() {
            return senderUserName;
        }

        public void setSenderUserName(String senderUserName) {
            this.senderUserName = senderUserName;
        }

        @Override
        public String toString() {
            return "TaskInfoBean{" + "taskId=" + taskId + ", orderId=" + orderId + ", realPrice='" + realPrice + '\'' +
                    ", addedPrice='" + addedPrice + '\'' + ", payState=" + payState + ", orderStatus=" + orderStatus +
                    ", senderUserName='" + senderUserName + '\'' + '}';
        }
    }

    @Override
    public String toString() {
        return "PaiedTask{" + "messageType=" + messageType + ", taskInfo=" + taskInfo + '}';
    }
}
