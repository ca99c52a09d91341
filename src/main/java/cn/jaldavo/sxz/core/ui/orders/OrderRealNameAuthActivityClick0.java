/*
 * Lets a view click reach OrderRealNameAuthActivity, calling its static listener method with the
 * activity stored at construction and the view that was clicked.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

/** Click handler that forwards to the activity's listener code. */
public final class OrderRealNameAuthActivityClick0 implements View.OnClickListener {
    private final OrderRealNameAuthActivity activity;

    public OrderRealNameAuthActivityClick0(OrderRealNameAuthActivity orderRealNameAuthActivity) {
        this.activity = orderRealNameAuthActivity;
    }

    @Override
    public final void onClick(View view) {
        OrderRealNameAuthActivity._lambda$setListener$0(this.activity, view);
    }
}
