package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

import cn.jaldavo.sxz.core.view.RectInputEditText;

/**
 * Marks the confirm field on the captured activity. Each numbered listener marks its own field.
 */
public final class UpdatePWFocusChange4Listener implements RectInputEditText.OnFocusChange {
    private final UpdatePWActivity activity;

    public UpdatePWFocusChange4Listener(UpdatePWActivity updatePWActivity) {
        this.activity = updatePWActivity;
    }

    @Override // cn.jaldavo.sxz.core.view.RectInputEditText.OnFocusChange
    public final void onChange(View view, boolean z) {
        this.activity.focusTypeIndex = 3;
    }
}
