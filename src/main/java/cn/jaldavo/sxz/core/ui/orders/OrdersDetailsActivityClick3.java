/*
 * Calls a static OrdersDetailsActivity listener method on click, with the activity captured by the
 * constructor and the clicked view as arguments.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

/** Click handler that forwards to the activity's listener code. */
public final class OrdersDetailsActivityClick3 implements View.OnClickListener {
    /**
     * One activity per listener instance, fixed at construction.
     */
    private final OrdersDetailsActivity activity;

    public OrdersDetailsActivityClick3(OrdersDetailsActivity ordersDetailsActivity) {
        this.activity = ordersDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        OrdersDetailsActivity._lambda$setListener$3(this.activity, view);
    }
}
