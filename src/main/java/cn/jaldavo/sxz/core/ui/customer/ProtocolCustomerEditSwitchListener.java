package cn.jaldavo.sxz.core.ui.customer;

import com.suke.widget.SwitchButton;

/**
 * Passes every switch change, with the button and new state, to
 * ProtocolCustomerEditActivity.handleApplyElecChecked for the bound activity.
 */
public final class ProtocolCustomerEditSwitchListener implements SwitchButton.OnCheckedChangeListener {
    private final ProtocolCustomerEditActivity activity;

    public ProtocolCustomerEditSwitchListener(ProtocolCustomerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton button, boolean isChecked) {
        this.activity.handleApplyElecChecked(button, isChecked);
    }
}
