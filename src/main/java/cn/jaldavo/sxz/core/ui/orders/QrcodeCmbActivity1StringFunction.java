/*
 * Acts as an RxJava Function that passes each String item, along with the content string fixed at
 * construction, to QrcodeCmbFirstCallback._lambda$success$0 and emits its result.
 */
package cn.jaldavo.sxz.core.ui.orders;

import io.reactivex.functions.Function;

public final class QrcodeCmbActivity1StringFunction implements Function {
    private final String content;

    public QrcodeCmbActivity1StringFunction(String str) {
        this.content = str;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            return QrcodeCmbFirstCallback._lambda$success$0(this.content, (String) obj);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is; the method never
        // returns normally.
        throw (T) thrown;
    }
}
