/*
 * Relays the picker's selection callback to WalletBillActivity._lambda$setPickerView$1 with the
 * stored activity, the chosen Date and the view the picker supplies.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

/* compiled from: lambda */
public final class WalletBillActivityTimeSelectListener implements OnTimeSelectListener {
    private final WalletBillActivity activity;

    public WalletBillActivityTimeSelectListener(WalletBillActivity walletBillActivity) {
        this.activity = walletBillActivity;
    }

    @Override // com.bigkoo.pickerview.listener.OnTimeSelectListener
    public final void onTimeSelect(Date date, View view) {
        // Both picker arguments are forwarded unchanged; the listener adds only the activity.
        WalletBillActivity._lambda$setPickerView$1(this.activity, date, view);
    }
}
