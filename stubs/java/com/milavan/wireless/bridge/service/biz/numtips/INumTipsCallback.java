// Stand-in for the host's bridge: receives badge counts.
package com.milavan.wireless.bridge.service.biz.numtips;

public interface INumTipsCallback {
    void onResult(NumTips numTips);
}
