/*
 * Forwards item clicks from a BaseQuickAdapter list to
 * ReceiverReportDetailFragment._lambda$initReportRecycler$0, passing the fragment stored at
 * construction together with the adapter, the clicked view and the position.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* compiled from: lambda */
public final class ReceiverReportDetailFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ReceiverReportDetailFragment fragment;

    public ReceiverReportDetailFragmentItemClickListener(ReceiverReportDetailFragment receiverReportDetailFragment) {
        this.fragment = receiverReportDetailFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // No argument is validated here; the position and view reach the fragment method exactly
        // as the adapter supplied them.
        ReceiverReportDetailFragment._lambda$initReportRecycler$0(this.fragment, baseQuickAdapter, view, i);
    }
}
