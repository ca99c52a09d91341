/*
 * Relays a CompoundButton check change, with the captured activity, to
 * UpdateBaseDataActivity._lambda$initRecycler$1, passing the button and its new checked state.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.widget.CompoundButton;

public final class UpdateBaseDataCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Keeps the activity reachable while any button holds this listener.
     */
    private final UpdateBaseDataActivity activity;

    public UpdateBaseDataCheckedListener(UpdateBaseDataActivity updateBaseDataActivity) {
        this.activity = updateBaseDataActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        UpdateBaseDataActivity._lambda$initRecycler$1(this.activity, compoundButton, z);
    }
}
