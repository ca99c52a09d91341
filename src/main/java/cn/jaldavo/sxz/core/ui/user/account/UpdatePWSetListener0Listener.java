/*
 * Stateless click listener whose shared INSTANCE passes only the clicked view to
 * UpdatePWActivity._lambda$setListener$0; no activity is captured.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class UpdatePWSetListener0Listener implements View.OnClickListener {
    public static final UpdatePWSetListener0Listener INSTANCE = new UpdatePWSetListener0Listener();

    private UpdatePWSetListener0Listener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdatePWActivity._lambda$setListener$0(view);
    }
}
