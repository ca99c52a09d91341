/*
 * Forwards each Long item from the subscribed stream, together with the captured activity, to
 * ResetPasswordActivity._lambda$doSMSTimer$3.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import io.reactivex.functions.Consumer;

public final class ResetPasswordDoSmsTimer3Consumer implements Consumer {
    private final ResetPasswordActivity activity;

    public ResetPasswordDoSmsTimer3Consumer(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        // The Long cast fails for any other item type.
        ResetPasswordActivity._lambda$doSMSTimer$3(this.activity, (Long) obj);
    }
}
