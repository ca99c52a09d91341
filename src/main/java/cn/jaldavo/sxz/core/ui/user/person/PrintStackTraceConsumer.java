/*
 * RxJava Consumer that casts its argument to Throwable and prints that throwable's stack trace.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import io.reactivex.functions.Consumer;

public final class PrintStackTraceConsumer implements Consumer {
    /**
     * Holds no state, so one shared instance serves every subscriber, and a non-Throwable argument
     * fails the cast.
     */
    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer();

    private PrintStackTraceConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
