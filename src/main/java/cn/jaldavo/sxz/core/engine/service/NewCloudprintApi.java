/*
 * Declares calls to list, bind and unbind cloud printers for a user and to submit print data.
 * bindPrinter, deletePrinter and sendPrinterDataByRx use the raw HttpResult type, so their replies
 * carry no typed data and callers can check only the wrapper itself.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.sxz.core.bean.CloudPrinterBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewCloudprintApi {
    /**
     * 云打印查询列表
     *
     * @param userCode
     * @return
     */
    @GET("face-sxz/order/cloudPrintGetList")
    Call<HttpResult<List<CloudPrinterBean>>> getPrinterList(@Query("userCode") String userCode);


    /**
     * 绑定云打印
     *
     * @param requestBody
     * @return
     */
    @POST("face-sxz/order/cloudPrintUserBind")
    Call<HttpResult> bindPrinter(@Body RequestBody requestBody);

    /**
     * 删除云打印
     *
     * @param printKey
     * @param userCode
     * @return
     */
    @GET("face-sxz/order/cloudPrintUnBind")
    Call<HttpResult> deletePrinter(@Query("printKey") String printKey, @Query("userCode") String userCode, @Query("type") String type);

    /**
     * The request is sent on subscription, and again on every resubscription such as a retry, so
     * each one submits the print data anew.
     */
    @POST("face-sxz/order/cloudPrinterAdd")
    Observable<HttpResult> sendPrinterDataByRx(@Body RequestBody params);

}
