/*
 * Holds the JSON reply that says whether to show a delivery-area dialog, with its title, message
 * and cancel-button choice.
 */
package com.milavan.sdk.user.profile.activity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The two flags are boxed Boolean, so they stay null, not false, when the reply omits the key.
 */
class DispatchAreaResponse {
    //是否展示弹窗
    @JSONField(name = "show_dialog")
    public Boolean showDialog;
    //title
    @JSONField(name = "title")
    public String title;
    //message描述
    @JSONField(name = "message")
    public String message;
    //是否展示取消按钮
    @JSONField(name = "show_negative_button")
    public Boolean showNegativeButton;
}
