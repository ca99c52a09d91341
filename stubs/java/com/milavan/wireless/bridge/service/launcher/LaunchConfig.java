// Stand-in for the host's bridge: what to run once the app is opened.
package com.milavan.wireless.bridge.service.launcher;

public class LaunchConfig {
    public Runnable mTarget;

    public LaunchConfig(Runnable target) {
        mTarget = target;
    }
}
