/*
 * Forwards each Long from the subscribed stream, together with the captured fragment, to
 * ValidateSMSCodeFragment._lambda$doSMSTimer$0.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import io.reactivex.functions.Consumer;

public final class ValidateSmsDoSmsTimer0Consumer implements Consumer {
    private final ValidateSMSCodeFragment fragment;

    public ValidateSmsDoSmsTimer0Consumer(ValidateSMSCodeFragment validateSMSCodeFragment) {
        this.fragment = validateSMSCodeFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        // The cast assumes the stream emits Long values only.
        ValidateSMSCodeFragment._lambda$doSMSTimer$0(this.fragment, (Long) obj);
    }
}
