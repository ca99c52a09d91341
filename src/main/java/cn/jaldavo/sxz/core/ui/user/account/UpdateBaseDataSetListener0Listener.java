/*
 * Click listener that calls UpdateBaseDataActivity._lambda$setListener$0 with the captured
 * activity and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class UpdateBaseDataSetListener0Listener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click targets this activity.
     */
    private final UpdateBaseDataActivity activity;

    public UpdateBaseDataSetListener0Listener(UpdateBaseDataActivity updateBaseDataActivity) {
        this.activity = updateBaseDataActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdateBaseDataActivity._lambda$setListener$0(this.activity, view);
    }
}
