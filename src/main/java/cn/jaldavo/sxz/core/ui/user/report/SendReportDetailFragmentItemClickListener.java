/*
 * Forwards item clicks from a BaseQuickAdapter list to
 * SendReportDetailFragment._lambda$initReportRecycler$0, passing the fragment stored at
 * construction with the adapter, the clicked view and the position.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* compiled from: lambda */
public final class SendReportDetailFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final SendReportDetailFragment fragment;

    public SendReportDetailFragmentItemClickListener(SendReportDetailFragment sendReportDetailFragment) {
        this.fragment = sendReportDetailFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position i and the view reach the fragment method exactly as the adapter supplied them.
        SendReportDetailFragment._lambda$initReportRecycler$0(this.fragment, baseQuickAdapter, view, i);
    }
}
