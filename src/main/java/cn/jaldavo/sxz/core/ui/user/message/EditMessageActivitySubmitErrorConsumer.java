/*
 * RxJava Consumer that casts each item to Throwable and passes it, with the held activity, to
 * EditMessageActivity._lambda$doSubmitMessage$10.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import io.reactivex.functions.Consumer;

public final class EditMessageActivitySubmitErrorConsumer implements Consumer {
    private final EditMessageActivity f$0;

    public EditMessageActivitySubmitErrorConsumer(EditMessageActivity editMessageActivity) {
        this.f$0 = editMessageActivity;
    }

    @Override
    public final void accept(Object obj) {
        try {
            EditMessageActivity._lambda$doSubmitMessage$10(this.f$0, (Throwable) obj);
        } catch (Throwable undeclared$) {
            // T is inferred as RuntimeException here, so accept needs no throws clause; the
            // RuntimeException return type lets this line use throw, though rethrow$ never
            // returns.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
