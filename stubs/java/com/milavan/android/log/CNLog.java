// Stand-in for the host's log library: writes to android.util.Log.
package com.milavan.android.log;

import android.util.Log;

public class CNLog {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
