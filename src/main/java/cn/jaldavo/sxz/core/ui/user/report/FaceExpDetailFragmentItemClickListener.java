/*
 * Forwards item clicks from a BaseQuickAdapter list to
 * FaceExpDetailFragment._lambda$initReportRecycler$0, passing the fragment kept since construction
 * with the adapter, the clicked view and the position.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* compiled from: lambda */
public final class FaceExpDetailFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FaceExpDetailFragment fragment;

    public FaceExpDetailFragmentItemClickListener(FaceExpDetailFragment faceExpDetailFragment) {
        this.fragment = faceExpDetailFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position i is the adapter's reported index; this listener does not check it.
        FaceExpDetailFragment._lambda$initReportRecycler$0(this.fragment, baseQuickAdapter, view, i);
    }
}
