/*
 * Adapts a granted-permission callback to DeliveryLockersListFragment._lambda$startLocation$0,
 * passing the fragment captured at construction and the granted permission list unchanged; nothing
 * runs unless requestSuccess is invoked.
 */
package cn.jaldavo.sxz.core.ui.query;

import cn.jaldavo.android.base.PermissionListener;

import java.util.List;

public final class DeliveryLockersListFragmentLocationListener implements PermissionListener {
    private final DeliveryLockersListFragment fragment;

    public DeliveryLockersListFragmentLocationListener(DeliveryLockersListFragment deliveryLockersListFragment) {
        this.fragment = deliveryLockersListFragment;
    }

    @Override
    public final void requestSuccess(List list) {
        DeliveryLockersListFragment._lambda$startLocation$0(this.fragment, list);
    }
}
