/*
 * Declares two form-encoded POST calls to one gateway path, gateway/link.do, where the static
 * headers on each method pick the gateway operation and the payload travels as a single "content"
 * form field. Each returns a Call that sends nothing until executed or enqueued.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.sxz.core.bean.FreshBean;
import cn.jaldavo.sxz.core.bean.FreshCheckResp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FreshLinkApi {


    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({
            "api_name:STO_INTERCEPT_UNIFY_VERIFICATION",
            "to_appkey:sto-intercept-tokey",
            "to_code:sto_intercept_toCode"
    })
    Call<HttpResult<FreshCheckResp>> checkOrder(@Field("content") String content);


    /**
     * 获取生鲜用户信息的接口
     *
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({
            "api_name:GET_FRESH_USER_INFO",
            "to_appkey:sto_fresh",
            "to_code:YOUR_TO_CODE",
            "to_code:YOUR_TO_CODE"
    })
    Call<HttpResult<FreshBean>> isCanScanFresh(@Field("content") String content);


}
