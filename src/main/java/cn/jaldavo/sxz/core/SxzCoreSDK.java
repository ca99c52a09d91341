package cn.jaldavo.sxz.core;

import android.app.Application;
import android.content.Intent;

import cn.jaldavo.android.base.http.IHttpConfig;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.OkHttpClientHelper;
import cn.jaldavo.sxz.base.ISxzConfig;
import cn.jaldavo.sxz.base.SxzAppBaseWrapper;
import cn.jaldavo.sxz.base.data.AlarmClockManager;
import cn.jaldavo.sxz.base.data.download.BaseDataDownService;
import cn.jaldavo.sxz.base.http.HeaderInterceptor;
import cn.jaldavo.sxz.base.http.IHostConfig;
import cn.jaldavo.sxz.core.config.StoHttpConstant;

import com.milavan.wireless.bridge.service.launcher.InitConfig;

import okhttp3.OkHttpClient;

/**
 * The core's settings towards the host app: it is the HTTP and Sxz config of the app wrapper, and
 * does for the host's Application what BaseApplication's onCreate does for its own subclasses.
 */
public class SxzCoreSDK implements IHttpConfig, ISxzConfig {

    private static final SxzCoreSDK INSTANCE = new SxzCoreSDK();

    private Application application;
    private boolean debug;
    private InitConfig initConfig;

    public static SxzCoreSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Binds the core to the host's Application once: app wrapper, HTTP layer and the time-sync,
     * intercept-data and scan-upload timers.
     */
    public synchronized void attachApplication(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        SxzAppBaseWrapper.init(app, this, this);
        HttpManager.getInstance().init(getOkHttpClient(), getHttpBaseUrl());

        Intent alarmTimeSyncIntent = new Intent("sto.sxz.alarm.clock");
        alarmTimeSyncIntent.putExtra("alarm_receiver_data_type_key", "time_sync_type");
        app.sendBroadcast(alarmTimeSyncIntent);
        AlarmClockManager.getInstance(app).startAutoTimeSync();
        AlarmClockManager.getInstance(app).startAutoInterceptDataSync();
        AlarmClockManager.getInstance(app).startAutoUploadAlarm(AlarmClockManager.AUTO_UPLOAD_DELAY);
    }

    /** Called by the host's launcher service; a changed debug flag switches the base URL. */
    public void init(boolean debug, InitConfig initConfig) {
        this.initConfig = initConfig;
        if (this.debug != debug) {
            this.debug = debug;
            if (application != null) {
                HttpManager.getInstance().init(getOkHttpClient(), getHttpBaseUrl());
            }
        }
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }

    /** Downloads all base data for the signed-in courier. */
    public void updateBaseData() {
        BaseDataDownService.enqueueWork(application, new Intent());
    }

    public Application getApplication() {
        return application;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public String getHttpBaseUrl() {
        return (debug ? StoHttpConstant.DEBUG_EXPRESS : StoHttpConstant.EXPRESS).getHost();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return OkHttpClientHelper.getOkHttpClient(application, isDebug(), new HeaderInterceptor(application, getHostConfigs()));
    }

    @Override
    public String getTokenExpireCode() {
        return "1000";
    }

    @Override
    public String getHttpOkCode() {
        return "000";
    }

    /** A handheld's clock is its own; the phone build leaves it alone. */
    @Override
    public void setSystemTime(String dateTime) {
    }

    @Override
    public boolean isPhone() {
        return true;
    }

    @Override
    public IHostConfig[] getHostConfigs() {
        return StoHttpConstant.values();
    }

    @Override
    public String getPdaCode() {
        return "SXZ147896325123";
    }
}
