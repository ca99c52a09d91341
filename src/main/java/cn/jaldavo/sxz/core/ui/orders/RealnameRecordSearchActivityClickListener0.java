/*
 * Forwards each click on the view it is attached to into
 * RealnameRecordSearchActivity._lambda$setListener$0, passing the activity captured at
 * construction and the clicked view along.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final class RealnameRecordSearchActivityClickListener0 implements View.OnClickListener {
    private final RealnameRecordSearchActivity activity;

    public RealnameRecordSearchActivityClickListener0(RealnameRecordSearchActivity realnameRecordSearchActivity) {
        this.activity = realnameRecordSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        RealnameRecordSearchActivity._lambda$setListener$0(this.activity, view);
    }
}
