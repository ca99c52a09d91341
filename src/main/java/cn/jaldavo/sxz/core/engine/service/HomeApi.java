/*
 * Maps order, transfer, customer, organisation, electronic-sheet account, pickup-photo,
 * call-record and delivery requests onto HTTP endpoints through Retrofit. Callers pass ready-built
 * okhttp RequestBody objects for POSTs with a body, maps for query strings, and single values for
 * path segments or named queries; nothing here builds or checks payloads. Most methods return a
 * Call<HttpResult<T>> that runs only when executed or enqueued, while billPrintByRx and
 * getDeliveryListRx return RxJava Observables. Paths beginning with "/" resolve from the host root
 * and the rest resolve under the base URL's path, so the two forms reach different URLs whenever
 * the base URL has a path.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.sxz.core.bean.BillListRes;
import cn.jaldavo.sxz.core.bean.CommonCustomerRes;
import cn.jaldavo.sxz.core.bean.CooperativeNetworkRes;
import cn.jaldavo.sxz.core.bean.CreateCustomerRes;
import cn.jaldavo.sxz.core.bean.ExpressDetail;
import cn.jaldavo.sxz.core.bean.FreightLimitationRes;
import cn.jaldavo.sxz.core.bean.HomeBannerRes;
import cn.jaldavo.sxz.core.bean.NearbyFcboxRes;
import cn.jaldavo.sxz.core.bean.NewOrderRes;
import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.bean.OrderSucessBean;
import cn.jaldavo.sxz.core.bean.OrganizeRes;
import cn.jaldavo.sxz.core.bean.QueryRecordRes;
import cn.jaldavo.sxz.core.bean.TransferRes;
import cn.jaldavo.sxz.db.Delivery;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime from these annotations; the Retrofit instance's
 * base URL is joined to each relative path and its converter turns each response body into the
 * HttpResult wrapper with the declared type parameter.
 */
public interface HomeApi {

    /**
     * 修改订单
     *
     * @param requestBody
     * @return
     */
    @POST("face-sxz-collect/order/update")
    Call<HttpResult<String>> updateOrder(@Body RequestBody requestBody);

    /**
     * 首页添加订单
     *
     * @param orderId
     * @return
     */
    @POST("face-sxz-collect/order/sendBill/{orderId}")
    Call<HttpResult<String>> sendBill(@Path("orderId") String orderId);

    /**
     * 首页添加订单
     *
     * @param params
     * @return
     */
    @POST("face-sxz-collect/order/bind")
    Call<HttpResult<String>> bind(@QueryMap Map<String, String> params);

    /**
     * 首页订单列表
     *
     * @param params
     * @return
     */
    @GET("face-sxz-collect/order/getOrderList")
    Call<HttpResult<NewOrderRes>> getOrderList(@QueryMap Map<String, Object> params);

    /**
     * 首页订单数量
     *
     * @param params
     * @return
     */
    @GET("face-sxz-collect/order/count")
    Call<HttpResult<Map<String, String>>> getCount(@QueryMap Map<String, Object> params);

    /**
     * 获取审核信息
     *
     * @param code
     * @return
     */
    @GET("face-app/user/userIsActive")
    Call<HttpResult<String>> userIsActive(@Query("code") String code);

    /**
     * 首页订单详情
     *
     * @param params
     * @return
     */
    @GET("face-sxz-collect/order/getOrderDetail")
    Call<HttpResult<OrderDetailRes>> getOrderDetail(@QueryMap Map<String, Object> params);

    /**
     * 网址获取系统信息
     *
     * @param id
     * @return
     */
    @GET("face-app/news/getAdvById/{id}")
    Call<HttpResult<HomeBannerRes>> getAdvById(@Path("id") String id);

    /**
     * Differs from getAdvById only in its path; the id fills one path segment and Retrofit
     * URL-encodes it, so an id containing "/" arrives encoded instead of adding a segment.
     */
    @GET("face-app/news/getBannerDetail/{id}")
    Call<HttpResult<HomeBannerRes>> getBannerById(@Path("id") String id);

    /**
     * 获取首页广告条宣传图
     *
     * @param position
     * @return
     */
    @GET("/face-app/news/getBanners")
    Call<HttpResult<List<HomeBannerRes>>> getBanners(@Query("position") String position);

    /**
     * 获取菜鸟电子面单列表
     *
     * @return
     */
    @POST("face-bill/expressSheet/getBillList")
    Call<HttpResult<List<BillListRes>>> getBillList(@Body RequestBody requestBody);

    /**
     * 获取菜鸟合作网点
     *
     * @param requestBody
     * @return
     */
    @POST("face-bill/milaVanExpressSheet/getCooperativeNetwork")
    Call<HttpResult<List<CooperativeNetworkRes>>> getCooperativeNetwork(@Body RequestBody requestBody);

