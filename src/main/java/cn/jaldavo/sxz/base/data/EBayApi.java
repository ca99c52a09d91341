package cn.jaldavo.sxz.base.data;

import cn.jaldavo.sxz.base.bean.EBayResultBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EBayApi {

    /**
     * 上传扫描记录
     */
    @Headers("type:full")
    @FormUrlEncoded
    @POST("http://scan-upload.example:1888/pda/ebay/message_receiver")
    Call<EBayResultBean> upLoadScanRecord(
            @Field("partnerCode") String partnerCode,
            @Field("timestamp") String timestamp,
            @Field("logisticsInfo") String logisticsInfo,
            @Field("signer") String signer
    );


}
