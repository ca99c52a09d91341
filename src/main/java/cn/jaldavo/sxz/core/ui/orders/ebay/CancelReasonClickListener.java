/*
 * Forwards each click on a view to a static handler on CancelReasonActivity, passing along the
 * activity captured at construction together with the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders.ebay;

import android.view.View;

public final class CancelReasonClickListener implements View.OnClickListener {
    private final CancelReasonActivity activity;

    public CancelReasonClickListener(CancelReasonActivity cancelReasonActivity) {
        this.activity = cancelReasonActivity;
    }

    @Override
    public final void onClick(View view) {
        CancelReasonActivity._lambda$setListener$0(this.activity, view);
    }
}
