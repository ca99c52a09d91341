/*
 * Tracks the server's clock and supplies a server-adjusted current time and cut-offs derived from
 * it. timeSync fetches the server time in milliseconds on an IO thread. On phones it keeps the
 * offset from SystemClock.elapsedRealtime in TIME_DIFF; otherwise it writes the value into the app
 * config and the SP_PdaUtil preference. A successful sync also purges local scan and intercept
 * records older than 30 days of server time. Results go to an optional Handler.Callback, always
 * posted to the main looper.
 */
package cn.jaldavo.sxz.base.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.db.engine.InterceptExpressRecordDbEngine;
import cn.jaldavo.sxz.base.SxzAppBaseWrapper;
import cn.jaldavo.sxz.base.data.upload.ScanDataEnum;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import io.reactivex.schedulers.Schedulers;

public class TimeSyncManager {

    private static TimeSyncManager mgr;

    private Context context;
    private Handler handler;

    /**
     * Server time minus elapsedRealtime, set only by a phone-mode sync; 0 means not synced, and
     * getServerTime then falls back to the device wall clock.
     */
    private volatile long TIME_DIFF = 0;//差距时间戳

    private TimeSyncManager(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The context from the first call is kept for the life of the singleton; contexts passed on
     * later calls are ignored.
     */
    public static TimeSyncManager getInstance(Context context) {
        if (mgr == null) {
            synchronized (TimeSyncManager.class) {
                if (mgr == null) {
                    mgr = new TimeSyncManager(context);
                }
            }
        }
        return mgr;
    }

    /**
     * Posting through the main-looper handler runs the callback on the UI thread, even though sync
     * results arrive on an IO thread.
     */
    private void handlerCallback(final Message msg, final Handler.Callback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.handleMessage(msg);
            }
        });
    }


    public long getBefore24Time() {
        return getBefore24Time(getServerTime());
    }

    public long getBefore24Time(long serverTime) {
        if (SxzAppBaseWrapper.getSxzConfig().isPhone()) {
            // The phone window is 12 hours (43,200,000 ms); otherwise it is 24 hours (86,400,000
            // ms), which still fits in int arithmetic.
            return serverTime - 12 * 60 * 60 * 1000;
        } else {
            return serverTime - 24 * 60 * 60 * 1000;
        }
    }

    public long getServerTime() {
        if (SxzAppBaseWrapper.getSxzConfig().isPhone() && TIME_DIFF != 0) {
            // elapsedRealtime does not move when the wall clock is changed, so adding the stored
            // offset keeps tracking server time.
            return SystemClock.elapsedRealtime() + TIME_DIFF;
        } else {
            return System.currentTimeMillis();
        }
    }

    public boolean isTimeSync() {
        // Always false outside phone mode, because only the phone branch assigns TIME_DIFF.
        if (TIME_DIFF != 0) {
            return true;
        }
        return false;
    }

    public void timeSync() {
        timeSync(null);
    }

    public void timeSync(final Handler.Callback callback) {
        // Status 0 is treated as no network: the caller gets a failure message and no request is
        // made.
        if (DeviceUtils.getNetStatus(context) == 0) {
            if (callback != null) {
                Message message = Message.obtain();
                message.obj = "没有网络,无法同步时间";
                handlerCallback(message, callback);
            }
            return;
        }
        ApiFactory.getApiService(DataHandleApi.class)
                .timeSync()
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseResultCallBack<HttpResult<String>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            Message message = Message.obtain();
                            message.obj = msg;
                            handlerCallback(message, callback);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult<String> result) {
                        if (result != null
                                && TextUtils.equals(result.respCode, "000")
                                && !TextUtils.isEmpty(result.data)) {
                            if (SxzAppBaseWrapper.getSxzConfig().isPhone()) {
                                // Example: server data 5,000,000 with elapsedRealtime 3,600,000
                                // gives TIME_DIFF 1,400,000. result.data must be a decimal
                                // millisecond count, or parseLong throws.
                                TIME_DIFF = Long.parseLong(result.data) - SystemClock.elapsedRealtime();
                            } else {
                                SxzAppBaseWrapper.getSxzConfig().setSystemTime(result.data);
                                SPUtils.getInstance(SxzAppBaseWrapper.getApplication(), "SP_PdaUtil").put("sys_time", result.data);
                            }

                            long serverTime = Long.parseLong(result.data);
                            //删除本地30天之前扫描数据
                            deleteScanDataHistory(serverTime - 30 * 24 * 60 * 60 * 1000L);
                            if (callback != null) {
                                Message message = Message.obtain();
                                message.obj = "时间同步成功";
                                // arg1 is 1 only on success; every failure message leaves it at 0.
                                message.arg1 = 1;
                                handlerCallback(message, callback);
                            }
                        } else {
                            // A failed sync clears the stored sys_time but leaves any earlier
                            // TIME_DIFF in place.
                            SPUtils.getInstance(SxzAppBaseWrapper.getApplication(), "SP_PdaUtil").put("sys_time", "");
                            if (callback != null) {
                                Message message = Message.obtain();
                                message.obj = "时间同步失败";
                                handlerCallback(message, callback);
                            }
                        }
                    }
                });
    }

    //删除本地扫描历史数据
    private void deleteScanDataHistory(long time) {
        ScanDataEnum[] sdes = ScanDataEnum.values();
        for (ScanDataEnum sde : sdes) {
            sde.getScanDataEngine(context).deleteHistory(time);
        }
        DbEngineUtils.getCommonDbEngine(InterceptExpressRecordDbEngine.class).deleteHistory(time);
    }
}
