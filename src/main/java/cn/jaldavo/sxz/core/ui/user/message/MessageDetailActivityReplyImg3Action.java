/*
 * RxJava Action that takes no input: each run calls MessageDetailActivity.reloadAfterImageReply
 * for the activity passed to the constructor.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import io.reactivex.functions.Action;

public final class MessageDetailActivityReplyImg3Action implements Action {
    private final MessageDetailActivity activity;

    public MessageDetailActivityReplyImg3Action(MessageDetailActivity messageDetailActivity) {
        this.activity = messageDetailActivity;
    }

    public final void run() {
        try {
            MessageDetailActivity.reloadAfterImageReply(this.activity);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so it adds no runtime check and any throwable,
        // checked or not, escapes run as is.
        throw (T) thrown;
    }
}
