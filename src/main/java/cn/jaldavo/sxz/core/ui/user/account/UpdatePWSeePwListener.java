/*
 * Passes RectInputEditText's see-password toggle state, with the captured activity, to
 * UpdatePWActivity._lambda$initView$5.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import cn.jaldavo.sxz.core.view.RectInputEditText;

public final class UpdatePWSeePwListener implements RectInputEditText.OnSeePWListener {
    private final UpdatePWActivity activity;

    public UpdatePWSeePwListener(UpdatePWActivity updatePWActivity) {
        this.activity = updatePWActivity;
    }

    @Override // cn.jaldavo.sxz.core.view.RectInputEditText.OnSeePWListener
    public final void seePwClick(boolean z) {
        // Unlike the focus listeners, which set focusTypeIndex directly, this one delegates to a
        // static handler.
        UpdatePWActivity._lambda$initView$5(this.activity, z);
    }
}
