// Stand-in for the host's bridge: told when the app's init is done.
package com.milavan.wireless.bridge.service.launcher;

public interface InitCallback {
    void onInitCompleted(boolean success);
}
