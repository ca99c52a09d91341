/*
 * Stateless RxJava Function that casts each value to String and returns whatever a static
 * ProtocolCustomerCodeFragment handler builds from it.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import io.reactivex.functions.Function;

public final class ProtocolCustomerCodeQrFunction implements Function {
    /**
     * A single shared instance is used because the function holds no state.
     */
    public static final ProtocolCustomerCodeQrFunction INSTANCE = new ProtocolCustomerCodeQrFunction();

    private ProtocolCustomerCodeQrFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        try {
            // A non-String input fails the cast, and the catch rethrows that ClassCastException
            // like any other error.
            return ProtocolCustomerCodeFragment._lambda$createProtocolQrCode$4((String) obj);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast throws the original throwable unchanged, so callers see the handler's
        // own exception.
        throw (T) thrown;
    }
}
