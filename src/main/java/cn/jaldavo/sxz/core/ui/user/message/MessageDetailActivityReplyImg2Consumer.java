package cn.jaldavo.sxz.core.ui.user.message;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of the image reply. The stream's Throwable is passed straight to the activity.
 */
public final class MessageDetailActivityReplyImg2Consumer implements Consumer {
    private final MessageDetailActivity f$0;

    public MessageDetailActivityReplyImg2Consumer(MessageDetailActivity messageDetailActivity) {
        this.f$0 = messageDetailActivity;
    }

    @Override
    public final void accept(Object obj) {
        try {
            MessageDetailActivity._lambda$replyImg$2(this.f$0, (Throwable) obj);
        } catch (Throwable undeclared$) {
            // A failure inside the error handler is rethrown as is.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
