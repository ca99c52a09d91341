/*
 * Forwards BaseQuickAdapter item clicks to SendReportYearFragment._lambda$initDataView$0, passing
 * the fragment captured by the constructor along with the adapter, the clicked view and the item
 * position.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* compiled from: lambda */
public final class SendReportYearFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Set once; the listener keeps this fragment reachable while registered.
     */
    private final SendReportYearFragment fragment;

    public SendReportYearFragmentItemClickListener(SendReportYearFragment sendReportYearFragment) {
        this.fragment = sendReportYearFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SendReportYearFragment._lambda$initDataView$0(this.fragment, baseQuickAdapter, view, i);
    }
}
