/*
 * Declares the shared Retrofit endpoints for default and cost configs, selectable reasons, smart
 * address parsing, file and picture uploads, the wallet and today's bill, print-record upload and
 * organisation status. It also holds the upload path constants that CommonEngine appends to the
 * stored upload base URL.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.sxz.core.bean.ConfigEntity;
import cn.jaldavo.sxz.core.bean.OrgStatus;
import cn.jaldavo.sxz.core.bean.PictureBean;
import cn.jaldavo.sxz.core.bean.ReasonBean;
import cn.jaldavo.sxz.core.bean.RespSmartParse;
import cn.jaldavo.sxz.core.bean.WalletBean;
import cn.jaldavo.sxz.core.bean.WebConfigBean;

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
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CommonApi {

    /**
     * Fetches the default config list; the request carries no parameters.
     */
    @GET("/face-app/config/getConfigs")
    Call<HttpResult<List<ConfigEntity>>> getDeFaultConfig();

    /**
     * 根据code查询配置
     * @param code 配置code
     * @return
     */
    @GET("/face-app/config/getConfigs/cost")
    Call<HttpResult<WebConfigBean>> getCostConfig(@Query("code") String code);

    /**
     *查询可选择的原因
     *@param categoryCode 原因类型
     *@param sceneCode 页面场景
     *@return
     */
    @GET("/face-order/schedule/queryOptReason")
    Call<HttpResult<List<ReasonBean>>> queryOptReason(@Query("categoryCode") String categoryCode,
                                                      @Query("sceneCode") String sceneCode);

    /*************************************************************************************************************************
     ****** 地址识别相关
     *************************************************************************************************************************/
    /** 智能解析地址 */
    @POST("/face-common/region/smartParse")
    Call<HttpResult<List<RespSmartParse>>> smartParse(@Body RequestBody map);

    /**
     * CommonEngine appends this picture upload path to the stored base URL by string
     * concatenation, so its leading slash is what separates base and path.
     */
    String UPLOAD_FILE = "/upload/picture";
    /**
     * Plain-file path. Unlike UPLOAD_FILE it has no leading slash, so the stored base must end
     * with one.
     */
    String UPLOAD_COMM_FILE = "upload/file";
    String UPLOAD_FILES = "/upload/pictures";

    /*上传普通文件*/
    @Headers({
            "type:full"
    })
    @Multipart
    @POST
    Call<HttpResult<String>> uploadFile(@Url String url, @Part MultipartBody.Part part);

    /**
     * 上传图片
     * @param url
     * @param isThumbnail 是否生成缩略图
     * @param part
     * @return
     */
    @Headers({
            "type:full"
    })
    @Multipart
    @POST
    Call<HttpResult<PictureBean>> uploadFile(@Url String url, @Query("thumbnail") boolean isThumbnail, @Part MultipartBody.Part part);

    /**
     * 获取钱包
     * @param id
     * @return
     */
    @GET("face-pay/query/wallet/{userId}/{userType}")
    Call<HttpResult<WalletBean>> getMyWallet(@Path("userId") String id, @Path("userType") String type);

    /**
     * 获取当日账单
     */
    @POST("/face-pay/bill/today")
    Call<HttpResult<Map<String, String>>> billOfToday(@Body RequestBody requestBody);

    /**
     * Sends the print record as GET query parameters taken from the map. Retrofit throws while
     * building the request if any map value is null.
     */
    @GET("/face-sxz-collect/order/uploadPrintRecord")
    Call<HttpResult<String>> uploadPrintRecord(@QueryMap Map<String,String> param);
    /**
     * Carries the type:business header, as querySpecialWaybill in BusinessApi does.
     */
    @POST("/pda-api/orgBehave/getStatus")
    @Headers("type:business")
    Call<HttpResult<OrgStatus>> getOrgStatus(@Body RequestBody requestBody);
}
