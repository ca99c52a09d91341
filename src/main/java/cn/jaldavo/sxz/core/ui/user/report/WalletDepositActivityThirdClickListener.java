/*
 * Sends clicks to the static WalletDepositActivity._lambda$setListener$2 with only the view; no
 * activity is captured.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class WalletDepositActivityThirdClickListener implements View.OnClickListener {

    /**
     * Stateless, so one shared instance is used and the private constructor keeps others from
     * being made.
     */
    public static final WalletDepositActivityThirdClickListener INSTANCE = new WalletDepositActivityThirdClickListener();

    private WalletDepositActivityThirdClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WalletDepositActivity._lambda$setListener$2(view);
    }
}
