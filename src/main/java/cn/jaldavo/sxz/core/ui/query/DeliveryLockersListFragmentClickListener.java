/*
 * Adapts a View click to DeliveryLockersListFragment._lambda$setListener$1, handing it the
 * fragment captured at construction together with the clicked view, once per click.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.view.View;

public final class DeliveryLockersListFragmentClickListener implements View.OnClickListener {
    private final DeliveryLockersListFragment fragment;

    public DeliveryLockersListFragmentClickListener(DeliveryLockersListFragment deliveryLockersListFragment) {
        this.fragment = deliveryLockersListFragment;
    }

    @Override
    public final void onClick(View view) {
        DeliveryLockersListFragment._lambda$setListener$1(this.fragment, view);
    }
}
