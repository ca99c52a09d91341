/*
 * Action that calls ResetPasswordActivity._lambda$doSMSTimer$4 with the captured activity whenever
 * RxJava runs it; it receives no value of its own.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import io.reactivex.functions.Action;

public final class ResetPasswordDoSmsTimer4Action implements Action {
    private final ResetPasswordActivity activity;

    public ResetPasswordDoSmsTimer4Action(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() throws Exception {
        ResetPasswordActivity._lambda$doSMSTimer$4(this.activity);
    }
}
