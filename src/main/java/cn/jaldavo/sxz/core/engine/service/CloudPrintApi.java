/*
 * Declares the cloud-printer calls, each a POST with a request body: registering, deleting and
 * listing printers, and sending print tasks.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.sxz.core.bean.CloudPrinterBean;
import cn.jaldavo.sxz.core.bean.CloudResultBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CloudPrintApi {

    /**
     * Prefix for every path in this interface. It has no leading slash, so a base URL path of
     * /api/ gives /api/v1/printer/list.
     */
    String VERSION = "v1/";

    /**
     * Each method carries the type:cloud_print header, and replies are CloudResultBean rather than
     * HttpResult.
     */
    @Headers("type:cloud_print")
    @POST(VERSION + "printer/register")
    Call<CloudResultBean> bindPrinter(@Body RequestBody requestBody);

    @Headers("type:cloud_print")
    @POST(VERSION + "printer/delete")
    Call<CloudResultBean> deletePrinter(@Body RequestBody requestBody);

    @Headers("type:cloud_print")
    @POST(VERSION + "printer/list")
    Call<CloudResultBean<List<CloudPrinterBean>>> getPrinterList(@Body RequestBody requestBody);

    @Headers("type:cloud_print")
    @POST(VERSION + "print/task")
    Call<CloudResultBean> sendPrinterData(@Body RequestBody requestBody);

    /**
     * Hits the same print/task endpoint as sendPrinterData but returns an Observable.
     */
    @Headers("type:cloud_print")
    @POST(VERSION + "print/task")
    Observable<CloudResultBean> sendPrinterDataByRx(@Body RequestBody requestBody);
}
