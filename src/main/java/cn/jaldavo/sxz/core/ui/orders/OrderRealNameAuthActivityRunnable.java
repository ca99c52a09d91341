/*
 * Packages an activity and one IdCardInfo into a Runnable whose run() passes both to a static
 * OrderRealNameAuthActivity method, on whatever thread invokes it.
 */
package cn.jaldavo.sxz.core.ui.orders;

import com.milavan.wireless.bridge.service.tool.IdCardInfo;

/** Task that hands a detected ID card to the activity. */
public final class OrderRealNameAuthActivityRunnable implements Runnable {
    private final OrderRealNameAuthActivity activity;
    /**
     * Captured at construction, so repeated run() calls deliver the same card info each time.
     */
    private final IdCardInfo idCardInfo;

    public OrderRealNameAuthActivityRunnable(OrderRealNameAuthActivity orderRealNameAuthActivity,
            IdCardInfo idCardInfo) {
        this.activity = orderRealNameAuthActivity;
        this.idCardInfo = idCardInfo;
    }

    @Override
    public final void run() {
        OrderRealNameAuthActivity._lambda$null$1(this.activity, this.idCardInfo);
    }
}
