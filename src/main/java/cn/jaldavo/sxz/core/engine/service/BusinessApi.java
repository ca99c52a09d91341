/*
 * Declares the Retrofit endpoints for orders, real-name checks, signatures, phone lookup by mail
 * number, Excel order parsing, freight collection, monthly customers, SMS, special waybills, scan
 * status and delivery data. Most methods return a Call of HttpResult for callback-style execution,
 * while getPhoneByMailNosRx and getFullNetWorkConsigneeInfo return RxJava Observables. Paths
 * without a leading slash resolve under the base URL's path, and those with one start from the
 * host root. Some methods also carry a type header, business or full.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.sxz.core.bean.CustomerBean;
import cn.jaldavo.sxz.core.bean.OrderListBean;
import cn.jaldavo.sxz.core.bean.RespAnYiDiRealNameBean;
import cn.jaldavo.sxz.core.bean.RespExcelOrderBean;
import cn.jaldavo.sxz.core.bean.RespFreightCollectBatchBean;
import cn.jaldavo.sxz.core.bean.RespFreightListBean;
import cn.jaldavo.sxz.core.bean.RespFuzzyQueryRealnameBean;
import cn.jaldavo.sxz.core.bean.RespMonthCustomerListBean;
import cn.jaldavo.sxz.core.bean.RespOrderDetailBean;
import cn.jaldavo.sxz.core.bean.RespOrderListBean;
import cn.jaldavo.sxz.core.bean.RespRealnameBean;
import cn.jaldavo.sxz.core.bean.RespRealnameRecordBean;
import cn.jaldavo.sxz.core.bean.RespScanStatusBean;
import cn.jaldavo.sxz.core.bean.RespSendOrdersBean;
import cn.jaldavo.sxz.core.bean.RespSignPersonBean;
import cn.jaldavo.sxz.core.bean.RespSmsPriceBean;
import cn.jaldavo.sxz.db.Delivery;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The methods hold no logic. Retrofit builds each request from the annotations, and nothing is
 * sent until the Call is executed or the Observable is subscribed.
 */
public interface BusinessApi {

    /**
     * 创建订单
     *
     * @return
     */
    @POST("face-sxz-collect/order/add")
    Call<HttpResult<RespSendOrdersBean>> createOrders(@Body RequestBody map);

    /**
     * 获取配置类商品的限价和重量
     *
     * @param paramBody
     * @return
     */
    @POST("face-kdzs/get/freightLimitationList")
    Call<HttpResult<RespFreightListBean>> freightLimitationList(@Body RequestBody paramBody);

    /**
     * 查询是否有实名制
     * @param phone
     * @return
     */
    @GET("face-sxz/realSend/findByMobile")
    Call<HttpResult<RespRealnameBean>> findByMobile(@Query("mobile") String phone);

    /**
     * 模糊查询实名制
     * @param pageNum
     * @param pageSize
     * @param condition
     * @return
     */
    @GET("face-sxz/realSend/fuzzyQueryRealAuthInfo")
    Call<HttpResult<RespFuzzyQueryRealnameBean>> fuzzyQueryRealAuthInfo(@Query("pageNum") int pageNum,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("condition") String condition);


    /**
     * 查询实名信息
     * @param qrcode
     * @param mailNo
     * @return
     */
    @GET("face-sxz/realSend/getRealNameInfoByAYD")
    Call<HttpResult<RespAnYiDiRealNameBean>> getRealNameInfoByAYD(@Query("qrcode") String qrcode,
                                                                  @Query("mailNo") String mailNo);

    /**
     * 批量实名
     * @param paramBody
     * @return
     */
    @POST("face-sxz/realSend/batchRealAuth")
    Call<HttpResult<Object>> batchRealAuth(@Body RequestBody paramBody);

    /**
     * 个人实名
     * @param paramBody
     * @return
     */
    @POST("face-sxz/realSend/waybill/individual")
    Call<HttpResult<Object>> individual(@Body RequestBody paramBody);

    /**
     * 获取实名制记录
     * @param pageNum
     * @param pageSize
     * @param mailNoAfterFour 运单号后四位
     * @return
     */
    @GET("face-sxz/realSend/getRealAuthRecord")
    Call<HttpResult<RespRealnameRecordBean>> getRealAuthRecord(@Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("mailNoAfterFour") String mailNoAfterFour);



    /**
     * Looks up phone data for several mail numbers in one POST. The caller sets the body's layout,
     * and the reply is a string-to-string map.
     */
    @POST("face-sxz/switch/getByMailNo/batch")
    Call<HttpResult<Map<String,String>>> getPhoneByMailNos(@Body RequestBody body);

    /**
     * Hits the same endpoint as getPhoneByMailNos but returns an Observable for RxJava chains. If
     * the path changes, both declarations must change with it.
     */
    @POST("face-sxz/switch/getByMailNo/batch")
    Observable<HttpResult<Map<String, String>>> getPhoneByMailNosRx(@Body RequestBody body);

