package cn.jaldavo.sxz.core.ui.user.message;

import io.reactivex.functions.Function;

import java.io.File;

/**
 * Mapping step of the image reply. It takes a File, and the handler's return value becomes the
 * next item.
 */
public final class MessageDetailActivityReplyImg0Function implements Function {
    private final MessageDetailActivity f$0;

    public MessageDetailActivityReplyImg0Function(MessageDetailActivity messageDetailActivity) {
        this.f$0 = messageDetailActivity;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            return MessageDetailActivity._lambda$replyImg$0(this.f$0, (File) obj);
        } catch (Throwable undeclared$) {
            // Checked exceptions from the handler reach RxJava unchanged, not wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
