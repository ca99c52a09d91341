/*
 * Response model whose JSON carries a success flag, the user data as a UserInfoModel and an
 * optional error with a highlightable message.
 */
package com.milavan.sdk.user.api.alipay;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;
import com.milavan.sdk.user.api.HighLightError;
import com.milavan.sdk.user.api.login.UserInfoModel;

public class BindAlipayForceResponse implements ApiModel {

    @JSONField(name = "biz_success")
    public boolean biz_success;

    /**
     * The user data returned when the operation succeeds.
     */
    @JSONField(name = "biz_data")
    public UserInfoModel biz_data;

    @JSONField(name = "courier_error")
    public HighLightError courier_error_dto;

    @Override
    public String toString() {
        return "BindAlipayResponse{" +
                ", biz_success=" + biz_success +
                ", biz_data=" + biz_data +
                ", courier_error=" + courier_error_dto +
                '}';
    }
}
