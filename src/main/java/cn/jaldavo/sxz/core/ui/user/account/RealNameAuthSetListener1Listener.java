/*
 * Routes a click to RealNameAuthActivity._lambda$setListener$1 with the captured activity and the
 * view that was clicked.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class RealNameAuthSetListener1Listener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click reaches the same activity.
     */
    private final RealNameAuthActivity activity;

    public RealNameAuthSetListener1Listener(RealNameAuthActivity realNameAuthActivity) {
        this.activity = realNameAuthActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RealNameAuthActivity._lambda$setListener$1(this.activity, view);
    }
}
