/*
 * Declares two form-encoded POSTs to the same gateway/link.do path, and the static headers on each
 * pick which gateway API handles it. The whole request travels as one content form field that the
 * caller builds as a string. Retrofit URL-encodes that string, and a null value leaves the field
 * out.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.sxz.core.bean.RespCodBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WaybillNoQueryLinkApi {

    /**
     * CN件 查询。
     * 返回List<Object>
     * @param request
     * @return
     */
    @Headers({"api_name:EDI_ORDER_SEARCH", "to_appkey:sto_edi", "to_code:STO_EDI_001"})
    @FormUrlEncoded
    @POST("gateway/link.do")
    Call<HttpResult<List<Object>>> checkCNOrder(@Field("content") String request);


    /**
     * 运单高价值件批量查询
     * @param request
     * @return
     */
    @Headers({"api_name:STO_SITE_CODOPERATE_COD_QUERY", "to_appkey:sto_site_codoperate","to_code:sto_site_codoperate_cod_query"})
    @FormUrlEncoded
    @POST("gateway/link.do")
    Call<HttpResult<List<RespCodBean.ResponseItemsBean>>> checkCod(@Field("content") String request);
}
