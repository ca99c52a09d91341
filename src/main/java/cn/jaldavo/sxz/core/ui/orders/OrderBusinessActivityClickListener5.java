/*
 * Click listener that passes each click, with its view and the activity given at construction, to
 * OrderBusinessActivity._lambda$setListener$5.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class OrderBusinessActivityClickListener5 implements View.OnClickListener {
    private final OrderBusinessActivity activity;

    public OrderBusinessActivityClickListener5(OrderBusinessActivity orderBusinessActivity) {
        this.activity = orderBusinessActivity;
    }

    @Override
    public final void onClick(View view) {
        OrderBusinessActivity._lambda$setListener$5(this.activity, view);
    }
}
