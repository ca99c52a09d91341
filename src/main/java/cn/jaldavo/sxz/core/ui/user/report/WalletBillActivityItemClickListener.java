/*
 * Forwards BaseQuickAdapter item clicks to WalletBillActivity._lambda$initBillRecycler$5, passing
 * the activity stored at construction along with the adapter, the clicked view and the position.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* compiled from: lambda */
public final class WalletBillActivityItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final WalletBillActivity activity;

    public WalletBillActivityItemClickListener(WalletBillActivity walletBillActivity) {
        this.activity = walletBillActivity;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position i comes straight from the adapter and is not checked here.
        WalletBillActivity._lambda$initBillRecycler$5(this.activity, baseQuickAdapter, view, i);
    }
}
