/*
 * Base application that, at start-up, stores itself as both the Application and the IHttpConfig in
 * AppBaseWrapper, then initialises HttpManager with the subclass's OkHttp client and base URL. It
 * also supplies default result codes.
 */
package cn.jaldavo.android.base;

import android.app.Application;

import cn.jaldavo.android.base.http.IHttpConfig;
import cn.jaldavo.android.http.HttpManager;

public abstract class StoApplication extends Application implements IHttpConfig {

    @Override
    public void onCreate() {
        super.onCreate();
        AppBaseWrapper.init(this, this);
        HttpManager.getInstance().init(getOkHttpClient(), getHttpBaseUrl());
    }

    /**
     * http请求结果码为token过期时的code
     */
    @Override
    public String getTokenExpireCode() {
        return "1000";
    }

    /**
     * http请求结果码正常时的code
     */
    @Override
    public String getHttpOkCode() {
        return "000";
    }
}
