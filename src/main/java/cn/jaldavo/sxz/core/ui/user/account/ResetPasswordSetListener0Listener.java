/*
 * Click listener that calls ResetPasswordActivity._lambda$setListener$0 with the captured activity
 * and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class ResetPasswordSetListener0Listener implements View.OnClickListener {
    /**
     * Keeps the activity reachable while a view holds this listener.
     */
    private final ResetPasswordActivity activity;

    public ResetPasswordSetListener0Listener(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResetPasswordActivity._lambda$setListener$0(this.activity, view);
    }
}
