/*
 * Forwards clicks to a static OrdersDetailsActivity method, passing the activity instance supplied
 * at construction and the view that received the click.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

/** Click handler that forwards to the activity's listener code. */
public final class OrdersDetailsActivityClick9 implements View.OnClickListener {
    /**
     * Stored as given and reused for every click.
     */
    private final OrdersDetailsActivity activity;

    public OrdersDetailsActivityClick9(OrdersDetailsActivity ordersDetailsActivity) {
        this.activity = ordersDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        OrdersDetailsActivity._lambda$setListener$9(this.activity, view);
    }
}
