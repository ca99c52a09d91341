/*
 * Click listener that passes each click, with its view and the activity given at construction, to
 * OrderBusinessActivity._lambda$setListener$1.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class OrderBusinessActivityClickListener1 implements View.OnClickListener {
    private final OrderBusinessActivity activity;

    public OrderBusinessActivityClickListener1(OrderBusinessActivity orderBusinessActivity) {
        this.activity = orderBusinessActivity;
    }

    @Override
    public final void onClick(View view) {
        OrderBusinessActivity._lambda$setListener$1(this.activity, view);
    }
}
