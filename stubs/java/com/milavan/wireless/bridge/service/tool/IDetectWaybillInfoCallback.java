// Stand-in for the host's bridge: receives the addressee read from a waybill (null when none).
package com.milavan.wireless.bridge.service.tool;

public interface IDetectWaybillInfoCallback {
    void onResult(WaybillInfo info);
}
