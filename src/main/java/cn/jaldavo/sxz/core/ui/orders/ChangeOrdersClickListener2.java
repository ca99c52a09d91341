/*
 * Passes each click on a view to the static ChangeOrdersActivity.lambdaSetListener2, together with
 * the activity captured at construction and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class ChangeOrdersClickListener2 implements View.OnClickListener {
    private final ChangeOrdersActivity activity;

    public ChangeOrdersClickListener2(ChangeOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChangeOrdersActivity.lambdaSetListener2(this.activity, view);
    }
}
