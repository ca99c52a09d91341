/*
 * Acts as an RxJava Consumer that hands each received Bitmap, together with the
 * QrcodeCmbFirstCallback given at construction, to QrcodeCmbFirstCallback._lambda$success$1.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public final class QrcodeCmbActivity1BitmapConsumer implements Consumer {
    private final QrcodeCmbFirstCallback callback;

    public QrcodeCmbActivity1BitmapConsumer(QrcodeCmbFirstCallback firstCallback) {
        this.callback = firstCallback;
    }

    @Override
    public final void accept(Object obj) {
        // Whatever the handler throws, including a checked exception or a ClassCastException for a
        // non-Bitmap item, leaves unchanged rather than wrapped.
        try {
            QrcodeCmbFirstCallback._lambda$success$1(this.callback, (Bitmap) obj);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
