/*
 * Handles a press on a QMUI dialog action by calling the static
 * WalletWithdrawActivity._lambda$showInputPayPswFailedDialog$11 with the dialog and the action's
 * index, without any activity reference.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/* compiled from: lambda */
public final class WalletWithdrawActivityInputPayPswFailedDialogListener implements QMUIDialogAction.ActionListener {

    /**
     * Holds no state, so one shared instance serves every dialog, and the private constructor
     * blocks further instances.
     */
    public static final WalletWithdrawActivityInputPayPswFailedDialogListener INSTANCE = new WalletWithdrawActivityInputPayPswFailedDialogListener();

    private WalletWithdrawActivityInputPayPswFailedDialogListener() {
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener
    public final void onClick(QMUIDialog qMUIDialog, int i) {
        WalletWithdrawActivity._lambda$showInputPayPswFailedDialog$11(qMUIDialog, i);
    }
}
