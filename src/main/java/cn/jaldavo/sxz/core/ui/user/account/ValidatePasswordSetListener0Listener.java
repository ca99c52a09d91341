/*
 * Click listener that starts password validation on the captured fragment unless ViewClickUtils
 * reports the click as too fast.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

import cn.jaldavo.android.utils.ViewClickUtils;

public final class ValidatePasswordSetListener0Listener implements View.OnClickListener {
    private final ValidatePasswordFragment fragment;

    public ValidatePasswordSetListener0Listener(ValidatePasswordFragment validatePasswordFragment) {
        this.fragment = validatePasswordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // When isFastClick returns true the click is dropped and nothing else happens.
        if (!ViewClickUtils.isFastClick()) {
            this.fragment.doPasswordValidate();
        }
    }
}
