/*
 * Forwards BaseQuickAdapter item clicks to SendReportMouthFragment._lambda$init$0, passing the
 * fragment captured by the constructor along with the adapter, the clicked view and the item
 * position.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* compiled from: lambda */
public final class SendReportMouthFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Final; every item click goes to this one fragment.
     */
    private final SendReportMouthFragment fragment;

    public SendReportMouthFragmentItemClickListener(SendReportMouthFragment sendReportMouthFragment) {
        this.fragment = sendReportMouthFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SendReportMouthFragment._lambda$init$0(this.fragment, baseQuickAdapter, view, i);
    }
}
