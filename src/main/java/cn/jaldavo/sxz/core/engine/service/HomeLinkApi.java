/*
 * Sends order-detail, order-list, order-count, delivery-list and delivery-count requests as
 * form-encoded POSTs to one gateway path, gateway/link.do. Every method posts its payload in a
 * single "content" field and differs from the others only in its api_name header and the
 * HttpResult type it expects back. Those result types match the HomeApi methods of the same
 * purpose, so replies from either route are read into the same beans.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.sxz.core.bean.NewOrderRes;
import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.db.Delivery;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Because the path and body layout are shared, a copied method that keeps another method's
 * api_name header requests the wrong operation.
 */
public interface HomeLinkApi {


    /**
     * 订单详情
     *
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({
            "api_name:SXZ_ORDER_DETAIL"
    })
    Call<HttpResult<OrderDetailRes>> getOrderDetail(@Field("content") String content);

    /**
     * 订单列表
     *
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({
            "api_name:SXZ_ORDER_LIST"
    })
    Call<HttpResult<NewOrderRes>> getOrderList(@Field("content") String content);

    /**
     * 接单数量
     *
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({
            "api_name:SXZ_ORDER_COUNT"
    })
    Call<HttpResult<Map<String, String>>> getCount(@Field("content") String content);

    /**
     * 配送列表
     *
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({
            "api_name:SXZ_ORDER_DELIVERY_LIST"
    })
    Call<HttpResult<List<Delivery>>> getDeliveryList(@Field("content") String content);

    /**
     * 配送数量
     *
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({
            "api_name:SXZ_ORDER_DELIVERY_COUNT"
    })
    Call<HttpResult<Map<String, String>>> getDeliveryCount(@Field("content") String content);
}
