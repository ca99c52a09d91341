package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

/** Stateless click handler that forwards to the activity's listener code. */
public final class OrdersDetailsActivityClick5 implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance can be set on any number of views.
     */
    public static final OrdersDetailsActivityClick5 INSTANCE = new OrdersDetailsActivityClick5();

    private OrdersDetailsActivityClick5() {
    }

    @Override
    public final void onClick(View view) {
        OrdersDetailsActivity._lambda$setListener$5(view);
    }
}