    /**
     * Single-number form of the lookup: the number is sent as the mailNo query parameter and the
     * reply is one string.
     */
    @GET("face-sxz/switch/getByMailNo")
    Call<HttpResult<String>> getPhoneByMailNo(@Query("mailNo") String mailNo);

    @Headers({
            "type:full"
    })
    @Multipart
    @POST
    Call<HttpResult<List<RespExcelOrderBean>>> parseOrderInfoFile(@Url String url, @Part MultipartBody.Part part);

    /**
     * The request carries no parameters, and the reply is a list of signature-person entries.
     */
    @GET("face-sxz/signature/get")
    Call<HttpResult<List<RespSignPersonBean>>>  getSign();


    /**
     * Adding a signature uses GET, so name and code travel as query parameters that Retrofit
     * encodes into the URL, not in a body.
     */
    @GET("face-sxz/signature/add")
    Call<HttpResult<Object>> saveSign(@Query("name") String name,
                                      @Query("code") String code);


    /**
     * The update sends the record's id together with the new name and code, also as GET query
     * parameters.
     */
    @GET("face-sxz/signature/updateNoSelect")
    Call<HttpResult<Object>> updateSign(@Query("id")String id,
                                        @Query("name") String name,
                                        @Query("code") String code);
    /**
     * Deletion sends only the record id, again through GET.
     */
    @GET("face-sxz/signature/delete")
    Call<HttpResult<Object>> deleteSign(@Query("id") String id);



    /**
     * 根据运单号查询
     * @param billCodes
     * @return
     */
    @GET("face-jn/freight/collect/codes")
    Call<HttpResult<RespFreightCollectBatchBean>> getByBillCodes(@Query("BillCode") String billCodes);

    /**
     * 月结客户列表
     * @param siteId 网点ID
     * @param employeeCode 员工code
     * @param pageNum 分页页码
     * @param pageSize 每页大小
     * @return
     */
    @GET("face-sxz/employee_info/customer_list_by_employee")
    Call<HttpResult<RespMonthCustomerListBean>> getMonthCustomerList(
            @Query("siteId") String siteId, @Query("employeeCode") String employeeCode,@Query("pageIndex") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 查询订单列表
     * @param pageNum 页码
     * @param pageSize 每页大小
     * @param statues 支付状态
     * @param empCode 工号
     * @return
     */
    @GET("face-sxz-collect/order/getOrderList")
    Call<HttpResult<OrderListBean>> getOrderList(@Query("pageNum") int pageNum,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("empCode") String empCode,
                                                 @Query("payStatus") String statues);

    /**
     * The leading slash makes this path start at the host root, unlike most paths in this
     * interface, which resolve under the base URL's path.
     */
    @GET("/face-sxz/customer/realname")
    Call<HttpResult<List<CustomerBean>>> getCustomer(@Query("orgCode") String orgCode);

    //  根据条件查询 订单列表
    @GET("face-sxz-collect/order/queryOrderList")
    Call<HttpResult<List<RespOrderListBean>>> queryOrderList(@Query("empCode") String empCode,
                                                     @Query("content") String content,
                                                     @Query("payStatus") String statues,
                                                     @Query("searchType") String searchType);

    // 获取Order详情信息
    @GET("face-sxz-collect/order/getBasicOrderInfo")
    Call<HttpResult<RespOrderDetailBean>>  getBasicOrderInfo(@Query("orderId") String orderId);


    /**
     * 获取发短信的单价
     * @return
     */

    @GET("face-sxz/sms/univalence")
    Call<HttpResult<RespSmsPriceBean>>  getSmsPrice();

    // 根据扫描类型发送短信
    @POST("face-sxz/sms/send/byScanType")
    Call<HttpResult<Object>>  byScanType(@Body RequestBody requestBody);


    // 查询特殊件标识
    @GET("pda-api/query/specialWaybill")
    @Headers("type:business")
    Call<HttpResult<String>> querySpecialWaybill(@Query("waybillNo") String waybillNo);

    /**
     *  检查单号最新扫描状态
     */
    @POST("face-sxz/billCode/chkLatestStatus")
    Call<HttpResult<RespScanStatusBean >>  chkLatestStatus(@Body RequestBody requestBody);

    /**
     * 获取派件数据
     */
    @GET("face-sxz-dispatch/order/getBatchDeliveryDetail")
    Call<HttpResult<List<Delivery>>>  getBatchDeliveryDetail(@Query("waybillNo") String waybillNo);

    /**
     * 根据运单号获取全网收件人信息
     *      * 【全网】查询运单收件人信息 **/

    @GET("face-app/receiverInfo/getFullNetWorkConsigneeInfo")
    Observable<HttpResult<String>> getFullNetWorkConsigneeInfo(@Query("billCode") String billCode);

}
