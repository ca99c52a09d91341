package cn.jaldavo.sxz.core.ui.orders.receipt.fragment;

import cn.jaldavo.sxz.core.ui.orders.receipt.adapter.OrderListAdapter;

/**
 * On each checked-position change, has this fragment instance recompute its total with
 * calcPayMoney, as the fragment's own adapter callback does.
 */
public final class OrderCollectionCheckedListener implements OrderListAdapter.OnClickCheckedListener {
    private final OrderCollectionFragment fragment;

    public OrderCollectionCheckedListener(OrderCollectionFragment orderCollectionFragment) {
        this.fragment = orderCollectionFragment;
    }

    @Override
    public final void onCheckedChange(int i) {
        this.fragment.calcPayMoney();
    }
}
