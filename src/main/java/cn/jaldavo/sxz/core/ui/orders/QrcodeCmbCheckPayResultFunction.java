/*
 * Acts as a stateless RxJava Function that turns each Long item into whatever
 * QrcodeCmbActivity._lambda$checkPayResult$0 returns for it.
 */
package cn.jaldavo.sxz.core.ui.orders;

import io.reactivex.functions.Function;

public final class QrcodeCmbCheckPayResultFunction implements Function {
    /**
     * One shared instance serves every caller, since the class holds no state and its constructor
     * is private.
     */
    public static final QrcodeCmbCheckPayResultFunction INSTANCE = new QrcodeCmbCheckPayResultFunction();

    private QrcodeCmbCheckPayResultFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        try {
            // A throwable here, including a ClassCastException for a non-Long item, propagates
            // unchanged.
            return QrcodeCmbActivity._lambda$checkPayResult$0((Long) obj);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
