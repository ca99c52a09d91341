// Stand-in for the host's bridge: the app's business service that answers badge counts.
package com.milavan.wireless.bridge.service.biz;

import com.milavan.wireless.bridge.service.biz.numtips.INumTipsCallback;

public interface IBizStoService {
    void queryNumTips(INumTipsCallback callback);
}
