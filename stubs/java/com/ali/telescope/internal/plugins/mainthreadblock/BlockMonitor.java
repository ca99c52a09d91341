// Stand-in for the Telescope monitoring SDK's main-thread block sampler (a plain stand-in: it
// keeps what it is set up with and never samples).
package com.ali.telescope.internal.plugins.mainthreadblock;

import android.content.Context;

import java.lang.reflect.Method;

public class BlockMonitor {
    private static Object sSampler;

    public static void init(Context context, int startTime, int sampleLimitTime, int sampleInterval, Object sampler,
                            Method startSample, Method doSample, Method finishSample) {
        sSampler = sampler;
    }
}
