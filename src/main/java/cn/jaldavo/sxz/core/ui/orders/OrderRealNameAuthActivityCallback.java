/*
 * Implements the ID card detection callback by passing each delivered IdCardInfo, together with
 * the activity held since construction, to a static OrderRealNameAuthActivity method.
 */
package cn.jaldavo.sxz.core.ui.orders;

import com.milavan.wireless.bridge.service.tool.IDetectIdCardInfoCallback;
import com.milavan.wireless.bridge.service.tool.IdCardInfo;

/** ID card detection callback that forwards the result to the activity. */
public final class OrderRealNameAuthActivityCallback implements IDetectIdCardInfoCallback {
    private final OrderRealNameAuthActivity activity;

    public OrderRealNameAuthActivityCallback(OrderRealNameAuthActivity orderRealNameAuthActivity) {
        this.activity = orderRealNameAuthActivity;
    }

    /**
     * The info object is forwarded without checks, so a null result reaches the activity method as
     * null.
     */
    public final void onResult(IdCardInfo info) {
        OrderRealNameAuthActivity._lambda$null$2(this.activity, info);
    }
}
