/*
 * Reports focus changes on its view to WalletBillActivity._lambda$setFilterWin$3, along with the
 * stored activity, the view and its new focus state.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class WalletBillActivityFilterFocusListener implements View.OnFocusChangeListener {
    private final WalletBillActivity activity;

    public WalletBillActivityFilterFocusListener(WalletBillActivity walletBillActivity) {
        this.activity = walletBillActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // z is true when the view gains focus and false when it loses focus.
        WalletBillActivity._lambda$setFilterWin$3(this.activity, view, z);
    }
}
