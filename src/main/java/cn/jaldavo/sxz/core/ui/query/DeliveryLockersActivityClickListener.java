package cn.jaldavo.sxz.core.ui.query;

import android.view.View;

/**
 * Forwards every click unchanged to the wrapped listener, such as DeliveryLockersActivity's mode toggle.
 */
public final class DeliveryLockersActivityClickListener implements View.OnClickListener {
    private final View.OnClickListener listener;

    public DeliveryLockersActivityClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
