/*
 * Forwards a check change to UpdateBaseDataActivity$1._lambda$convert$1 with the captured owner
 * and position, plus the toggled button and its new state.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.widget.CompoundButton;

public final class UpdateBaseDataActivity1CheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final UpdateBaseDataActivity$1 owner;
    /**
     * Fixed when the listener is built; the handler gets this stored value, not one looked up at
     * click time.
     */
    private final int position;

    public UpdateBaseDataActivity1CheckedListener(UpdateBaseDataActivity$1 owner, int n) {
        this.owner = owner;
        this.position = n;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        UpdateBaseDataActivity$1._lambda$convert$1(this.owner, this.position, compoundButton, z);
    }
}
