/*
 * Stateless click listener whose one shared instance forwards the clicked view to a static
 * ProtocolCustomerCodeFragment handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

public final class ProtocolCustomerCodeSetListenerClick3 implements View.OnClickListener {
    public static final ProtocolCustomerCodeSetListenerClick3 INSTANCE = new ProtocolCustomerCodeSetListenerClick3();

    private ProtocolCustomerCodeSetListenerClick3() {
    }

    @Override
    public final void onClick(View view) {
        // No fragment is passed, so the handler works only from the view.
        ProtocolCustomerCodeFragment._lambda$setListener$3(view);
    }
}
