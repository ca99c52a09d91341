package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

import cn.jaldavo.sxz.core.view.RectInputEditText;

/**
 * Marks the old-password field as the last one whose focus changed. The captured activity stays
 * reachable while this listener is registered.
 */
public final class UpdatePWFocusChange2Listener implements RectInputEditText.OnFocusChange {
    private final UpdatePWActivity activity;

    public UpdatePWFocusChange2Listener(UpdatePWActivity updatePWActivity) {
        this.activity = updatePWActivity;
    }

    @Override // cn.jaldavo.sxz.core.view.RectInputEditText.OnFocusChange
    public final void onChange(View view, boolean z) {
        this.activity.focusTypeIndex = 1;
    }
}
