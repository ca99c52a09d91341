/*
 * Forwards each click on the view it is attached to into
 * OrdersDetailsActivity._lambda$setListener$0, passing the activity captured at construction and
 * the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class OrdersDetailsActivityClickListener0 implements View.OnClickListener {
    private final OrdersDetailsActivity activity;

    public OrdersDetailsActivityClickListener0(OrdersDetailsActivity ordersDetailsActivity) {
        this.activity = ordersDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        OrdersDetailsActivity._lambda$setListener$0(this.activity, view);
    }
}
