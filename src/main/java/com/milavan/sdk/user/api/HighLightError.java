/*
 * Holds a server error code and message, and can mark a highlighted part of the message with an
 * HTML font tag of a fixed color.
 */
package com.milavan.sdk.user.api;

import com.alibaba.fastjson.annotation.JSONField;

public class HighLightError {
    public static final int UN_ALIPAY_HAS_BOUND = 310;
    public static final int UN_CERTIFIRD = 315;
    public static final int UN_MOBILE_HAS_BOUND = 322;
    @JSONField(name = "err_code")
    public int err_code;//错误码
    @JSONField(name = "err_msg")
    public String err_msg;//错误提示
    @JSONField(name = "light_err_msg")
    public String light_err_msg;//高亮的部分提示

    public HighLightError() {
    }

    public HighLightError(String err_msg) {
        this.err_msg = err_msg;
    }

    /**
     * Every occurrence of light_err_msg is wrapped. The result is stored back into err_msg, so
     * later reads and toString return the marked-up text. If either string is null, err_msg is
     * returned unchanged.
     */
    public String getHighLightHTMLText() {
        if (err_msg != null && light_err_msg != null) {
            err_msg = err_msg.replace(light_err_msg, "<font color='#1A87F6'>" + light_err_msg + "</font>");
        }
        return err_msg;
    }

    /**
     * These checks compare err_code with the fixed constants above.
     */
    public boolean isAlipayHasBound() {
        return err_code == UN_ALIPAY_HAS_BOUND;
    }

    public boolean isMobileHasBound() {
        return err_code == UN_MOBILE_HAS_BOUND;
    }

    public boolean isUnCertified() {
        return err_code == UN_CERTIFIRD;
    }

    @Override
    public String toString() {
        return "HighLightError{" +
                "err_code=" + err_code +
                ", err_msg='" + err_msg + '\'' +
                ", light_err_msg='" + light_err_msg + '\'' +
                '}';
    }
}
