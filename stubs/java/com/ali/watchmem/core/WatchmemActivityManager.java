// Stand-in for the Watchmem memory watcher: hears an activity it had to finish.
package com.ali.watchmem.core;

public class WatchmemActivityManager {
    public interface ForceFinishActivityCallback {
        void callback(String stackTrace);
    }
}
