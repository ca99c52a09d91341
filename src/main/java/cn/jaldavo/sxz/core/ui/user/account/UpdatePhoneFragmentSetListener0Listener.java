/*
 * Click listener that calls UpdatePhoneFragment._lambda$setListener$0 with the captured fragment
 * and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class UpdatePhoneFragmentSetListener0Listener implements View.OnClickListener {
    /**
     * Keeps the fragment reachable while a view holds this listener.
     */
    private final UpdatePhoneFragment fragment;

    public UpdatePhoneFragmentSetListener0Listener(UpdatePhoneFragment updatePhoneFragment) {
        this.fragment = updatePhoneFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdatePhoneFragment._lambda$setListener$0(this.fragment, view);
    }
}
