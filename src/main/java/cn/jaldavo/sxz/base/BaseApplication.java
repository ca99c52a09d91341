/*
 * Sets up app-wide state when the Application object is created. onCreate records the instance for
 * getAppInstance and registers it with SxzAppBaseWrapper. It then sends a broadcast and starts
 * timers through AlarmClockManager; onTerminate stops the time-sync and intercept-sync timers. The
 * other overrides answer configuration queries, including building an OkHttpClient whose header
 * interceptor reads getHostConfigs.
 */
package cn.jaldavo.sxz.base;

import android.content.Intent;

import cn.jaldavo.android.base.StoApplication;
import cn.jaldavo.android.http.OkHttpClientHelper;
import cn.jaldavo.sxz.base.data.AlarmClockManager;
import cn.jaldavo.sxz.base.http.HeaderInterceptor;

import okhttp3.OkHttpClient;

public abstract class BaseApplication extends StoApplication implements ISxzConfig {

    private static BaseApplication baseApplication;

    /**
     * Returns null until onCreate has run, because only onCreate assigns the static instance.
     */
    public static BaseApplication getAppInstance() {
        BaseApplication app;
        synchronized (BaseApplication.class) {
            app = baseApplication;
        }
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;

        // Passes this object in all three roles, so the wrapper's application, HTTP config and app
        // config are the same instance.
        SxzAppBaseWrapper.init(this, this, this);

        // 发送广播启动同步系统时间定时器
        Intent alarmTimeSyncIntent = new Intent("sto.sxz.alarm.clock");
        alarmTimeSyncIntent.putExtra("alarm_receiver_data_type_key", "time_sync_type");
        sendBroadcast(alarmTimeSyncIntent);
        AlarmClockManager.getInstance(getApplicationContext()).startAutoTimeSync();

        // 启动自动同步拦截库定时器
        AlarmClockManager.getInstance(getApplicationContext()).startAutoInterceptDataSync();
        AlarmClockManager.getInstance(getApplicationContext()).startAutoUploadAlarm(AlarmClockManager.AUTO_UPLOAD_DELAY);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // 停止自动同步系统时间定时任务
        AlarmClockManager.getInstance(getApplicationContext()).stopAutoTimeSync();
        // 停止自动同步拦截库定时任务
        AlarmClockManager.getInstance(getApplicationContext()).stopAutoInterceptDataSync();
    }

    @Override
    public boolean isPhone() {
        return true;
    }

    @Override
    public String getHttpBaseUrl() {
        return "https://api.courier.example/";
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        // Builds a new client on each call, with a HeaderInterceptor given the application context
        // and the current host configs.
        return OkHttpClientHelper.getOkHttpClient(getApplicationContext(), isDebug(), new HeaderInterceptor(getApplicationContext(), getHostConfigs()));
    }


    @Override
    public String getPdaCode() {
        return "SXZ147896325123";
    }
}
