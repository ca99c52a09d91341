/*
 * Passes each click on its view to WalletBillTableActivity._lambda$setListener$0, together with
 * the activity stored by the constructor.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class WalletBillTableActivityClickListener implements View.OnClickListener {
    /**
     * Final; every click reaches this same activity.
     */
    private final WalletBillTableActivity activity;

    public WalletBillTableActivityClickListener(WalletBillTableActivity walletBillTableActivity) {
        this.activity = walletBillTableActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WalletBillTableActivity._lambda$setListener$0(this.activity, view);
    }
}
