/*
 * Routes a view click to a static method of OrderBusinessActivity, supplying the activity instance
 * captured at construction together with the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

/** Click handler that forwards to the activity's listener code. */
public final class OrderBusinessActivityClick3 implements View.OnClickListener {
    /**
     * Set once by the constructor and stored without a null check.
     */
    private final OrderBusinessActivity activity;

    public OrderBusinessActivityClick3(OrderBusinessActivity orderBusinessActivity) {
        this.activity = orderBusinessActivity;
    }

    @Override
    public final void onClick(View view) {
        OrderBusinessActivity._lambda$setListener$3(this.activity, view);
    }
}
