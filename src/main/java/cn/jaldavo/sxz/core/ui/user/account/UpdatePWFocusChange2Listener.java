package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

import cn.jaldavo.sxz.core.view.RectInputEditText;

/**
 * Forwards the view and the boolean unchanged. The captured activity stays reachable while this
 * listener is registered.
 */
public final class UpdatePWFocusChange2Listener implements RectInputEditText.OnFocusChange {
    private final UpdatePWActivity activity;

    public UpdatePWFocusChange2Listener(UpdatePWActivity updatePWActivity) {
        this.activity = updatePWActivity;
    }

    @Override // cn.jaldavo.sxz.core.view.RectInputEditText.OnFocusChange
    public final void onChange(View view, boolean z) {
        UpdatePWActivity._lambda$initView$2(this.activity, view, z);
    }
}
