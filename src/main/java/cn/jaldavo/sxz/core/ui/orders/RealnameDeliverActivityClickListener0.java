/*
 * Forwards each click on the view it is attached to into
 * RealnameDeliverActivity._lambda$setListener$0, passing the activity captured at construction and
 * the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class RealnameDeliverActivityClickListener0 implements View.OnClickListener {
    private final RealnameDeliverActivity activity;

    public RealnameDeliverActivityClickListener0(RealnameDeliverActivity realnameDeliverActivity) {
        this.activity = realnameDeliverActivity;
    }

    @Override
    public final void onClick(View view) {
        RealnameDeliverActivity._lambda$setListener$0(this.activity, view);
    }
}
