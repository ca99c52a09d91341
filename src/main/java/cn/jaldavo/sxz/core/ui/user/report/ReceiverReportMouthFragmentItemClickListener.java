/*
 * Forwards BaseQuickAdapter item clicks to ReceiverReportMouthFragment._lambda$init$0, passing the
 * fragment captured by the constructor along with the adapter, the clicked view and the position.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* compiled from: lambda */
public final class ReceiverReportMouthFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Never reassigned, so each item click targets this same fragment for the listener's whole
     * life.
     */
    private final ReceiverReportMouthFragment fragment;

    public ReceiverReportMouthFragmentItemClickListener(ReceiverReportMouthFragment receiverReportMouthFragment) {
        this.fragment = receiverReportMouthFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ReceiverReportMouthFragment._lambda$init$0(this.fragment, baseQuickAdapter, view, i);
    }
}
