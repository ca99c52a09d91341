// Stand-in for the host's bridge: receives what reading an ID card gave (null when it failed).
package com.milavan.wireless.bridge.service.tool;

public interface IDetectIdCardInfoCallback {
    void onResult(IdCardInfo idCardInfo);
}
