/*
 * Response model whose phone field fastjson fills from the "phone" key.
 */
package com.milavan.cs.delivery.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;

public class QueryPhoneResponse implements ApiModel {
    @JSONField(name = "phone")
    public String phone;
}
