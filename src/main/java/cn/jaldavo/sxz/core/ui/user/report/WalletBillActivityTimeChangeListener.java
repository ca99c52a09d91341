/*
 * Relays time-change callbacks from the picker to WalletBillActivity._lambda$setPickerView$2,
 * supplying the activity stored at construction and the Date the picker reports.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

/* compiled from: lambda */
public final class WalletBillActivityTimeChangeListener implements OnTimeSelectChangeListener {
    private final WalletBillActivity activity;

    public WalletBillActivityTimeChangeListener(WalletBillActivity walletBillActivity) {
        this.activity = walletBillActivity;
    }

    @Override // com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
    public final void onTimeSelectChanged(Date date) {
        // The Date passes through without any check.
        WalletBillActivity._lambda$setPickerView$2(this.activity, date);
    }
}
