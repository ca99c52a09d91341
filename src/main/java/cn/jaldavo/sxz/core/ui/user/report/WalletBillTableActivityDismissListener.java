/*
 * Notifies WalletBillTableActivity._lambda$setPickerView$2 whenever the picker dismisses, passing
 * the stored activity and the object the picker supplies.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.bigkoo.pickerview.listener.OnDismissListener;

/* compiled from: lambda */
public final class WalletBillTableActivityDismissListener implements OnDismissListener {
    private final WalletBillTableActivity activity;

    public WalletBillTableActivityDismissListener(WalletBillTableActivity walletBillTableActivity) {
        this.activity = walletBillTableActivity;
    }

    @Override // com.bigkoo.pickerview.listener.OnDismissListener
    public final void onDismiss(Object obj) {
        // obj arrives untyped from the picker and is passed on without a cast, so any type
        // checking falls to the activity method.
        WalletBillTableActivity._lambda$setPickerView$2(this.activity, obj);
    }
}
