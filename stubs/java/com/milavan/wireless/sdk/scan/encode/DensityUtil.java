// Stand-in for the host's scan SDK density helper.
package com.milavan.wireless.sdk.scan.encode;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
