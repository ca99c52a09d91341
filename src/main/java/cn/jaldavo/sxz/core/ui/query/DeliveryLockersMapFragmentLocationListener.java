/*
 * Adapts a granted-permission callback to DeliveryLockersMapFragment._lambda$startLocation$0,
 * passing the fragment captured at construction and the granted permission list unchanged; nothing
 * runs unless requestSuccess is invoked.
 */
package cn.jaldavo.sxz.core.ui.query;

import cn.jaldavo.android.base.PermissionListener;

import java.util.List;

public final class DeliveryLockersMapFragmentLocationListener implements PermissionListener {
    private final DeliveryLockersMapFragment fragment;

    public DeliveryLockersMapFragmentLocationListener(DeliveryLockersMapFragment deliveryLockersMapFragment) {
        this.fragment = deliveryLockersMapFragment;
    }

    @Override
    public final void requestSuccess(List list) {
        DeliveryLockersMapFragment._lambda$startLocation$0(this.fragment, list);
    }
}
