/*
 * Holds the callback that updates badge numbers, and builds NumTips values from optional counts.
 */
package cn.jaldavo.sxz.core.utils;

import com.milavan.wireless.bridge.service.biz.numtips.INumTipsCallback;
import com.milavan.wireless.bridge.service.biz.numtips.NumTips;

public class NumTipsUtils {
    private static Integer mWaitDeliveryPackageNum = null;
    private static Integer mWaitCollectPackageNum = null;
    private static Boolean mNewMessageNum = null;
    /**
     * Null until updateNumTips is called; after that getNumTipsCallback returns the last callback
     * registered.
     */
    private static INumTipsCallback iNumTipsCallback;

    /**
     * A null argument leaves the matching NumTips field at the value that new NumTips() gives it.
     */
    public static NumTips getNumTips(Integer waitDeliveryPackageNum, Integer waitCollectPackageNum, Boolean hasNewMessage) {
        NumTips numTips = new NumTips();
        if (waitDeliveryPackageNum != null) {
            numTips.mWaitDeliveryPackageNum = waitDeliveryPackageNum;
        }
        if (waitCollectPackageNum != null) {
            numTips.mWaitCollectPackageNum = waitCollectPackageNum;
        }
        if (hasNewMessage != null) {
            numTips.mHasNewMessage = hasNewMessage;
        }
        return numTips;
    }

    public static INumTipsCallback getNumTipsCallback() {
        return iNumTipsCallback;
    }

    /**
     * 暂存值
     */
    public static void saveNumTips(Integer waitDeliveryPackageNum, Integer waitCollectPackageNum, Boolean hasNewMessage) {
        // All three values are overwritten each time, including with null.
        mWaitDeliveryPackageNum = waitDeliveryPackageNum;
        mWaitCollectPackageNum = waitCollectPackageNum;
        mNewMessageNum = hasNewMessage;
    }

    /**
     * 更新角标
     */
    public static void updateNumTips(INumTipsCallback iNumTipsCallback) {
        NumTipsUtils.iNumTipsCallback = iNumTipsCallback;
    }
}
