/*
 * RxJava Consumer that casts each emitted value to Bitmap and passes it, with the activity
 * captured at construction, to a static ShareQrCodeActivity handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public final class ShareQrCodeQrConsumer1 implements Consumer {
    private final ShareQrCodeActivity activity;

    public ShareQrCodeQrConsumer1(ShareQrCodeActivity shareQrCodeActivity) {
        this.activity = shareQrCodeActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Catching Throwable lets checked exceptions from the handler leave accept, which declares
        // none.
        try {
            ShareQrCodeActivity._lambda$createProtocolQrCode$1(this.activity, (Bitmap) obj);
        } catch (Throwable error) {
            // Because rethrow always throws, this throw never runs, but it keeps the method's
            // control flow complete.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast throws the original throwable unchanged, whatever its type.
        throw (T) thrown;
    }
}
