/*
 * Action that runs ValidateSMSCodeFragment._lambda$doSMSTimer$1 on the captured fragment; it
 * receives no value, so the fragment is its only input.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import io.reactivex.functions.Action;

public final class ValidateSmsDoSmsTimer1Action implements Action {
    private final ValidateSMSCodeFragment fragment;

    public ValidateSmsDoSmsTimer1Action(ValidateSMSCodeFragment validateSMSCodeFragment) {
        this.fragment = validateSMSCodeFragment;
    }

    @Override // io.reactivex.functions.Action
    public final void run() throws Exception {
        ValidateSMSCodeFragment._lambda$doSMSTimer$1(this.fragment);
    }
}
