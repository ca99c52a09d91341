/*
 * Adapts an RxJava Consumer to InterceptActivity._lambda$getScanData$0: each emitted item is cast
 * to InterceptExpressDbEngine, so an item of another type throws ClassCastException, and is handed
 * over with the stored activity.
 */
package cn.jaldavo.sxz.core.ui.query;

import cn.jaldavo.db.engine.InterceptExpressDbEngine;

import io.reactivex.functions.Consumer;

public final class InterceptActivityConsumer implements Consumer {
    private final InterceptActivity activity;

    public InterceptActivityConsumer(InterceptActivity interceptActivity) {
        this.activity = interceptActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        InterceptActivity._lambda$getScanData$0(this.activity, (InterceptExpressDbEngine) obj);
    }
}
