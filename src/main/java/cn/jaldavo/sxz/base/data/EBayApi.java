/*
 * Declares one form-encoded Retrofit POST whose full target URL is passed on each call, alongside
 * host and path constants.
 */
package cn.jaldavo.sxz.base.data;

import cn.jaldavo.sxz.base.bean.EBayResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface EBayApi {

    /** The upload's host; the setting HttpManager.BASE_URL_PROPERTY replaces it (EBayRemoteRequest). */
    String HOST = "http://scan-upload.example:1888/";
    /**
     * Relative and without a leading slash, so resolving it against a base URL keeps that URL's
     * path; upLoadScanRecord sends four form fields and returns a Call of EBayResultBean.
     */
    String PATH = "pda/ebay/message_receiver";

    /**
     * 上传扫描记录
     */
    @Headers("type:full")
    @FormUrlEncoded
    @POST
    Call<EBayResultBean> upLoadScanRecord(
            @Url String url,
            @Field("partnerCode") String partnerCode,
            @Field("timestamp") String timestamp,
            @Field("logisticsInfo") String logisticsInfo,
            @Field("signer") String signer
    );


}
