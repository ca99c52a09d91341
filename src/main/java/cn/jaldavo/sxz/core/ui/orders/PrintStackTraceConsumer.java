/*
 * Stateless RxJava consumer, shared through INSTANCE, that casts each received value to Throwable
 * and prints its stack trace to standard error without rethrowing it.
 */
package cn.jaldavo.sxz.core.ui.orders;

import io.reactivex.functions.Consumer;

public final class PrintStackTraceConsumer implements Consumer {
    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer();

    private PrintStackTraceConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
