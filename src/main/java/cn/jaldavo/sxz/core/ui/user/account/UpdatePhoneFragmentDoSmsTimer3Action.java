/*
 * Action that runs UpdatePhoneFragment._lambda$doSMSTimer$3 on the captured fragment; it takes no
 * value, so the fragment is its only input.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import io.reactivex.functions.Action;

public final class UpdatePhoneFragmentDoSmsTimer3Action implements Action {
    private final UpdatePhoneFragment fragment;

    public UpdatePhoneFragmentDoSmsTimer3Action(UpdatePhoneFragment updatePhoneFragment) {
        this.fragment = updatePhoneFragment;
    }

    @Override // io.reactivex.functions.Action
    public final void run() throws Exception {
        UpdatePhoneFragment._lambda$doSMSTimer$3(this.fragment);
    }
}
