// Stand-in for the Watchmem memory watcher (a plain stand-in: it keeps its callback and never
// finishes an activity).
package com.ali.watchmem;

import android.app.Application;

import com.ali.watchmem.core.WatchmemActivityManager;

public class Watchmem {
    private static WatchmemActivityManager.ForceFinishActivityCallback sCallback;

    public static void registerCallback(WatchmemActivityManager.ForceFinishActivityCallback callback) {
        sCallback = callback;
    }

    public static void init(Application application) {
    }
}
