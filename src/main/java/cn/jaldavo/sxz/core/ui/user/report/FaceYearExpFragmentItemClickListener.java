/*
 * Forwards BaseQuickAdapter item clicks to FaceYearExpFragment._lambda$initDataView$0, passing the
 * fragment captured at construction along with the adapter, the clicked view and the item
 * position.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* compiled from: lambda */
public final class FaceYearExpFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FaceYearExpFragment fragment;

    public FaceYearExpFragmentItemClickListener(FaceYearExpFragment faceYearExpFragment) {
        this.fragment = faceYearExpFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position i is handed on unchecked, exactly as the adapter reports it.
        FaceYearExpFragment._lambda$initDataView$0(this.fragment, baseQuickAdapter, view, i);
    }
}
