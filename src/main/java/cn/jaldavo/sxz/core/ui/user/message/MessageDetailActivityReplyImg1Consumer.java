/*
 * RxJava Consumer that casts each item to HttpResult and passes it, with the held activity, to
 * MessageDetailActivity.showImageReplyResult.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import cn.jaldavo.android.base.http.HttpResult;

import io.reactivex.functions.Consumer;

public final class MessageDetailActivityReplyImg1Consumer implements Consumer {
    private final MessageDetailActivity activity;

    public MessageDetailActivityReplyImg1Consumer(MessageDetailActivity messageDetailActivity) {
        this.activity = messageDetailActivity;
    }

    @Override
    public final void accept(Object obj) {
        try {
            MessageDetailActivity.showImageReplyResult(this.activity, (HttpResult) obj);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast erases to Throwable, it never fails at runtime; T is inferred as
        // RuntimeException at the call, so accept needs no throws clause while still throwing
        // checked exceptions.
        throw (T) thrown;
    }
}
