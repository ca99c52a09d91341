/*
 * RxJava Consumer that casts each emitted value to Bitmap and passes it, with the fragment
 * captured at construction, to a static ProtocolCustomerCodeFragment handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public final class ProtocolCustomerCodeQrConsumer5 implements Consumer {
    private final ProtocolCustomerCodeFragment fragment;

    public ProtocolCustomerCodeQrConsumer5(ProtocolCustomerCodeFragment protocolCustomerCodeFragment) {
        this.fragment = protocolCustomerCodeFragment;
    }

    @Override
    public final void accept(Object obj) {
        // Catching Throwable lets checked exceptions from the handler leave accept, which declares
        // none.
        try {
            ProtocolCustomerCodeFragment._lambda$createProtocolQrCode$5(this.fragment, (Bitmap) obj);
        } catch (Throwable error) {
            // The throw keyword only satisfies the compiler, because rethrow itself always throws.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast throws the original throwable unchanged, whatever its type.
        throw (T) thrown;
    }
}
