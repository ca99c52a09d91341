package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

import cn.jaldavo.sxz.core.view.RectInputEditText;

/**
 * Same shape as the other focus listeners, but it marks the new-password field. Keep each one
 * bound to its own field.
 */
public final class UpdatePWFocusChange3Listener implements RectInputEditText.OnFocusChange {
    private final UpdatePWActivity activity;

    public UpdatePWFocusChange3Listener(UpdatePWActivity updatePWActivity) {
        this.activity = updatePWActivity;
    }

    @Override // cn.jaldavo.sxz.core.view.RectInputEditText.OnFocusChange
    public final void onChange(View view, boolean z) {
        this.activity.focusTypeIndex = 2;
    }
}
