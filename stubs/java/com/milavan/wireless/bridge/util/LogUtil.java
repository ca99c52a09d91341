// Stand-in for the host's bridge log helper: writes to android.util.Log.
package com.milavan.wireless.bridge.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "bridge";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, Throwable t, String msg) {
        Log.d(tag, msg, t);
    }
}
