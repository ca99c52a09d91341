/*
 * Click listener that passes each click, with its view and the activity given at construction, to
 * OrderBusinessActivity._lambda$setListener$12.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class OrderBusinessActivityClickListener12 implements View.OnClickListener {
    private final OrderBusinessActivity activity;

    public OrderBusinessActivityClickListener12(OrderBusinessActivity orderBusinessActivity) {
        this.activity = orderBusinessActivity;
    }

    @Override
    public final void onClick(View view) {
        OrderBusinessActivity._lambda$setListener$12(this.activity, view);
    }
}
