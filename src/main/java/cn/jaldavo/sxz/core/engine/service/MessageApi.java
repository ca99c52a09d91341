/*
 * Declares GET calls for listing notices, marking one notice or all notices read, and checking for
 * unread notices.
 */
package cn.jaldavo.sxz.core.engine.service;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.sxz.core.bean.NoticeRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MessageApi {
    /**
     * //消息配置列表
     *
     * @param params
     * @return
     */
    @GET("face-push/push/notice/searchList")
    Call<HttpResult<NoticeRes>> searchList(@QueryMap Map<String, Object> params);

    /**
     * //消息已读
     *
     * @param params
     * @return
     */
    @GET("face-push/push/notice/read")
    Call<HttpResult<String>> read(@QueryMap Map<String, Object> params);

    /**
     * //消息全部已读
     *
     * @return
     */
    @GET("face-push/push/notice/readAll")
    Call<HttpResult<String>> readAll();

    /**
     * Same path as HomeApi.unRead; the leading slash resolves it from the host root rather than
     * under the base URL's path.
     */
    @GET("/face-push/push/notice/get/unRead")
    Call<HttpResult<String>> unRead();
}
