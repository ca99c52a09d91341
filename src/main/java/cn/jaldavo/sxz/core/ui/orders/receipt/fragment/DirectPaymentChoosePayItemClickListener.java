package cn.jaldavo.sxz.core.ui.orders.receipt.fragment;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * Closes the sheet and hands the tapped item's tag to the fragment's handlerPayment, as the
 * fragment's own sheet listener does.
 */
public final class DirectPaymentChoosePayItemClickListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    private final DirectPaymentFragment fragment;

    public DirectPaymentChoosePayItemClickListener(DirectPaymentFragment directPaymentFragment) {
        this.fragment = directPaymentFragment;
    }

    public final void onClick(QMUIBottomSheet qMUIBottomSheet, View view, int i, String str) {
        qMUIBottomSheet.dismiss();
        this.fragment.handlerPayment(str);
    }
}
