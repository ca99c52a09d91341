/*
 * Handles a press on a QMUI dialog action by calling the static
 * WalletWithdrawActivity._lambda$showSetPasswordDialog$6 with the dialog and the action's index,
 * capturing no activity.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/* compiled from: lambda */
public final class WalletWithdrawActivitySetPasswordConfirmDialogListener implements QMUIDialogAction.ActionListener {

    /**
     * Stateless, so one shared instance is used and the private constructor prevents others.
     */
    public static final WalletWithdrawActivitySetPasswordConfirmDialogListener INSTANCE = new WalletWithdrawActivitySetPasswordConfirmDialogListener();

    private WalletWithdrawActivitySetPasswordConfirmDialogListener() {
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener
    public final void onClick(QMUIDialog qMUIDialog, int i) {
        WalletWithdrawActivity._lambda$showSetPasswordDialog$6(qMUIDialog, i);
    }
}
