/*
 * Handles a press on a QMUI dialog action by calling the static
 * WalletWithdrawActivity._lambda$showSetPasswordDialog$5 with the dialog and the action's index;
 * nothing else is passed.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/* compiled from: lambda */
public final class WalletWithdrawActivitySetPasswordDialogListener implements QMUIDialogAction.ActionListener {

    /**
     * Holds no fields, so one shared instance serves every use.
     */
    public static final WalletWithdrawActivitySetPasswordDialogListener INSTANCE = new WalletWithdrawActivitySetPasswordDialogListener();

    private WalletWithdrawActivitySetPasswordDialogListener() {
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener
    public final void onClick(QMUIDialog qMUIDialog, int i) {
        WalletWithdrawActivity._lambda$showSetPasswordDialog$5(qMUIDialog, i);
    }
}
