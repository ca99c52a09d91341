package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

/** Stateless click handler that forwards to the fragment's listener code. */
public final class OrderFragmentClick2 implements View.OnClickListener {
    /**
     * Holds no state, so this one shared instance serves every view that uses it.
     */
    public static final OrderFragmentClick2 INSTANCE = new OrderFragmentClick2();

    private OrderFragmentClick2() {
    }

    @Override
    public final void onClick(View view) {
        OrderFragment._lambda$setListener$2(view);
    }
}
