/*
 * Reports focus changes on its view to WalletBillActivity._lambda$setFilterWin$4, not the $3
 * method its sibling uses, passing the stored activity, the view and its focus state.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class WalletBillActivityFilterFocusListenerAlt implements View.OnFocusChangeListener {
    private final WalletBillActivity activity;

    public WalletBillActivityFilterFocusListenerAlt(WalletBillActivity walletBillActivity) {
        this.activity = walletBillActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // z is true on gaining focus and false on losing it.
        WalletBillActivity._lambda$setFilterWin$4(this.activity, view, z);
    }
}
