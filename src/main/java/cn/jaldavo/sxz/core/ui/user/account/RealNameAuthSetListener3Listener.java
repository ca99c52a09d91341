/*
 * Sends a click to RealNameAuthActivity._lambda$setListener$3, passing the captured activity and
 * the clicked view.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class RealNameAuthSetListener3Listener implements View.OnClickListener {
    /**
     * Set once in the constructor; every click is handled against this activity.
     */
    private final RealNameAuthActivity activity;

    public RealNameAuthSetListener3Listener(RealNameAuthActivity realNameAuthActivity) {
        this.activity = realNameAuthActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RealNameAuthActivity._lambda$setListener$3(this.activity, view);
    }
}
