/*
 * RxJava Function that casts each input to a List and returns what
 * EditMessageActivity._lambda$doSubmitMessage$8 produces for it and the held activity.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import io.reactivex.functions.Function;

import java.util.List;

public final class EditMessageActivitySubmitListFunction implements Function {
    private final EditMessageActivity f$0;

    public EditMessageActivitySubmitListFunction(EditMessageActivity editMessageActivity) {
        this.f$0 = editMessageActivity;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            return EditMessageActivity._lambda$doSubmitMessage$8(this.f$0, (List) obj);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T erases to Throwable at runtime, so it never fails, and the original
        // throwable, checked or not, propagates as is.
        throw (T) thrown;
    }
}
