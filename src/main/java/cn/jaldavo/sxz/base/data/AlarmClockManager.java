/*
 * Schedules and cancels repeating AlarmManager broadcasts that AlarmReceiver turns into scan-data
 * upload, time sync and intercept-data download. Each start method builds an Intent with
 * ALARM_CLOCK_ACTION, the app's own package and a type extra, wraps it in a broadcast
 * PendingIntent under its own request code, and calls setRepeating with RTC_WAKEUP. Each stop
 * method rebuilds the same Intent and request code so that AlarmManager.cancel finds that alarm.
 * One shared instance keeps the Context passed to the first getInstance call.
 */
package cn.jaldavo.sxz.base.data;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmClockManager {
    @SuppressLint("StaticFieldLeak")
    private static AlarmClockManager alarmClockManager;
    /** 闹钟的请求码 */
    private static final int ONE_DAY_LOGOUT_REQUEST_CODE = 0x10;
    /**
     * Request codes run consecutively from 0x10, giving each alarm type its own PendingIntent;
     * PendingIntent matching ignores extras, so the three Intents, which share action and package,
     * would otherwise collapse into one alarm.
     */
    private static final int AUTO_UPLOAD_REQUEST_CODE = ONE_DAY_LOGOUT_REQUEST_CODE + 1;
    private static final int AUTO_TIME_SYNC_REQUEST_CODE = AUTO_UPLOAD_REQUEST_CODE + 1;
    private static final int AUTO_INTERCEPT_DATA_SYNC_REQUEST_CODE = AUTO_TIME_SYNC_REQUEST_CODE + 1;

    /**
     * Set only by the first getInstance call; contexts passed in later calls are ignored.
     */
    private Context context;

    private AlarmClockManager(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance on the first call, rechecking for null inside the class lock, and every
     * later call returns that same instance whatever context it passes.
     */
    public static AlarmClockManager getInstance(Context context) {
        if (alarmClockManager == null) {
            synchronized (AlarmClockManager.class) {
                if (alarmClockManager == null) {
                    alarmClockManager = new AlarmClockManager(context);
                }
            }
        }
        return alarmClockManager;
    }

    /**
     * 关闭上传扫描数据定时器
     */
    public void closeUploadAlarm() {
        Intent intent = new Intent(AlarmReceiver.ALARM_CLOCK_ACTION);
        intent.putExtra(AlarmReceiver.ALARM_RECEIVER_DATA_TYPE_KEY, AlarmReceiver.UPLOAD_SCAN_DATA_TYPE);
        //广播接收器显式指定包名
        intent.setPackage(context.getPackageName());
        // Same request code and Intent as startAutoUploadAlarm, so the PendingIntent returned here
        // matches the one that alarm was registered with.
        PendingIntent sender =
                PendingIntent.getBroadcast(context, AUTO_UPLOAD_REQUEST_CODE, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        if (sender == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        //取消定时器
        alarmManager.cancel(sender);
        // Cancelling the PendingIntent as well invalidates the token, so the next start call
        // builds a fresh one.
        sender.cancel();
    }



    /**
     * 开启
     */
    public void startAutoInterceptDataSync() {
        Intent i = new Intent(AlarmReceiver.ALARM_CLOCK_ACTION);
        //如果打算采用隐式意图，那么应当在其中设置该意图应当匹配的组件的包名
        i.setPackage(context.getPackageName());
        i.putExtra(AlarmReceiver.ALARM_RECEIVER_DATA_TYPE_KEY, AlarmReceiver.INTERCEPT_DATA_TYPE);
        //intent的PendingIntent
        PendingIntent pi = PendingIntent.getBroadcast(context,
                AUTO_INTERCEPT_DATA_SYNC_REQUEST_CODE, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // Calling this again replaces the alarm already registered under the same PendingIntent
        // rather than adding a second; on newer Android versions repeating alarms are inexact, so
        // ticks may drift from the 15-minute spacing.
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        //循环计时器，1000毫秒后开始计时，每900秒提交一次
        am.setRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 1000,
                15 * 60 * 1000,
                pi);
    }

    /**
     * Must use the same request code as startAutoInterceptDataSync, because cancel matches on
     * request code and Intent, not on the type extra.
     */
    public void stopAutoInterceptDataSync() {
        Intent intent = new Intent(AlarmReceiver.ALARM_CLOCK_ACTION);
        //如果打算采用隐式意图，那么应当在其中设置该意图应当匹配的组件的包名
        intent.setPackage(context.getPackageName());
        intent.putExtra(AlarmReceiver.ALARM_RECEIVER_DATA_TYPE_KEY, AlarmReceiver.INTERCEPT_DATA_TYPE);
        PendingIntent sender =
                PendingIntent.getBroadcast(context, AUTO_INTERCEPT_DATA_SYNC_REQUEST_CODE, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        if (sender == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        sender.cancel();
    }

    public void startAutoTimeSync() {
        Intent i = new Intent(AlarmReceiver.ALARM_CLOCK_ACTION);
        //如果打算采用隐式意图，那么应当在其中设置该意图应当匹配的组件的包名
        i.setPackage(context.getPackageName());
        i.putExtra(AlarmReceiver.ALARM_RECEIVER_DATA_TYPE_KEY, AlarmReceiver.TIME_SYNC_TYPE);
        //intent的PendingIntent
        PendingIntent pi = PendingIntent.getBroadcast(context,
                AUTO_TIME_SYNC_REQUEST_CODE, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // First tick is 600000 ms after the call, then every 3600000 ms; the TIME_SYNC_TYPE extra
        // makes AlarmReceiver call TimeSyncManager.timeSync.
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        //循环计时器，10分钟后开始计时，每60分钟提交一次
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000,
                60 * 60 * 1000, pi);
    }

    public void stopAutoTimeSync() {
        Intent intent = new Intent(AlarmReceiver.ALARM_CLOCK_ACTION);
        //如果打算采用隐式意图，那么应当在其中设置该意图应当匹配的组件的包名
        intent.setPackage(context.getPackageName());
        intent.putExtra(AlarmReceiver.ALARM_RECEIVER_DATA_TYPE_KEY, AlarmReceiver.TIME_SYNC_TYPE);
        PendingIntent sender =
                PendingIntent.getBroadcast(context, AUTO_TIME_SYNC_REQUEST_CODE, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        if (sender == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        sender.cancel();
    }

    public static final String ALARM_CLOCK_TYPE = "ALARM_CLOCK_TYPE";

    /**
     * A minutes value, the unit startAutoUploadAlarm takes: 5 becomes 5 * 60 * 1000 = 300000 ms.
     */
    public static final int AUTO_UPLOAD_DELAY = 5;//分钟

    /**
     * 开启
     */
    public void startAutoUploadAlarm(int intervalMinutes) {
        // The period is computed in int arithmetic, so 5 minutes gives 300000 ms, but any
        // intervalMinutes above 35791 overflows Integer.MAX_VALUE before the value is widened to
        // long.
        Intent i = new Intent(AlarmReceiver.ALARM_CLOCK_ACTION);
        //如果打算采用隐式意图，那么应当在其中设置该意图应当匹配的组件的包名
        i.setPackage(context.getPackageName());
        i.putExtra(AlarmReceiver.ALARM_RECEIVER_DATA_TYPE_KEY, AlarmReceiver.UPLOAD_SCAN_DATA_TYPE);
        //intent的PendingIntent
        PendingIntent pi = PendingIntent.getBroadcast(context,
                AUTO_UPLOAD_REQUEST_CODE, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        //循环计时器，1000毫秒后开始计时，每intervalMinutes分钟提交一次
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000,
                intervalMinutes * 60 * 1000, pi);
    }

}
