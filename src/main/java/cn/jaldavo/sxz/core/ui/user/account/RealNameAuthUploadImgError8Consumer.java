/*
 * Shared stateless consumer that casts each item to Throwable and hands it to
 * RealNameAuthActivity._lambda$uploadImgByBitmap$8.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import io.reactivex.functions.Consumer;

public final class RealNameAuthUploadImgError8Consumer implements Consumer {
    /**
     * The private constructor keeps this the only instance.
     */
    public static final RealNameAuthUploadImgError8Consumer INSTANCE = new RealNameAuthUploadImgError8Consumer();

    private RealNameAuthUploadImgError8Consumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        RealNameAuthActivity._lambda$uploadImgByBitmap$8((Throwable) obj);
    }
}
