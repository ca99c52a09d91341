/*
 * Relays the picker's selection callback to WalletBillTableActivity._lambda$setPickerView$1 with
 * the stored activity, the chosen Date and the view supplied by the picker.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

/* compiled from: lambda */
public final class WalletBillTableActivityTimeSelectListener implements OnTimeSelectListener {
    /**
     * Set once; each selection goes to this activity.
     */
    private final WalletBillTableActivity activity;

    public WalletBillTableActivityTimeSelectListener(WalletBillTableActivity walletBillTableActivity) {
        this.activity = walletBillTableActivity;
    }

    @Override // com.bigkoo.pickerview.listener.OnTimeSelectListener
    public final void onTimeSelect(Date date, View view) {
        WalletBillTableActivity._lambda$setPickerView$1(this.activity, date, view);
    }
}