    /**
     * 保存菜鸟电子面单账号
     *
     * @param requestBody
     * @return
     */
    @POST("face-bill/milaVanExpressSheet/saveMilaVanElecAccount")
    Call<HttpResult<String>> saveMilaVanElecAccount(@Body RequestBody requestBody);

    /**
     * 菜鸟通知接口添加
     *
     * @param requestBody
     * @return
     */
    @POST("face-sxz/elecSurface/account/add")
    Call<HttpResult<String>> addAccount(@Body RequestBody requestBody);

    /**
     * 菜鸟通知接口修改
     *
     * @param requestBody
     * @return
     */
    @POST("face-sxz/elecSurface/account/update")
    Call<HttpResult<String>> updateAccount(@Body RequestBody requestBody);

    /**
     * 菜鸟通知接口删除
     *
     * @param id
     * @return
     */
    @GET("face-sxz/elecSurface/account/delete")
    Call<HttpResult<String>> deleteAccount(@Query("id") String id);

    /**
     * 获取菜鸟accessCodeUrl
     *
     * @param requestBody
     * @return
     */
    @POST("face-bill/milaVanExpressSheet/getAccessCodeUrl")
    Call<HttpResult<Map<String, String>>> getAccessCodeUrl(@Body RequestBody requestBody);

    /**
     * 顺丰三段码
     *
     * @param requestBody
     * @return
     */
    @POST("face-bill/expressSheet/searchBigWordInfo")
    Call<HttpResult<Map<String, String>>> queryThirdCode(@Body RequestBody requestBody);

    /**
     * 查询运费时效限制
     *
     * @param params
     * @return
     */
    @GET("face-kdzs/get/freightLimitation")
    Call<HttpResult<FreightLimitationRes>> getFreightLimitation(@QueryMap Map<String, Object> params);

    /**
     * 物流信息
     *
     * @param waybillNo
     * @return
     */
    @GET("face-kdzs/order/getTraceListByWaybillNo")
    Call<HttpResult<List<ExpressDetail.TraceListBean>>> getTraceListByWaybillNo(@Query("waybillNo") String waybillNo);


    /**
     * 首页取消订单
     *
     * @param requestBody
     * @return
     */
    @POST("face-kdzs/order/cancel")
    Call<HttpResult<String>> cancel(@Body RequestBody requestBody);

    /**
     * 首页取消订单
     *
     * @param requestBody
     * @return
     */
    @POST("face-kdzs/order/cancel")
    Call<HttpResult<String>> cancleOrder(@Body RequestBody requestBody);

    /**
     * Every map entry becomes a query parameter using its value's string form; Retrofit rejects
     * the call with IllegalArgumentException if the map, a key or a value is null, so absent
     * filters must be left out of the map.
     */
    @GET("face-sxz-collect/transfer/getList")
    Call<HttpResult<TransferRes>> getTransferList(@QueryMap Map<String, Object> params);


    /**
     * The body is sent exactly as built, including its media type, so the caller decides its
     * format; the reply is read as HttpResult<String>.
     */
    @POST("face-sxz-collect/transfer/add")
    Call<HttpResult<String>> transferAdd(@Body RequestBody requestBody);


    /**
     * Takes Map<String, String> rather than Map<String, Object>, so dates or numbers must already
     * be formatted as text before they go into the map; null keys and values are rejected in the
     * same way.
     */
    @GET("face-sxz-collect/order/updateFetchDate")
    Call<HttpResult<String>> updateFetchDate(@QueryMap Map<String, String> params);


    /**
     * 获取运单号的对应的手机号
     *
     * @param mailno
     * @return
     */
    @GET("face-sxz/switch/getByMailNo")
    Call<HttpResult<String>> getPhoneByMailNo(@Query("mailNo") String mailno);


    /**
     * The data part of the reply is converted into CreateCustomerRes by the Retrofit instance's
     * converter, so the server's field names must match that bean.
     */
    @POST("face-sxz/customer/normal/create")
    Call<HttpResult<CreateCustomerRes>> createCustomer(@Body RequestBody requestBody);


    /**
     * 常用客户模糊查询
     *
     * @param params
     * @return
     */
    @GET("face-sxz/customer/normal/search")
    Call<HttpResult<CommonCustomerRes>> searchCustomer(@QueryMap Map<String, Object> params);

    /**
     * 查询网点
     *
     * @param params
     * @return
     */
    @GET("face-app/basicInfo/searchOrganize")
    Call<HttpResult<OrganizeRes>> searchOrganize(@QueryMap Map<String, Object> params);

    /**
     * 根据编码查询机构信息
     *
     * @param code
     * @return
     */
    @GET("face-app/basicInfo/searchOrganizeByCode/{code}")
    Call<HttpResult<HashMap<String, String>>> searchOrganizeByCode(@Path("code") String code);

    /**
     * 获取安全码
     *
     * @return
     */
    @POST("sto-security-mobile/safeNo/getSafeNo")
    Call<HttpResult<String>> getSafeNo(@Body RequestBody requestBody);

