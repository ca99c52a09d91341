/*
 * Click listener that passes the clicked view, plus the ProtocolCustomerCodeFragment given at
 * construction, to that fragment's static handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

public final class ProtocolCustomerCodeSetListenerClick1 implements View.OnClickListener {
    private final ProtocolCustomerCodeFragment fragment;

    public ProtocolCustomerCodeSetListenerClick1(ProtocolCustomerCodeFragment protocolCustomerCodeFragment) {
        this.fragment = protocolCustomerCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        // The handler is static, so the stored fragment is its only link to the screen.
        ProtocolCustomerCodeFragment._lambda$setListener$1(this.fragment, view);
    }
}
