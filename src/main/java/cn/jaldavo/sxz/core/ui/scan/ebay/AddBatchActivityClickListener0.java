/*
 * Click listener that, on each click, passes the activity it holds and the clicked view to
 * AddBatchActivity's static _lambda$setListener$0 method.
 */
package cn.jaldavo.sxz.core.ui.scan.ebay;

import android.view.View;

public final class AddBatchActivityClickListener0 implements View.OnClickListener {
    private final AddBatchActivity activity;

    public AddBatchActivityClickListener0(AddBatchActivity addBatchActivity) {
        this.activity = addBatchActivity;
    }

    @Override
    public final void onClick(View view) {
        AddBatchActivity._lambda$setListener$0(this.activity, view);
    }
}
