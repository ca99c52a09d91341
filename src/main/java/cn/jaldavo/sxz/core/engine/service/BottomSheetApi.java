/*
 * Declares the Retrofit calls for bottom bills: adding one from a request body, searching with a
 * query map, and searching by waybill number, which returns a list.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.sxz.core.bean.BottomSheet;
import cn.jaldavo.sxz.core.bean.BottomSheetQuery;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Both GET paths start with a slash, so they resolve from the host root and drop any path in the
 * base URL. Their query map values must not be null, or Retrofit throws while building the
 * request.
 */
public interface BottomSheetApi {
    @POST(" /face-sxz/bottomBill/add")
    Call<HttpResult> addBottomSheet(@Body RequestBody map);

    /********************************************************************************************************************
     *********  底单
     ********************************************************************************************************************/
    /**
     * 查询底单
     */
    @GET("/face-sxz/bottomBill/search")
    Call<HttpResult<BottomSheetQuery>> getBottomSheet(@QueryMap Map<String, Object> map);
    // Query bill sheet
    @GET("/face-sxz/bottomBill/searchByWaybillNumber")
    Call<HttpResult<List<BottomSheet> >> searchBottomSheet(@QueryMap Map<String, Object> map);
}
