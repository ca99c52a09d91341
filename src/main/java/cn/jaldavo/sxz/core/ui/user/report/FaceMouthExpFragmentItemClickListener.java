/*
 * Forwards BaseQuickAdapter item clicks to FaceMouthExpFragment._lambda$init$0, passing the
 * fragment captured at construction along with the adapter, the clicked view and the item
 * position.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* compiled from: lambda */
public final class FaceMouthExpFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Final; all item clicks reach this one fragment.
     */
    private final FaceMouthExpFragment fragment;

    public FaceMouthExpFragmentItemClickListener(FaceMouthExpFragment faceMouthExpFragment) {
        this.fragment = faceMouthExpFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FaceMouthExpFragment._lambda$init$0(this.fragment, baseQuickAdapter, view, i);
    }
}
