package cn.jaldavo.sxz.core.ui.orders.receipt.fragment;

import android.view.View;

import cn.jaldavo.android.utils.ViewClickUtils;

/**
 * Does what the fragment's own listener on the same button does, on this fragment instance.
 */
public final class DirectPaymentFirstClickListener implements View.OnClickListener {
    private final DirectPaymentFragment fragment;

    public DirectPaymentFirstClickListener(DirectPaymentFragment directPaymentFragment) {
        this.fragment = directPaymentFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!ViewClickUtils.isFastClick()) {
            this.fragment.showChoosePayDialog();
        }
    }
}
