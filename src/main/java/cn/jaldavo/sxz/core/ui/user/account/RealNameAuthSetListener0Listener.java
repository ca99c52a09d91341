/*
 * Routes a click to RealNameAuthActivity._lambda$setListener$0, passing the captured activity and
 * the clicked view.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class RealNameAuthSetListener0Listener implements View.OnClickListener {
    /**
     * Kept for the listener's lifetime, so the activity stays reachable while a view holds this
     * listener.
     */
    private final RealNameAuthActivity activity;

    public RealNameAuthSetListener0Listener(RealNameAuthActivity realNameAuthActivity) {
        this.activity = realNameAuthActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RealNameAuthActivity._lambda$setListener$0(this.activity, view);
    }
}
