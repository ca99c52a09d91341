package cn.jaldavo.sxz.core.ui.orders.receipt.fragment;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * Forwards sheet item clicks, with the sheet, view, index and text, to the fragment's static
 * handler.
 */
public final class DirectPaymentChoosePayItemClickListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    private final DirectPaymentFragment fragment;

    public DirectPaymentChoosePayItemClickListener(DirectPaymentFragment directPaymentFragment) {
        this.fragment = directPaymentFragment;
    }

    public final void onClick(QMUIBottomSheet qMUIBottomSheet, View view, int i, String str) {
        DirectPaymentFragment.handleChoosePayItemClick(this.fragment, qMUIBottomSheet, view, i, str);
    }
}
