package cn.jaldavo.sxz.core.ui.query;

import android.view.View;

/**
 * Forwards every click unchanged to the wrapped DeliveryLockersActivity$1 instance.
 */
public final class DeliveryLockersActivityClickListener implements View.OnClickListener {
    private final DeliveryLockersActivity$1 listener;

    public DeliveryLockersActivityClickListener(DeliveryLockersActivity$1 deliveryLockersActivity_1) {
        this.listener = deliveryLockersActivity_1;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
