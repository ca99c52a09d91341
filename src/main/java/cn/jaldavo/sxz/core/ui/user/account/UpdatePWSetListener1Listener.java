/*
 * Click listener that calls UpdatePWActivity._lambda$setListener$1 with the captured activity and
 * the clicked view.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class UpdatePWSetListener1Listener implements View.OnClickListener {
    /**
     * Captured because this handler, unlike _lambda$setListener$0, takes the activity.
     */
    private final UpdatePWActivity activity;

    public UpdatePWSetListener1Listener(UpdatePWActivity updatePWActivity) {
        this.activity = updatePWActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdatePWActivity._lambda$setListener$1(this.activity, view);
    }
}
