/*
 * Request parameters for the group setting query method, naming the session in session_id and
 * sending simplify as true unless changed; GroupSettingDto is the response type.
 */
package com.milavan.sdk.msg.conversation.load;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.user.api.ApiBaseParam;
import com.milavan.wireless.im.conversation.rpc.GroupSettingDto;

public class GroupSettingLoadRequest extends ApiBaseParam<GroupSettingDto>{
    @Override
    public String methodName() {
        return "milavan.guoguo.im.group.querysetting";
    }

    @JSONField(name = "session_id")
    private String session_id;
    private boolean simplify = true;



    public  GroupSettingLoadRequest(String session_id){
        this.session_id = session_id;
    }
}
