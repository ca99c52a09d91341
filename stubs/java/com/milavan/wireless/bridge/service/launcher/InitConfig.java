// Stand-in for the host's bridge: what the host starts the app with.
package com.milavan.wireless.bridge.service.launcher;

public class InitConfig {
    /** True in the host's development builds. */
    public boolean mDevMode;
}
