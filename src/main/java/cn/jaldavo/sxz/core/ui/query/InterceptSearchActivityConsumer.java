/*
 * Adapts an RxJava Consumer to InterceptSearchActivity._lambda$getScanData$0, supplying the
 * activity and the text fixed at construction plus each emitted item cast to
 * InterceptExpressDbEngine, so every emission reuses the same text.
 */
package cn.jaldavo.sxz.core.ui.query;

import cn.jaldavo.db.engine.InterceptExpressDbEngine;

import io.reactivex.functions.Consumer;

public final class InterceptSearchActivityConsumer implements Consumer {
    private final InterceptSearchActivity activity;
    private final String text;

    public InterceptSearchActivityConsumer(InterceptSearchActivity interceptSearchActivity, String str) {
        this.activity = interceptSearchActivity;
        this.text = str;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        InterceptSearchActivity._lambda$getScanData$0(this.activity, this.text, (InterceptExpressDbEngine) obj);
    }
}
