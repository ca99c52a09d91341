/*
 * Declares the customer endpoints in two groups. Common customers are created, edited, searched
 * and deleted, and protocol customers are applied for, listed, reviewed, counted and viewed in
 * detail. Creation, editing, application and review post a request body, while searches, lists and
 * details pass query parameters. deleteCustomer is a POST that sends its id only as a query
 * parameter, with no body.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.sxz.core.bean.CommonCustomerRes;
import cn.jaldavo.sxz.core.bean.CreateCustomerRes;
import cn.jaldavo.sxz.core.bean.ProtocolCustomer;
import cn.jaldavo.sxz.core.bean.ProtocolCustomerRespBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths mix two forms: those with a leading slash resolve from the host root, and the rest resolve
 * under the base URL's path. The protocol list takes page index and size as strings. The search
 * map must hold no null values, which Retrofit rejects.
 */
public interface CustomerApi {

    /**添加常用客户 （普通）**/
    @POST("face-sxz/customer/normal/create")
    Call<HttpResult<CreateCustomerRes>>createCustomer(@Body RequestBody requestBody);
    /**编辑常用客户 （普通）**/
    @POST("face-sxz/customer/normal/update")
    Call<HttpResult<CreateCustomerRes>> editCustomer(@Body RequestBody requestBody);
    /**搜索常用客户 （普通）**/
    @GET("face-sxz/customer/normal/search")
    Call<HttpResult<CommonCustomerRes>> searchCustomer(@QueryMap Map<String, Object> map);
    /**删除常用客户 （普通）**/
    @POST("face-sxz/customer/normal/delete")
    Call<HttpResult<CreateCustomerRes>> deleteCustomer(@Query("id") String id);

    /*************************************************************************************************************************
     ******  协议客户
     **************************************************************************************************************************/
    /** 申请协议客户 */
    @POST("/face-sxz/protocol/customer/create")
    Call<HttpResult<Object>> createProtocolCustomer(@Body RequestBody requestBody);

    /** 协议客户申请列表 */
    @GET("/face-sxz/protocol/customer/applyList")
    Call<HttpResult<List<ProtocolCustomer>>> applyList();

    /**协议客户申请详情*/
    @GET("/face-sxz/protocol/customer/applyDetail")
    Call<HttpResult<ProtocolCustomer>> getMyCustomerApplyDetails(@Query("id") String id);

    /**协议客户审核*/
    @POST("/face-sxz/protocol/customer/check")
    Call<HttpResult> handlerProtocolCustomer(@Body RequestBody requestBody);

    /** 协议客户审核数量 */
    @GET("/face-sxz/protocol/customer/applyCount")
    Call<HttpResult<String>> applyCount();

    //我的协议客户列表
    @GET("face-sxz/protocol/customer/list")
    Call<HttpResult<ProtocolCustomerRespBean>> getProtocolCustomerList(@Query("pageIndex") String pageIndex,
                                                                       @Query("pageSize") String pageSize);

    /** 我的协议客户详情 */
    @GET("/face-sxz/protocol/customer/detail")
    Call<HttpResult<ProtocolCustomer>> getMyProtocolCustomerDetail(@Query("customerCode") String customerCode);


}
