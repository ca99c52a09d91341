/*
 * Acts as an RxJava Function that passes each String item to
 * QrcodeCmbSecondCallback._lambda$success$0, together with the callback and content string both
 * fixed at construction, and emits that method's result.
 */
package cn.jaldavo.sxz.core.ui.orders;

import io.reactivex.functions.Function;

public final class QrcodeCmbActivity2StringFunction implements Function {
    private final QrcodeCmbSecondCallback callback;
    private final String content;

    public QrcodeCmbActivity2StringFunction(QrcodeCmbSecondCallback secondCallback, String str) {
        this.callback = secondCallback;
        this.content = str;
    }

    @Override
    public final Object apply(Object obj) {
        // A throwable from the handler or the String cast propagates unchanged, checked or not,
        // through rethrow.
        try {
            return QrcodeCmbSecondCallback._lambda$success$0(this.callback, this.content, (String) obj);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
