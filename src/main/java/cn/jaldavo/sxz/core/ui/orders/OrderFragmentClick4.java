package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

/** Click handler that forwards to the fragment's listener code. */
public final class OrderFragmentClick4 implements View.OnClickListener {
    /**
     * Strong reference: the fragment stays reachable while any view still holds this listener.
     */
    private final OrderFragment fragment;

    public OrderFragmentClick4(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public final void onClick(View view) {
        OrderFragment._lambda$setListener$4(this.fragment, view);
    }
}
