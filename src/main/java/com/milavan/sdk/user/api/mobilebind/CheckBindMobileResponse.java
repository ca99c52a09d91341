/*
 * Holds the JSON reply of a mobile-binding check, which fastjson maps onto the public fields, and
 * reports through isExist whether the number is already bound.
 */
package com.milavan.sdk.user.api.mobilebind;

import com.alibaba.fastjson.annotation.JSONField;
import com.milavan.sdk.top.model.ApiModel;
import com.milavan.sdk.user.api.HighLightError;

public class CheckBindMobileResponse implements ApiModel {

    @JSONField(name = "rst")
    public String rst;                      // 调用结果
    @JSONField(name = "biz_success")
    public boolean biz_success;             //返回结果是否正常
    @JSONField(name = "biz_data")
    public boolean biz_data;                // 接口返回数据
    @JSONField(name = "courier_error")
    public HighLightError courier_error;    //返回异常信息

    /**
     * Decides only from courier_error: it is true when an error object is present and its
     * isMobileHasBound() is true. A null error, or one that is not about a bound number, yields
     * false whatever biz_success and biz_data hold.
     */
    public boolean isExist(){
        //判断mobile hasbinded是否有值，来判断mobile状态
        if(courier_error != null && courier_error.isMobileHasBound())
            return true;
        return false;
    }
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CheckBindMobileResponse{");
        sb.append("rst='").append(rst).append('\'');
        sb.append(", biz_success=").append(biz_success);
        sb.append(", biz_data=").append(biz_data);
        sb.append(", courier_error=").append(courier_error);
        sb.append('}');
        return sb.toString();
    }
}
