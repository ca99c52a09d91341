/*
 * Relays RectInputEditText's see-password toggle state to ResetPasswordActivity._lambda$initView$2
 * along with the captured activity.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import cn.jaldavo.sxz.core.view.RectInputEditText;

public final class ResetPasswordInitView2Callback implements RectInputEditText.OnSeePWListener {
    private final ResetPasswordActivity activity;

    public ResetPasswordInitView2Callback(ResetPasswordActivity resetPasswordActivity) {
        this.activity = resetPasswordActivity;
    }

    @Override // cn.jaldavo.sxz.core.view.RectInputEditText.OnSeePWListener
    public final void seePwClick(boolean z) {
        // The boolean comes straight from the edit text's callback and is passed on untouched.
        ResetPasswordActivity._lambda$initView$2(this.activity, z);
    }
}
