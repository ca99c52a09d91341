// Stand-in for the host's bridge: the push channel (the app implements it).
package com.milavan.wireless.bridge.service.push;

public interface IPushService {
    void init();

    void resumePush();

    void stopPush();

    void setAlias();

    void delAlias();
}
