/*
 * Handles a press on a QMUI dialog action by calling the static
 * WalletWithdrawActivity._lambda$showInputPayPswFailedDialog$12 with the dialog and the action's
 * index, so no activity is captured.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/* compiled from: lambda */
public final class WalletWithdrawActivityInputPayPswFailedRetryDialogListener implements QMUIDialogAction.ActionListener {

    /**
     * Stateless, so a single shared instance is used and the private constructor prevents more.
     */
    public static final WalletWithdrawActivityInputPayPswFailedRetryDialogListener INSTANCE = new WalletWithdrawActivityInputPayPswFailedRetryDialogListener();

    private WalletWithdrawActivityInputPayPswFailedRetryDialogListener() {
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener
    public final void onClick(QMUIDialog qMUIDialog, int i) {
        WalletWithdrawActivity._lambda$showInputPayPswFailedDialog$12(qMUIDialog, i);
    }
}
