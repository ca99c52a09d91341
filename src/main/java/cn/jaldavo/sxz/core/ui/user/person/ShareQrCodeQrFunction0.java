/*
 * Stateless RxJava Function that casts each value to String and returns whatever a static
 * ShareQrCodeActivity handler builds from it.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import io.reactivex.functions.Function;

public final class ShareQrCodeQrFunction0 implements Function {
    /**
     * A single shared instance is used because the function holds no state.
     */
    public static final ShareQrCodeQrFunction0 INSTANCE = new ShareQrCodeQrFunction0();

    private ShareQrCodeQrFunction0() {
    }

    @Override
    public final Object apply(Object obj) {
        try {
            // A non-String input fails the cast, and the catch rethrows that exception like any
            // other.
            return ShareQrCodeActivity._lambda$createProtocolQrCode$0((String) obj);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast throws the original throwable unchanged.
        throw (T) thrown;
    }
}
