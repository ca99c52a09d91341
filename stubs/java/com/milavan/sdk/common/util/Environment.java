// Stand-in for the host SDK's environment facts sent with API calls.
package com.milavan.sdk.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class Environment {
    public static String deviceID(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getUserAgent(Context context) {
        String packageName = context == null ? "" : context.getPackageName();
        return packageName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
