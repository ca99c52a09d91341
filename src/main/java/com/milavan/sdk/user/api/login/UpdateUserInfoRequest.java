/*
 * POST request that sends a UserInfoModel under the "user_info" parameter to the URL from
 * CNApis.getHttpsUrl(). The common session and version parameters come from the inherited
 * parameter classes.
 */
package com.milavan.sdk.user.api.login;

import com.milavan.sdk.common.constants.CNApis;
import com.milavan.sdk.user.api.ApiPostParam;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpParam;
import com.litesuits.http.request.param.HttpReplace;
import com.litesuits.http.request.param.NonHttpParam;

/**
 * For update userInfo to server.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri("{url}")
public class UpdateUserInfoRequest extends ApiPostParam<String> {

    /**
     * Not sent as a parameter; its value replaces the {url} placeholder in the HttpUri.
     */
    @NonHttpParam
    @HttpReplace(value = "url")
    private String apiUrl = CNApis.getHttpsUrl();

    /**
     * Final and set only by the constructor, so each request carries the one model it was built
     * with.
     */
    @HttpParam(value = "user_info")
    private final UserInfoModel user_info;


    public UpdateUserInfoRequest(UserInfoModel user_info) {
        this.user_info = user_info;
    }

    @Override
    public String methodName() {
        // The API method name passed to buildParams.
        return "milavan.member.wireless.courier.updateuserinfo";
    }

    @Override
    public String toString() {
        return "UpdateUserInfoRequest{" +
                "apiUrl='" + apiUrl + '\'' +
                ", user_info=" + user_info +
                ", user_id='" + user_id + '\'' +
                "} " + super.toString();
    }
}
