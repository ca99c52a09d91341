/*
 * Sends clicks to the static WalletBillActivity._lambda$setListener$0, passing only the view,
 * since no activity is captured.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class WalletBillActivitySingletonClickListener implements View.OnClickListener {

    /**
     * Stateless, so one shared instance is used and the private constructor blocks any other.
     */
    public static final WalletBillActivitySingletonClickListener INSTANCE = new WalletBillActivitySingletonClickListener();

    private WalletBillActivitySingletonClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WalletBillActivity._lambda$setListener$0(view);
    }
}
