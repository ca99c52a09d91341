/*
 * Click listener that passes each click, with its view and the activity given at construction, to
 * ChangeOrdersActivity._lambda$setListener$6.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class ChangeOrdersActivityClickListener6 implements View.OnClickListener {
    private final ChangeOrdersActivity activity;

    public ChangeOrdersActivityClickListener6(ChangeOrdersActivity changeOrdersActivity) {
        this.activity = changeOrdersActivity;
    }

    @Override
    public final void onClick(View view) {
        ChangeOrdersActivity._lambda$setListener$6(this.activity, view);
    }
}
