/*
 * Forwards clicks on its view to WalletWithdrawActivity._lambda$setListener$0, along with the
 * activity stored at construction.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class WalletWithdrawActivityClickListenerA implements View.OnClickListener {
    /**
     * Final; every click targets this same activity.
     */
    private final WalletWithdrawActivity activity;

    public WalletWithdrawActivityClickListenerA(WalletWithdrawActivity walletWithdrawActivity) {
        this.activity = walletWithdrawActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WalletWithdrawActivity._lambda$setListener$0(this.activity, view);
    }
}
