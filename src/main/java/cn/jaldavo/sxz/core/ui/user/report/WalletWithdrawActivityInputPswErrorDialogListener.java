/*
 * Handles a press on a QMUI dialog action by calling the static
 * WalletWithdrawActivity._lambda$showInputPswErrorDialog$9 with the dialog and the action's index;
 * no activity is held.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/* compiled from: lambda */
public final class WalletWithdrawActivityInputPswErrorDialogListener implements QMUIDialogAction.ActionListener {

    /**
     * Holds no state, so one shared instance suffices, and the private constructor prevents
     * others.
     */
    public static final WalletWithdrawActivityInputPswErrorDialogListener INSTANCE = new WalletWithdrawActivityInputPswErrorDialogListener();

    private WalletWithdrawActivityInputPswErrorDialogListener() {
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener
    public final void onClick(QMUIDialog qMUIDialog, int i) {
        WalletWithdrawActivity._lambda$showInputPswErrorDialog$9(qMUIDialog, i);
    }
}
