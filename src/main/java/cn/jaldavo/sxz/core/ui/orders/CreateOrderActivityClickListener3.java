/*
 * Click listener that passes each click, with its view and the activity given at construction, to
 * CreateOrderActivity._lambda$setListener$3.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class CreateOrderActivityClickListener3 implements View.OnClickListener {
    private final CreateOrderActivity activity;

    public CreateOrderActivityClickListener3(CreateOrderActivity createOrderActivity) {
        this.activity = createOrderActivity;
    }

    @Override
    public final void onClick(View view) {
        CreateOrderActivity._lambda$setListener$3(this.activity, view);
    }
}
