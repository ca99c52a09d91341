/*
 * Holds a task-cancellation message that fastjson fills from snake_case keys through the
 * @JSONField names on its private fields. Its one piece of logic, isMine, compares cancelType
 * against CANCEL_PLAY.
 */
package com.milavan.sdk.common.model.taking;

import com.alibaba.fastjson.annotation.JSONField;

public class CanceledTask {

    /**
     * Value of cancelType for which isMine reports true. Any other value gives false, including 0,
     * the int default of a field the payload left out.
     */
    public static final int CANCEL_PLAY = 0x1;

    @JSONField(name = "message_type")
    private int messageType;
    @JSONField(name = "task_group_id")
    private String taskGroupId;
    @JSONField(name = "task_id")
    private long taskId;
    @JSONField(name = "order_id")
    private long orderId;
    @JSONField(name = "cancel_type")
    private int cancelType;
    @JSONField(name = "cancel_user_name")
    private String cancelUserName;

    public int getCancelType() {
        return cancelType;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters in this class, which return
     * nothing.
     */
    public CanceledTask setCancelType(int cancelType) {
        this.cancelType = cancelType;
        return this;
    }

    public String getCancelUserName() {
        return cancelUserName;
    }

    public void setCancelUserName(String cancelUserName) {
        this.cancelUserName = cancelUserName;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getTaskGroupId() {
        return taskGroupId;
    }

    public void setTaskGroupId(String taskGroupId) {
        this.taskGroupId = taskGroupId;
    }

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

    /**
     * True only when cancelType equals CANCEL_PLAY (1); for example, a payload with cancel_type 2
     * yields false.
     */
    public boolean isMine() {
        if (cancelType == CANCEL_PLAY) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "CanceledTask{" + "messageType=" + messageType + ", taskGroupId='" + taskGroupId + '\'' + ", taskId=" + taskId +
                ", orderId=" + orderId + ", cancelType=" + cancelType + ", cancelUserName='" + cancelUserName + '\'' + '}';
    }
}