    /**
     * 多单添加
     *
     * @param params
     * @return
     */
    @GET("face-sxz-collect/order/multiPackageAdd")
    Call<HttpResult<ArrayList<OrderRes>>> multiPackageAdd(@QueryMap Map<String, Object> params);

    /**
     * 父单号查询运单
     *
     * @param params
     * @return
     */
    @GET("face-sxz-collect/order/queryOrderList")
    Call<HttpResult<List<OrderRes>>> queryOrderList(@QueryMap Map<String, Object> params);

    /**
     * 根据运单号查询订单信息
     *
     * @param params
     * @return
     */
    @GET("face-order/sxz/order/getOrderDetailByBillCode")
    Call<HttpResult<OrderDetailRes>> getOrderDetailByBillCode(@QueryMap Map<String, Object> params);

    /**
     * 修改实际运费
     *
     * @param params
     * @return
     */
    @GET("face-sxz-collect/order/updateRealFeeByOrderId")
    Call<HttpResult<String>> updateRealFeeByOrderId(@QueryMap Map<String, String> params);


    /**
     * Returning an Observable needs an RxJava 2 call adapter on the Retrofit instance; the request
     * is made when the Observable is subscribed, and each new subscription, such as a retry, sends
     * the print request again.
     */
    @POST("face-bill/expressSheet/billPrint")
    Observable<HttpResult<OrderSucessBean>> billPrintByRx(@Body RequestBody requestBody);

    /**
     * 上传收货照片
     *
     * @param params
     * @return
     */
    @POST("face-sxz-collect/order/uploadPickUpImage")
    Call<HttpResult<String>> uploadPickUpImage(@Body RequestBody params);


    /**
     * 收货照片
     *
     * @param params
     * @return
     */
    @GET("/face-sxz-collect/order/getPickUpImage")
    Call<HttpResult<String>> getPickUpImage(@QueryMap Map<String, Object> params);


    /**
     * 双录上传通话记录
     *
     * @param content
     * @return
     */
    @POST("/face-sxz/voiceCall/send/action")
    Call<HttpResult<String>> sendAction(@Body RequestBody content);

    /**
     * 双录查询通话记录
     *
     * @param code
     * @return
     */
    @GET("/face-sxz/voiceCall/record/query")
    Call<HttpResult<QueryRecordRes>> recordQuery(@Query("mailNo") String code);

    /**
     * 实时扫件
     *
     * @param params
     */
    @GET("face-order/schedule/addEmpLocation")
    Call<HttpResult<String>> addEmpLocation(@QueryMap Map<String, String> params);

    /**
     * If billCode is null, Retrofit leaves the billCode parameter out of the URL instead of
     * sending an empty value.
     */
    @GET("face-app/receiverInfo/getFullNetWorkConsigneeInfo")
    Call<HttpResult<String>> getFullNetWorkConsigneeInfo(@Query("billCode") String billCode);

    /**
     * 获取是否有新消息
     *
     * @return
     */
    @GET("/face-push/push/notice/get/unRead")
    Call<HttpResult<String>> unRead();


    /**
     * 接单员获取配送列表
     *
     * @param deliveryType
     * @return
     */
    @GET("face-sxz-dispatch/order/getDeliveryList")
    Call<HttpResult<List<Delivery>>> getDeliveryList(@QueryMap Map<String, Object> deliveryType);

    /**
     * Same endpoint and parameters as getDeliveryList; only the return type differs, so a caller
     * can switch between Call callbacks and an RxJava chain without changing the request.
     */
    @GET("face-sxz-dispatch/order/getDeliveryList")
    Observable<HttpResult<List<Delivery>>> getDeliveryListRx(@QueryMap Map<String, Object> params);


    /**
     * The leading slash makes this path resolve from the host root, unlike getDeliveryList and
     * getDeliveryCount, whose paths sit under the base URL's path.
     */
    @GET("/face-sxz-dispatch/order/getDeliveryDetail")
    Call<HttpResult<Delivery>> getDeliveryDetail(@Query("waybillNo") String waybillNo);

    /**
     * The count map's keys and values are whatever the server sends; the declared type only fixes
     * both as strings, so numeric counts must be parsed by the caller.
     */
    @GET("face-sxz-dispatch/order/getDeliveryCount")
    Call<HttpResult<Map<String, String>>> getDeliveryCount(@QueryMap Map<String, Object> params);

    /**
     * Map values are turned into query text with Retrofit's default string conversion, which calls
     * toString, so numbers such as coordinates are sent in their Java string form.
     */
    @GET("face-app/basicInfo/fuzzySearchNearOrganizeAndFcbox")
    Call<HttpResult<List<NearbyFcboxRes>>> fuzzySearchNearOrganizeAndFcbox(@QueryMap Map<String, Object> params);
}
