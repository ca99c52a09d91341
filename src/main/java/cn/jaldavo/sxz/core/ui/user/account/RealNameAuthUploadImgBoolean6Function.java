/*
 * RxJava mapping step that casts each item to Boolean and returns the result of
 * RealNameAuthActivity._lambda$uploadImgByBitmap$6 with the captured flag and ID-card info.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import com.milavan.wireless.bridge.service.tool.IdCardInfo;

import io.reactivex.functions.Function;

public final class RealNameAuthUploadImgBoolean6Function implements Function {
    private final boolean flag;
    private final IdCardInfo info;

    public RealNameAuthUploadImgBoolean6Function(boolean z, IdCardInfo idCardInfo) {
        this.flag = z;
        this.info = idCardInfo;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // A non-Boolean item makes the cast throw ClassCastException, which RxJava's map passes
        // downstream as an error.
        return RealNameAuthActivity._lambda$uploadImgByBitmap$6(this.flag, this.info, (Boolean) obj);
    }
}
