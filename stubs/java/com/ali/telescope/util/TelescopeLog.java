// Stand-in for the Telescope monitoring SDK's log: writes to android.util.Log.
package com.ali.telescope.util;

import android.util.Log;

public class TelescopeLog {
    private static final String TAG = "Telescope";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }
}
