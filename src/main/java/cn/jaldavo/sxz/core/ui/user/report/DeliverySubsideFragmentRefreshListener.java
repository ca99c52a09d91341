/*
 * Bridges refresh callbacks from a RefreshLayout to
 * DeliverySubsideFragment._lambda$initViewAdapter$4, passing the stored fragment and the layout
 * that fired.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshListener;

/* compiled from: lambda */
public final class DeliverySubsideFragmentRefreshListener implements OnRefreshListener {
    private final DeliverySubsideFragment fragment;

    public DeliverySubsideFragmentRefreshListener(DeliverySubsideFragment deliverySubsideFragment) {
        this.fragment = deliverySubsideFragment;
    }

    @Override // cn.jaldavo.refresh.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        // The layout comes from the caller for this call only; the listener does not store it.
        DeliverySubsideFragment._lambda$initViewAdapter$4(this.fragment, refreshLayout);
    }
}
