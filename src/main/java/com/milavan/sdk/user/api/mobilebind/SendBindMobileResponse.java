/*
 * Carries the security code returned by a bind-mobile code request, which fastjson fills from the
 * reply.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

public class SendBindMobileResponse implements ApiModel {

    /**
     * Read from the reply's security_code key, and stays null when the reply lacks that key.
     */
    @JSONField(name = "security_code")
    public String securityCode;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SendBindMobileResponse{");
        sb.append(", securityCode='").append(securityCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
