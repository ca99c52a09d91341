package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

/** Click handler that forwards to the activity's listener code. */
public final class OrderResultActivityClick2 implements View.OnClickListener {
    /**
     * Strong reference: the activity stays reachable while any view still holds this listener.
     */
    private final OrderResultActivity activity;

    public OrderResultActivityClick2(OrderResultActivity orderResultActivity) {
        this.activity = orderResultActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
