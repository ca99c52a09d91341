/*
 * RxJava Action that runs RealNameValSMSFragment._lambda$doSMSTimer$1 on the captured fragment;
 * Action takes no arguments, so the fragment is the only input.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import io.reactivex.functions.Action;

public final class RealNameValSMSDoSmsTimer1Action implements Action {
    private final RealNameValSMSFragment fragment;

    public RealNameValSMSDoSmsTimer1Action(RealNameValSMSFragment realNameValSMSFragment) {
        this.fragment = realNameValSMSFragment;
    }

    @Override // io.reactivex.functions.Action
    public final void run() throws Exception {
        RealNameValSMSFragment._lambda$doSMSTimer$1(this.fragment);
    }
}
