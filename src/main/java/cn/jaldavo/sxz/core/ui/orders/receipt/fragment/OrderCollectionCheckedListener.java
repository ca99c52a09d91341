package cn.jaldavo.sxz.core.ui.orders.receipt.fragment;

import cn.jaldavo.sxz.core.ui.orders.receipt.adapter.OrderListAdapter;

/**
 * Forwards the checked-position change to the fragment's static handler for this fragment
 * instance.
 */
public final class OrderCollectionCheckedListener implements OrderListAdapter.OnClickCheckedListener {
    private final OrderCollectionFragment fragment;

    public OrderCollectionCheckedListener(OrderCollectionFragment orderCollectionFragment) {
        this.fragment = orderCollectionFragment;
    }

    @Override
    public final void onCheckedChange(int i) {
        OrderCollectionFragment.handleCheckedChange(this.fragment, i);
    }
}
