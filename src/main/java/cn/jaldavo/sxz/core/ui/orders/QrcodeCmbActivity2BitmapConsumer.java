/*
 * Acts as an RxJava Consumer that hands each received Bitmap, together with the
 * QrcodeCmbSecondCallback given at construction, to QrcodeCmbSecondCallback._lambda$success$1.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public final class QrcodeCmbActivity2BitmapConsumer implements Consumer {
    private final QrcodeCmbSecondCallback callback;

    public QrcodeCmbActivity2BitmapConsumer(QrcodeCmbSecondCallback secondCallback) {
        this.callback = secondCallback;
    }

    @Override
    public final void accept(Object obj) {
        // Whatever the handler throws, including a checked exception or a ClassCastException for a
        // non-Bitmap item, leaves unchanged rather than wrapped.
        try {
            QrcodeCmbSecondCallback._lambda$success$1(this.callback, (Bitmap) obj);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
