/*
 * Receives each Long from the stream it subscribes to and forwards it, with the captured fragment,
 * to RealNameValSMSFragment._lambda$doSMSTimer$0.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import io.reactivex.functions.Consumer;

public final class RealNameValSMSDoSmsTimer0Consumer implements Consumer {
    private final RealNameValSMSFragment fragment;

    public RealNameValSMSDoSmsTimer0Consumer(RealNameValSMSFragment realNameValSMSFragment) {
        this.fragment = realNameValSMSFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        // The cast assumes the stream emits Long values only.
        RealNameValSMSFragment._lambda$doSMSTimer$0(this.fragment, (Long) obj);
    }
}
