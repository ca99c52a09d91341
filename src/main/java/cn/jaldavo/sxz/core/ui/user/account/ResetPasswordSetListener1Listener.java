/*
 * Sends each click to ResetPasswordActivity._lambda$setListener$1, passing the captured activity
 * and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class ResetPasswordSetListener1Listener implements View.OnClickListener {
    /**
     * Set once in the constructor and used for every click.
     */
    private final ResetPasswordActivity activity;

    public ResetPasswordSetListener1Listener(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResetPasswordActivity._lambda$setListener$1(this.activity, view);
    }
}
