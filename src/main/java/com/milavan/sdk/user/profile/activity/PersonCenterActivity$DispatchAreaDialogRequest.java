/*
 * Describes a POST request that queries the delivery-area configuration. litesuits http posts
 * cp_code and location and fills the {url} template from apiUrl. methodName gives the API method,
 * and the reply is parsed into DispatchAreaResponse.
 */
package com.milavan.sdk.user.profile.activity;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.constants.CNApis;
import com.milavan.sdk.user.api.ApiPostParam;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.param.HttpReplace;

@HttpMethod(HttpMethods.Post)
@HttpUri("{url}")
class DispatchAreaDialogRequest extends ApiPostParam<DispatchAreaResponse> {
    @HttpParam("cp_code")
    public String cp_code;
    @HttpParam("location")
    public String location;//地理位置
    @HttpReplace("url")
    String apiUrl;

    /**
     * The cp code and URL are captured at construction from the account user info. location is
     * left null until a caller assigns it.
     */
    public DispatchAreaDialogRequest() {
        this.cp_code = CourierSDK.instance().accountService().userInfo().getCpCode();
        this.apiUrl = CNApis.getHttpsUrl();
    }

    @Override
    public String methodName() {
        return "milavan.yima.sdk.delivery.area.config.query";//配送区域配置查询
    }
}
