/*
 * RxJava Function that casts each input to File and returns the result of
 * MessageDetailActivity.sendImageReply for that file and the held activity.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import io.reactivex.functions.Function;

import java.io.File;

public final class MessageDetailActivityReplyImg0Function implements Function {
    private final MessageDetailActivity activity;

    public MessageDetailActivityReplyImg0Function(MessageDetailActivity messageDetailActivity) {
        this.activity = messageDetailActivity;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            return MessageDetailActivity.sendImageReply(this.activity, (File) obj);
        } catch (Throwable thrown) {
            // rethrow always throws; writing throw here convinces the compiler that apply cannot
            // end without returning a value, and the original throwable escapes unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
