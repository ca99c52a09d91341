/*
 * Connects BaseQuickAdapter item clicks to DeliverySubsideFragment._lambda$initViewAdapter$3,
 * giving it the stored fragment plus the adapter, the clicked view and the position.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* compiled from: lambda */
public final class DeliverySubsideFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final DeliverySubsideFragment fragment;

    public DeliverySubsideFragmentItemClickListener(DeliverySubsideFragment deliverySubsideFragment) {
        this.fragment = deliverySubsideFragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter argument is the one raising the event, so the fragment method receives
        // whichever adapter this listener is registered on.
        DeliverySubsideFragment._lambda$initViewAdapter$3(this.fragment, baseQuickAdapter, view, i);
    }
}
