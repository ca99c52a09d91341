// Stand-in for the host's camera scan SDK: the part of the preview to decode, as the scan area's
// place within the preview view (camera-independent here).
package com.milavan.wireless.sdk.scan.alipayscan.util;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

public class ScanUtil {
    public static Rect calcScanRect(View scanArea, Camera camera, int previewWidth, int previewHeight) {
        if (scanArea == null || previewWidth <= 0 || previewHeight <= 0) {
            return null;
        }
        int[] location = new int[2];
        scanArea.getLocationInWindow(location);
        Rect rect = new Rect(location[0], location[1], location[0] + scanArea.getWidth(), location[1] + scanArea.getHeight());
        if (!rect.intersect(0, 0, previewWidth, previewHeight)) {
            return null;
        }
        return rect;
    }
}
