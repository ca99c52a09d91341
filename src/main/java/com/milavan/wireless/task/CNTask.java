/*
 * Base for startup tasks: run() logs a start timestamp, calls the subclass's doTask, logs and
 * swallows any Exception, then logs an end timestamp.
 */
package com.milavan.wireless.task;

import android.util.Log;

import com.milavan.alphaplussdk.AbsTask;
import com.milavan.android.log.CNLog;

public abstract class CNTask extends AbsTask {

    /**
     * Same tag string as BootManager, so task and manager logs appear under one tag.
     */
    public static final String TAG = "BootManager";

    public CNTask(String taskName, boolean isDelay) {
        super(taskName, isDelay);
    }

    private void doLog(String tag, String message) {
        Log.v(tag, message);
    }

    public abstract void doTask();

    @Override
    public void run() {
        doLog(TAG, mName + ":start--->" + System.currentTimeMillis());
        try {
            doTask();
        } catch (Exception e) {
            CNLog.e(TAG, e);
        }
        doLog(TAG, mName + ":end--->" + System.currentTimeMillis());
    }
}
