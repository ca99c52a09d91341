/*
 * Request parameters for the group info API method, carrying the session id and a simplify flag
 * that starts as true; the type argument names GroupInfoDto as the response type.
 */
package com.milavan.sdk.msg.conversation.load;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.user.api.ApiBaseParam;
import com.milavan.wireless.im.conversation.rpc.GroupInfoDto;

public class GroupInfoLoadRequest extends ApiBaseParam<GroupInfoDto> {
    @Override
    public String methodName() {
        return "milavan.guoguo.im.group.info";
    }

    @JSONField(name = "session_id")
    private String session_id;
    private boolean simplify = true;

    public GroupInfoLoadRequest(String session_id){
        this.session_id = session_id;
    }

}
