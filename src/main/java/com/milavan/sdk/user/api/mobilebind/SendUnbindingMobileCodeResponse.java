/*
 * Carries the reply to an unbinding code request: the mobile number and the security code, each
 * taken by fastjson from its own JSON key.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

public class SendUnbindingMobileCodeResponse implements ApiModel {
    @JSONField(name = "mobile")
    public String mobile;
    @JSONField(name = "security_code")
    public String securityCode;

    /**
     * Renders both fields in quotes, and prints null for any field the reply left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SendUnbindingMobileCodeResponse{");
        sb.append("mobile='").append(mobile).append('\'');
        sb.append(", securityCode='").append(securityCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
