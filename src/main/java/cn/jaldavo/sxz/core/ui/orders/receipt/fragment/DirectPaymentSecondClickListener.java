package cn.jaldavo.sxz.core.ui.orders.receipt.fragment;

import android.view.View;

/**
 * Forwards the click to the fragment's static handler, so the handler acts on this fragment
 * instance.
 */
public final class DirectPaymentSecondClickListener implements View.OnClickListener {
    private final DirectPaymentFragment fragment;

    public DirectPaymentSecondClickListener(DirectPaymentFragment directPaymentFragment) {
        this.fragment = directPaymentFragment;
    }

    @Override
    public final void onClick(View view) {
        DirectPaymentFragment.handleSecondClick(this.fragment, view);
    }
}
