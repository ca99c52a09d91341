package cn.jaldavo.sxz.core.config;

import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.sxz.base.http.IHostConfig;

/**
 * The back-end hosts the app talks to, with the app id and secret used to sign web pages.
 * <p>
 * Every host can be pointed elsewhere through the system property
 * {@link HttpManager#BASE_URL_PROPERTY} (a base URL ending with "/"), the same setting that moves
 * the HTTP layer's base URL; without it the built-in hosts below are used.
 */
public enum StoHttpConstant implements IHostConfig {
    EXPRESS("https://api.courier.example/", "sxz", "sxz-secret"),
    DEBUG_EXPRESS("https://api-test.courier.example/", "sxz-test", "sxz-test-secret"),
    UPLOAD("https://upload.courier.example/", "sxz", "sxz-secret");

    private final String host;
    private final String appId;
    private final String secretKey;

    StoHttpConstant(String host, String appId, String secretKey) {
        this.host = host;
        this.appId = appId;
        this.secretKey = secretKey;
    }

    public String getHost() {
        return HttpManager.host(host);
    }

    public String getAppId() {
        return appId;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
