/*
 * Describes a POST request for the person-centre score profile. litesuits http reads the
 * annotations: it posts cp_code and location as parameters and puts apiUrl into the {url}
 * template. methodName supplies the API method string.
 */
package com.milavan.sdk.user.profile;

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
class PersonCenterRequest extends ApiPostParam<PersonCenterResponse> {
    @HttpParam("cp_code")
    public String cp_code;
    @HttpParam("location")
    public String location;//地理位置
    @HttpReplace("url")
    String apiUrl;

    /**
     * Both fields are copied once, when the object is built. A request made earlier keeps the cp
     * code it read then. location stays null unless the caller sets it before sending.
     */
    public PersonCenterRequest() {
        this.cp_code = CourierSDK.instance().accountService().userInfo().getCpCode();
        this.apiUrl = CNApis.getHttpsUrl();
    }

    @Override
    public String methodName() {
        return "milavan.yima.user.servicescoreprofile";
    }
}
