/*
 * Handles a tap on an item of a QMUI bottom list sheet by calling
 * WalletDepositActivity._lambda$showSwitchPayDialog$3 with the stored activity, the sheet, the
 * item view, its position and the item's string.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/* compiled from: lambda */
public final class WalletDepositActivitySwitchPayItemClickListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    private final WalletDepositActivity activity;

    public WalletDepositActivitySwitchPayItemClickListener(WalletDepositActivity walletDepositActivity) {
        this.activity = walletDepositActivity;
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener
    public final void onClick(QMUIBottomSheet qMUIBottomSheet, View view, int i, String str) {
        // This listener does not dismiss the sheet itself; it only hands the sheet on with the
        // other arguments.
        WalletDepositActivity._lambda$showSwitchPayDialog$3(this.activity, qMUIBottomSheet, view, i, str);
    }
}
