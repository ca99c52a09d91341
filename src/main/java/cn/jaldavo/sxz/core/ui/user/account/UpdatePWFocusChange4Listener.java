package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

import cn.jaldavo.sxz.core.view.RectInputEditText;

/**
 * Forwards the view and its boolean state with the captured activity. Each numbered listener
 * routes to its own handler.
 */
public final class UpdatePWFocusChange4Listener implements RectInputEditText.OnFocusChange {
    private final UpdatePWActivity activity;

    public UpdatePWFocusChange4Listener(UpdatePWActivity updatePWActivity) {
        this.activity = updatePWActivity;
    }

    @Override // cn.jaldavo.sxz.core.view.RectInputEditText.OnFocusChange
    public final void onChange(View view, boolean z) {
        UpdatePWActivity._lambda$initView$4(this.activity, view, z);
    }
}
