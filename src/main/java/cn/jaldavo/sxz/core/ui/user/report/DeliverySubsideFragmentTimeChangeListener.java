/*
 * Relays time-change callbacks from the picker to DeliverySubsideFragment._lambda$setPickerView$2,
 * supplying the fragment stored at construction and the reported Date.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

/* compiled from: lambda */
public final class DeliverySubsideFragmentTimeChangeListener implements OnTimeSelectChangeListener {
    private final DeliverySubsideFragment fragment;

    public DeliverySubsideFragmentTimeChangeListener(DeliverySubsideFragment deliverySubsideFragment) {
        this.fragment = deliverySubsideFragment;
    }

    @Override // com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
    public final void onTimeSelectChanged(Date date) {
        // No filtering happens here; the Date reaches the fragment exactly as the picker passed
        // it.
        DeliverySubsideFragment._lambda$setPickerView$2(this.fragment, date);
    }
}
