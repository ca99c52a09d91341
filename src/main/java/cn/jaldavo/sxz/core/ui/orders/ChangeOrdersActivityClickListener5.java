/*
 * Click listener that passes each click, with its view and the activity given at construction, to
 * ChangeOrdersActivity._lambda$setListener$5.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class ChangeOrdersActivityClickListener5 implements View.OnClickListener {
    private final ChangeOrdersActivity activity;

    public ChangeOrdersActivityClickListener5(ChangeOrdersActivity changeOrdersActivity) {
        this.activity = changeOrdersActivity;
    }

    @Override
    public final void onClick(View view) {
        ChangeOrdersActivity._lambda$setListener$5(this.activity, view);
    }
}
