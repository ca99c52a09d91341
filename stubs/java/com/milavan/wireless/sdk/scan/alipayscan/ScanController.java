// Stand-in for the host's camera scan SDK (a plain stand-in: no camera or image decoder here).
// A code is handed in through handIn, which delivers it, as the decoder would, to the controller
// that is active (initialised, not frozen or released), no sooner than the success interval after
// the last one.
package com.milavan.wireless.sdk.scan.alipayscan;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import com.milavan.wireless.sdk.scan.alipayscan.ui.APTextureView;

public class ScanController {
    private static ScanController sActive;

    private EngineCallback mEngineCallback;
    private GetRectInterface mGetRectInterface;
    private MaEngineType mScanType = MaEngineType.ALL;
    private long mSuccessInterval;
    private long mLastSuccess;
    private boolean mFlashOn;
    private final BqcScanService mScanService = new BqcScanService();

    public interface EngineCallback {
        void onResultMa(CNMaScanResult result);
    }

    public interface GetRectInterface {
        Rect get();
    }

    /** The camera side of the scan; there is no camera here. */
    public static class BqcScanService {
        public Camera getCamera() {
            return null;
        }
    }

    /** Hands a code to the active controller; false when no controller takes it. */
    public static boolean handIn(String code) {
        ScanController controller;
        synchronized (ScanController.class) {
            controller = sActive;
        }
        return controller != null && controller.deliver(code);
    }

    public void init(Context context, APTextureView textureView) {
        active();
    }

    public void setNeedVibrator(boolean needVibrator) {
    }

    public void setGetRectInterface(GetRectInterface getRectInterface) {
        mGetRectInterface = getRectInterface;
    }

    public void setEngineCallback(EngineCallback engineCallback) {
        mEngineCallback = engineCallback;
    }

    public void setScanType(MaEngineType scanType) {
        mScanType = scanType;
    }

    public void setScanSuccessInterval(long interval) {
        mSuccessInterval = interval;
    }

    public BqcScanService getBqcScanService() {
        return mScanService;
    }

    public void turnFlash(boolean on) {
        mFlashOn = on;
    }

    public boolean isFlashOn() {
        return mFlashOn;
    }

    public void active() {
        synchronized (ScanController.class) {
            sActive = this;
        }
    }

    public void freeze() {
        synchronized (ScanController.class) {
            if (sActive == this) {
                sActive = null;
            }
        }
    }

    public void release() {
        freeze();
        mEngineCallback = null;
    }

    private boolean deliver(String code) {
        long now = System.currentTimeMillis();
        if (mEngineCallback == null || now - mLastSuccess < mSuccessInterval) {
            return false;
        }
        mLastSuccess = now;
        mEngineCallback.onResultMa(new CNMaScanResult(new CNMaScanResult.MaScanResult(code, mScanType)));
        return true;
    }
}
