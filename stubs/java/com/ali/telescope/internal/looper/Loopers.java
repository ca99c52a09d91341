// Stand-in for the Telescope monitoring SDK's looper helper.
package com.ali.telescope.internal.looper;

import android.os.Handler;
import android.os.Looper;

public class Loopers {
    public static Handler getUiHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
