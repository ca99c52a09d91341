// Stand-in for the host's bridge: hears sign-in (1) and sign-out (2).
package com.milavan.wireless.bridge.service.user;

public interface StateListener {
    void onStateChanged(int state);
}
