package cn.jaldavo.refresh.util;

import android.content.res.Resources;

/**
 * dp/px conversion with the system display density.
 */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float px2dp(int pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
}
