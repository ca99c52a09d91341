/*
 * Relays the picker's selection callback to DeliverySubsideFragment._lambda$setPickerView$1 with
 * the stored fragment, the selected Date and the view the picker supplies.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

/* compiled from: lambda */
public final class DeliverySubsideFragmentTimeSelectListener implements OnTimeSelectListener {
    /**
     * Set once; every selection event goes to this same fragment.
     */
    private final DeliverySubsideFragment fragment;

    public DeliverySubsideFragmentTimeSelectListener(DeliverySubsideFragment deliverySubsideFragment) {
        this.fragment = deliverySubsideFragment;
    }

    @Override // com.bigkoo.pickerview.listener.OnTimeSelectListener
    public final void onTimeSelect(Date date, View view) {
        DeliverySubsideFragment._lambda$setPickerView$1(this.fragment, date, view);
    }
}
