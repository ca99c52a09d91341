/*
 * Handles a tap on an item of a QMUI bottom list sheet by calling
 * WalletWithdrawActivity._lambda$showSwitchPayFunc$8 with the stored activity, the sheet, the item
 * view, its position and the item's string.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/* compiled from: lambda */
public final class WalletWithdrawActivitySwitchPayFuncItemClickListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    /**
     * Unlike the stateless sheet listener beside it, this one carries the activity, set once by
     * the constructor.
     */
    private final WalletWithdrawActivity activity;

    public WalletWithdrawActivitySwitchPayFuncItemClickListener(WalletWithdrawActivity walletWithdrawActivity) {
        this.activity = walletWithdrawActivity;
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener
    public final void onClick(QMUIBottomSheet qMUIBottomSheet, View view, int i, String str) {
        WalletWithdrawActivity._lambda$showSwitchPayFunc$8(this.activity, qMUIBottomSheet, view, i, str);
    }
}
