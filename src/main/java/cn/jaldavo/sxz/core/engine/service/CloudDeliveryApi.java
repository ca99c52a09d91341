/*
 * Queries the delivery list and the delivery count through one gateway endpoint, with a header
 * choosing the operation.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.sxz.core.ui.delivery.DeliveryBean;
import cn.jaldavo.sxz.core.ui.delivery.NewCountEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CloudDeliveryApi {

    /**
     * Both calls post form fields to gateway/link.do. The api_name header selects the list query,
     * and the caller packs all criteria into the single content field.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:QUERY_DELIVERY_LIST","to_appkey:sto-distribute-access","to_code:sto-distribute-access"})
    Call<HttpResult<DeliveryBean>> getDeliveryList(@Field("content") String content);


    /**
     * Uses the same gateway and target headers as the list call; only api_name differs, and it
     * selects the count query.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:QUERY_DELIVERY_COUNT","to_appkey:sto-distribute-access","to_code:sto-distribute-access"})
    Call<HttpResult<NewCountEntity>> getDeliveryCount(@Field("content") String content);

}
