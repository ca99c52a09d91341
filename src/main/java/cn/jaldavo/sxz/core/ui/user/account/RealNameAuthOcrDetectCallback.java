/*
 * Forwards an ID-card detection result to RealNameAuthActivity's static _lambda$ocrDetectIdCard$5,
 * together with the activity and the boolean fixed when this callback was built.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import com.milavan.wireless.bridge.service.tool.IDetectIdCardInfoCallback;
import com.milavan.wireless.bridge.service.tool.IdCardInfo;

public final class RealNameAuthOcrDetectCallback implements IDetectIdCardInfoCallback {
    private final RealNameAuthActivity activity;
    /**
     * Passed through unchanged on every result; the callback itself never reads or alters it.
     */
    private final boolean flag;

    public RealNameAuthOcrDetectCallback(RealNameAuthActivity realNameAuthActivity, boolean z) {
        this.activity = realNameAuthActivity;
        this.flag = z;
    }

    @Override // com.milavan.wireless.bridge.service.tool.IDetectIdCardInfoCallback
    public final void onResult(IdCardInfo idCardInfo) {
        RealNameAuthActivity._lambda$ocrDetectIdCard$5(this.activity, this.flag, idCardInfo);
    }
}
