/*
 * RxJava Consumer that casts each emitted item to MsgInputBean and hands it, with the held
 * activity, to EditMessageActivity._lambda$doSubmitMessage$9.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import cn.jaldavo.sxz.core.bean.MsgInputBean;

import io.reactivex.functions.Consumer;

public final class EditMessageActivitySubmitResultConsumer implements Consumer {
    private final EditMessageActivity f$0;

    public EditMessageActivitySubmitResultConsumer(EditMessageActivity editMessageActivity) {
        this.f$0 = editMessageActivity;
    }

    @Override
    public final void accept(Object obj) {
        try {
            EditMessageActivity._lambda$doSubmitMessage$9(this.f$0, (MsgInputBean) obj);
        } catch (Throwable undeclared$) {
            // Any throwable from the cast or the handler, including a checked one, leaves accept
            // unchanged; rethrow$ always throws, so the throw keyword here only satisfies the
            // compiler.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
