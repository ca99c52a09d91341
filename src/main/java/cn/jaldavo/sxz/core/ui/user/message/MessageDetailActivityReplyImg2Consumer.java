/*
 * RxJava Consumer for failures: each item is cast to Throwable and handed, with the held activity,
 * to MessageDetailActivity.showImageReplyError.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import io.reactivex.functions.Consumer;

public final class MessageDetailActivityReplyImg2Consumer implements Consumer {
    private final MessageDetailActivity activity;

    public MessageDetailActivityReplyImg2Consumer(MessageDetailActivity messageDetailActivity) {
        this.activity = messageDetailActivity;
    }

    @Override
    public final void accept(Object obj) {
        try {
            // A ClassCastException from the cast, or anything the handler throws, goes through
            // rethrow unchanged rather than being wrapped in another exception.
            MessageDetailActivity.showImageReplyError(this.activity, (Throwable) obj);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
