/*
 * Result for one message, with msg_id mapped to msgId and read_result to readResult; absent keys
 * leave 0 and false.
 */
package com.milavan.sdk.msg.read;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 已读回执
 */
public class MsgReadResponse {
    @JSONField(name = "msg_id")
    private long msgId;
    @JSONField(name = "read_result")
    private boolean readResult;

    public long getMsgId() {
        return msgId;
    }

    public boolean isReadResult() {
        return readResult;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setReadResult(boolean readResult) {
        this.readResult = readResult;
    }
}
