package cn.jaldavo.android.base.http;

import okhttp3.OkHttpClient;

/**
 * HTTP settings the application supplies at start-up (StoApplication implements it), read back
 * through AppBaseWrapper.getIHttpConfig().
 */
public interface IHttpConfig {

    OkHttpClient getOkHttpClient();

    String getHttpBaseUrl();

    boolean isDebug();

    /**
     * http请求结果码为token过期时的code
     */
    String getTokenExpireCode();

    /**
     * http请求结果码正常时的code
     */
    String getHttpOkCode();
}
