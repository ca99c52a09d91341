/*
 * Forwards each Long from the subscribed stream, together with the captured fragment, to
 * UpdatePhoneFragment._lambda$doSMSTimer$2.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import io.reactivex.functions.Consumer;

public final class UpdatePhoneFragmentDoSmsTimer2Consumer implements Consumer {
    private final UpdatePhoneFragment fragment;

    public UpdatePhoneFragmentDoSmsTimer2Consumer(UpdatePhoneFragment updatePhoneFragment) {
        this.fragment = updatePhoneFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        // Any item that is not a Long makes this cast throw.
        UpdatePhoneFragment._lambda$doSMSTimer$2(this.fragment, (Long) obj);
    }
}
