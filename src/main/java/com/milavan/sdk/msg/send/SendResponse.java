/*
 * Reply to a sent message, mapping client_unique_key, msg_id, session_id and un_read_cnt onto
 * fields through JSONField annotations.
 */
package com.milavan.sdk.msg.send;

import com.alibaba.fastjson.annotation.JSONField;

public class SendResponse {
    @JSONField(name = "client_unique_key")
    private String clientUniqueKey;
    @JSONField(name = "msg_id")
    private long msgId;
    /**
     * Primitive long, so a missing key leaves 0 rather than null.
     */
    @JSONField(name = "session_id")
    private long sessionId;
    /**
     * The JSON key un_read_cnt differs from the field name, so the annotation must stay if the
     * field is renamed.
     */
    @JSONField(name = "un_read_cnt")
    private long unreadCount;

    public String getClientUniqueKey() {
        return clientUniqueKey;
    }

    public long getMsgId() {
        return msgId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setClientUniqueKey(String clientUniqueKey) {
        this.clientUniqueKey = clientUniqueKey;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }
}
