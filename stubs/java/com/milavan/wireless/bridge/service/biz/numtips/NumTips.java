// Stand-in for the host's bridge: badge counts shown on the host's entry to the app.
package com.milavan.wireless.bridge.service.biz.numtips;

public class NumTips {
    public int mWaitDeliveryPackageNum;
    public int mWaitCollectPackageNum;
    public boolean mHasNewMessage;
}
