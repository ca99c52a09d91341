/*
 * RxJava consumer that casts each item to a byte array and passes it, with the captured activity,
 * flag and ID-card info, to RealNameAuthActivity._lambda$uploadImgByBitmap$7.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import com.milavan.wireless.bridge.service.tool.IdCardInfo;

import io.reactivex.functions.Consumer;

public final class RealNameAuthUploadImgBytes7Consumer implements Consumer {
    private final RealNameAuthActivity activity;
    private final boolean flag;
    private final IdCardInfo info;

    public RealNameAuthUploadImgBytes7Consumer(RealNameAuthActivity realNameAuthActivity, boolean z, IdCardInfo idCardInfo) {
        this.activity = realNameAuthActivity;
        this.flag = z;
        this.info = idCardInfo;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        // All three fields are fixed at construction, so every item reuses the same flag and info.
        RealNameAuthActivity._lambda$uploadImgByBitmap$7(this.activity, this.flag, this.info, (byte[]) obj);
    }
}
