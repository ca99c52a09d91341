/*
 * Passes clicks on its view to WalletDepositActivity._lambda$setListener$1, together with the
 * activity stored at construction.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class WalletDepositActivitySecondClickListener implements View.OnClickListener {
    /**
     * Never reassigned after the constructor runs.
     */
    private final WalletDepositActivity activity;

    public WalletDepositActivitySecondClickListener(WalletDepositActivity walletDepositActivity) {
        this.activity = walletDepositActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WalletDepositActivity._lambda$setListener$1(this.activity, view);
    }
}
