package cn.jaldavo.sxz.core.ui.user.message;

import io.reactivex.functions.Action;

/**
 * Action step of the image reply. It receives no value and only calls the activity's handler.
 */
public final class MessageDetailActivityReplyImg3Action implements Action {
    private final MessageDetailActivity f$0;

    public MessageDetailActivityReplyImg3Action(MessageDetailActivity messageDetailActivity) {
        this.f$0 = messageDetailActivity;
    }

    public final void run() {
        try {
            MessageDetailActivity._lambda$replyImg$3(this.f$0);
        } catch (Throwable undeclared$) {
            // Anything the handler throws propagates unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
