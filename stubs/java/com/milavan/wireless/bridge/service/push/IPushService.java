// Stand-in for the host's bridge: the push channel (the app implements it).
package com.milavan.wireless.bridge.service.push;

import android.app.Activity;
import android.content.Intent;

public interface IPushService {
    void init();

    void resumePush();

    void stopPush();

    void setAlias();

    void delAlias();

    /** Handles a clicked notification, whose intent PushTransferActivity received. */
    void handleMsg(Activity activity, Intent intent);
}
