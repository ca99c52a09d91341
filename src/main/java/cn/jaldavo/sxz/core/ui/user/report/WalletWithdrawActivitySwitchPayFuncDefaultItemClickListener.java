/*
 * Handles a tap on an item of a QMUI bottom list sheet by calling the static
 * WalletWithdrawActivity._lambda$showSwitchPayFunc$7 with the sheet, the item view, its position
 * and the item's string, without any activity.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/* compiled from: lambda */
public final class WalletWithdrawActivitySwitchPayFuncDefaultItemClickListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {

    /**
     * Stateless, so one shared instance is used and the private constructor keeps others from
     * being made.
     */
    public static final WalletWithdrawActivitySwitchPayFuncDefaultItemClickListener INSTANCE = new WalletWithdrawActivitySwitchPayFuncDefaultItemClickListener();

    private WalletWithdrawActivitySwitchPayFuncDefaultItemClickListener() {
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener
    public final void onClick(QMUIBottomSheet qMUIBottomSheet, View view, int i, String str) {
        WalletWithdrawActivity._lambda$showSwitchPayFunc$7(qMUIBottomSheet, view, i, str);
    }
}
