/*
 * Declares the Retrofit endpoints for scan upload and failure lookup, basic-data download, account
 * and code queries, customs and port uploads, intercept feedback, a bill lookup and server time
 * sync. Each method only describes a request: callers get a Call to execute or enqueue, except
 * timeSync, which returns an RxJava Observable. Most methods add a type header of scan or
 * business; appStart and queryVipShopWayBillInfo send none. Paths beginning with a slash resolve
 * from the host root and drop any base-URL path, while the others append to it. dataDownload and
 * batchDataDownload return a raw ResponseBody rather than an HttpResult.
 */
package cn.jaldavo.sxz.base.data;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.db.table.basedata.WaybillRecord;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.sxz.base.bean.AdvanceChargeBean;
import cn.jaldavo.sxz.base.bean.ExpresscarNoBean;
import cn.jaldavo.sxz.base.bean.ThreeCodeBean;
import cn.jaldavo.sxz.base.bean.VipShopBillInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/***
 * describe:网络请求接口
 */

public interface DataHandleApi {

    /**
     * 流量统计接口
     */
    @POST("face-app/app/stats/appstart")
    Call<HttpResult<String>> appStart(@Body RequestBody requestBody);



    /**
     * 上传扫描数据
     */
    @Headers("type:scan")
    @POST("/receive/scan/message")
    Call<HttpResult<List<ErrorUploadData>>> dataUpload(@Body RequestBody requestBody);

    /**
     * 获取上传失败的数据
     */
    @Headers("type:business")
    @GET("/pda-api/fail/failRecord")
    Call<HttpResult<List<ErrorUploadData>>> getUploadErrorData(@Query("pdaCode") String pdaCode, @Query("empCode") String empCode, @Query("versionNo") String versionNo);



    /**
     * 接收，拦截基础数据下载
     */
    @Headers("type:scan")
    @POST("/receive/basic/dataDownload")
    Call<ResponseBody> dataDownload(@Body RequestBody loginData);

    /**
     * 全量基础数据下载
     */
    @Headers("type:scan")
    @POST("/receive/basic/batchDownload")
    Call<ResponseBody> batchDataDownload(@Body RequestBody loginData);

    /**
     * 校验预充值账户
     */
    @Headers("type:business")
    @FormUrlEncoded
    @POST("pda-api/forward/accChk")
    Call<HttpResult<AdvanceChargeBean>> checkAcc(@Field("code") String code, @Field("type") String type);

    /**
     * 获取第一、二、三段码
     */
    @Headers("type:business")
    @GET("pda-api/query/waybillNoBarCode")
    Call<HttpResult<ThreeCodeBean>> waybillNoBarCode(@Query("waybillNo") String waybillNo, @Query("empCode") String empCode, @Query("type") String type);

    /**
     * 查询一段码
     */
    @Headers("type:business")
    @GET("pda-api/query/oneBarCode")
    Call<HttpResult<List<String>>> oneBarCode(@Query("orgCode") String orgCode);

    /**
     * 查询二段码
     */
    @Headers("type:business")
    @GET("pda-api/query/twoBarCode")
    Call<HttpResult<List<String>>> twoBarCode(@Query("orgCode") String orgCode);

    /**
     * 查询网点的面单
     */
    @Headers("type:business")
    @GET("pda-api/query/mianDan")
    Call<HttpResult<List<WaybillRecord>>> queryBillRecord(@Query("orgCode") String orgCode, @Query("date") String date);

    /**
     * 查询特殊的单号
     */
    @Headers("type:business")
    @GET("pda-api/query/specialWaybill")
    Call<HttpResult<String>> querySpecialWaybill(@Query("waybillNo") String waybillNo);


    /**
     * Posts a caller-built body to the customs-clear path and, like dataUpload, expects an
     * HttpResult holding a list of ErrorUploadData; its leading slash makes it resolve from the
     * host root, unlike the port and land uploads below.
     */
    @Headers("type:scan")
    @POST("/receive/forward/customsClear")
    Call<HttpResult<List<ErrorUploadData>>> customsDataUpload(@Body RequestBody requestBody);

    /**
     * 港口件上传
     */
    @Headers("type:scan")
    @POST("receive/forward/landPortCustomsApply")
    Call<HttpResult<String>> landPortCustomsApply(@Body RequestBody requestBody);

    /**
     * 港口件查询车牌
     */
    @Headers("type:scan")
    @POST("receive/forward/landPortCarInfo")
    Call<HttpResult<List<ExpresscarNoBean>>> landPortCarInfo(@Body RequestBody requestBody);


    /**
     * 陆运件上传
     */
    @Headers("type:scan")
    @POST("receive/forward/landReceiptCustomsApply")
    Call<HttpResult<Object>> landReceiptCustomsApply(@Body RequestBody requestBody);


    /**
     * 拦截回传
     */
    @Headers("type:business")
    @POST("pda-api/intercept/success")
    Call<HttpResult<String>> interceptFeedBack(@Body RequestBody requestBody);

    /**
     * 唯品会批量获取当前单号信息接口
     *
     * @param siteCode 调用方的网点编码
     * @param billCode 运单号
     * @param version  版本
     * @param sort     排序
     * @param format   格式
     */
    @GET("face-order/sxz/order/track/getBillOrder")
    Call<HttpResult<List<VipShopBillInfo>>> queryVipShopWayBillInfo(
            @Query("siteCode") String siteCode,
            @Query("billCode") String billCode,
            @Query("version") String version,
            @Query("sort") String sort,
            @Query("format") String format);



    /**
     * 校验性时间与移动应用后台服务器时间
     */
    @Headers("type:scan")
    @GET("/receive/system/syncTime?timeType=TIMESTAMP")
    Observable<HttpResult<String>> timeSync();
}
