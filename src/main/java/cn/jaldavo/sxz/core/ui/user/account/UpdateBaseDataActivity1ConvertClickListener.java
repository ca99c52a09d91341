/*
 * Stateless click listener; its one shared INSTANCE passes each clicked view to
 * UpdateBaseDataActivity$1._lambda$convert$0.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class UpdateBaseDataActivity1ConvertClickListener implements View.OnClickListener {
    /**
     * Reusable across all views because it captures nothing.
     */
    public static final UpdateBaseDataActivity1ConvertClickListener INSTANCE = new UpdateBaseDataActivity1ConvertClickListener();

    private UpdateBaseDataActivity1ConvertClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdateBaseDataActivity$1._lambda$convert$0(view);
    }
}
