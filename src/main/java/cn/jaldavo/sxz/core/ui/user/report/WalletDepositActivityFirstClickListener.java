/*
 * Passes clicks on its view to WalletDepositActivity._lambda$setListener$0, together with the
 * activity stored at construction.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class WalletDepositActivityFirstClickListener implements View.OnClickListener {
    /**
     * Final; every click targets this same activity.
     */
    private final WalletDepositActivity activity;

    public WalletDepositActivityFirstClickListener(WalletDepositActivity walletDepositActivity) {
        this.activity = walletDepositActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WalletDepositActivity._lambda$setListener$0(this.activity, view);
    }
}
