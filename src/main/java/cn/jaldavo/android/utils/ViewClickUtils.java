package cn.jaldavo.android.utils;

import android.os.SystemClock;

/**
 * Guards buttons against double taps that would send a request twice.
 */
public class ViewClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when the previous click was less than half a second ago; the click is then ignored and
     * does not restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
