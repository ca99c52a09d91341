// Stand-in for the JPush client SDK (a plain stand-in: no push server here); remembers whether
// push is stopped.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean sStopped;

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }
}
