/*
 * Click listener that, on each click, passes the activity it holds and the clicked view to
 * AddBatchActivity's static _lambda$setListener$1 method.
 */
package cn.jaldavo.sxz.core.ui.scan.ebay;

import android.view.View;

public final class AddBatchActivityClickListener1 implements View.OnClickListener {
    private final AddBatchActivity activity;

    public AddBatchActivityClickListener1(AddBatchActivity addBatchActivity) {
        this.activity = addBatchActivity;
    }

    @Override
    public final void onClick(View view) {
        AddBatchActivity._lambda$setListener$1(this.activity, view);
    }
}
