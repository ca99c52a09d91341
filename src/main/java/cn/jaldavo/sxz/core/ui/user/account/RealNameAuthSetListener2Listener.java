/*
 * Hands each click to RealNameAuthActivity._lambda$setListener$2, along with the captured activity
 * and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class RealNameAuthSetListener2Listener implements View.OnClickListener {
    /**
     * Stays reachable for as long as a view keeps this listener registered.
     */
    private final RealNameAuthActivity activity;

    public RealNameAuthSetListener2Listener(RealNameAuthActivity realNameAuthActivity) {
        this.activity = realNameAuthActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RealNameAuthActivity._lambda$setListener$2(this.activity, view);
    }
}
