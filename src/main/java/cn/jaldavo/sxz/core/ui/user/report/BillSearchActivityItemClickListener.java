/*
 * Forwards BaseQuickAdapter item clicks to BillSearchActivity._lambda$initBillList$3, passing the
 * stored activity, the adapter, the clicked view and the item position.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* compiled from: lambda */
public final class BillSearchActivityItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final BillSearchActivity activity;

    public BillSearchActivityItemClickListener(BillSearchActivity billSearchActivity) {
        this.activity = billSearchActivity;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position i is passed on exactly as the adapter reports it; no bounds check happens here.
        BillSearchActivity._lambda$initBillList$3(this.activity, baseQuickAdapter, view, i);
    }
}
