/*
 * Sends each click to UpdatePhoneFragment._lambda$setListener$1, passing the captured fragment and
 * the clicked view.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class UpdatePhoneFragmentSetListener1Listener implements View.OnClickListener {
    /**
     * Set once in the constructor and used for every click.
     */
    private final UpdatePhoneFragment fragment;

    public UpdatePhoneFragmentSetListener1Listener(UpdatePhoneFragment updatePhoneFragment) {
        this.fragment = updatePhoneFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdatePhoneFragment._lambda$setListener$1(this.fragment, view);
    }
}
