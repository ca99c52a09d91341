/*
 * Keeps a static ISxzConfig beside the application and HTTP config held by AppBaseWrapper, so code
 * can reach all three through static calls.
 */
package cn.jaldavo.sxz.base;

import android.app.Application;
import android.content.Context;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.base.http.IHttpConfig;

public class SxzAppBaseWrapper {


    private static ISxzConfig iSxzConfig;

    public static ISxzConfig getSxzConfig() {
        return iSxzConfig;
    }

    /**
     * Call this once at startup; until then getSxzConfig returns null.
     */
    public static void init(Application application, IHttpConfig httpConfig, ISxzConfig sxzConfig) {
        AppBaseWrapper.init(application, httpConfig);
        iSxzConfig = sxzConfig;
    }

    public static Context getApplication() {
        return AppBaseWrapper.getApplication();
    }

    public static IHttpConfig getIHttpConfig() {
        return AppBaseWrapper.getIHttpConfig();
    }
}
