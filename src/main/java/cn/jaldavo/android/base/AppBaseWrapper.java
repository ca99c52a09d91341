/*
 * Holds the Application and the HTTP configuration in static fields, both set together by init.
 * getApplication falls back to reflection on android.app.ActivityThread when init has not run yet,
 * and keeps the result in the same field.
 */
package cn.jaldavo.android.base;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

import cn.jaldavo.android.base.http.IHttpConfig;

public class AppBaseWrapper {
    private static Application application;
    private static IHttpConfig IHttpConfig;

    /**
     * If the reflective lookup throws, the stack trace is printed and null is returned; the field
     * stays null, so the next call tries again.
     */
    public static Context getApplication() {
        if (application == null) {
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = activityThreadClass.getMethod("currentActivityThread");
                Object activityThread = currentActivityThread.invoke(null);
                Method getApplication = activityThreadClass.getMethod("getApplication");
                application = (Application) getApplication.invoke(activityThread);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return application;
    }

    public static cn.jaldavo.android.base.http.IHttpConfig getIHttpConfig() {
        return IHttpConfig;
    }

    public static void init(Application app, IHttpConfig httpConfig) {
        application = app;
        IHttpConfig = httpConfig;
    }
}
