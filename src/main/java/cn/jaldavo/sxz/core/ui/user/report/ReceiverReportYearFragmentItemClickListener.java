/*
 * Forwards BaseQuickAdapter item clicks to ReceiverReportYearFragment._lambda$initDataView$2,
 * passing the fragment stored at construction together with the adapter, the clicked view and the
 * item position.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* compiled from: lambda */
public final class ReceiverReportYearFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ReceiverReportYearFragment fragment;

    public ReceiverReportYearFragmentItemClickListener(ReceiverReportYearFragment receiverReportYearFragment) {
        this.fragment = receiverReportYearFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position is passed as the adapter reports it; no check or mapping is applied here.
        ReceiverReportYearFragment._lambda$initDataView$2(this.fragment, baseQuickAdapter, view, i);
    }
}
