/*
 * Stateless RxJava consumer, shared through INSTANCE, that casts each received value to Throwable
 * and hands it to CreateOrderActivity._lambda$handlerSmartParse$1.
 */
package cn.jaldavo.sxz.core.ui.orders;

import io.reactivex.functions.Consumer;

public final class CreateOrderActivityErrorConsumer implements Consumer {
    public static final CreateOrderActivityErrorConsumer INSTANCE = new CreateOrderActivityErrorConsumer();

    private CreateOrderActivityErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        CreateOrderActivity._lambda$handlerSmartParse$1((Throwable) obj);
    }
}
