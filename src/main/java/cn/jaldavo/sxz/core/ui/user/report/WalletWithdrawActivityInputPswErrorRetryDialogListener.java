/*
 * Handles a press on a QMUI dialog action by calling
 * WalletWithdrawActivity._lambda$showInputPswErrorDialog$10 with the stored activity, the dialog
 * and the action's index.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/* compiled from: lambda */
public final class WalletWithdrawActivityInputPswErrorRetryDialogListener implements QMUIDialogAction.ActionListener {
    /**
     * Unlike the stateless dialog listeners beside it, this one needs an activity, so each
     * instance carries its own reference set by the constructor.
     */
    private final WalletWithdrawActivity activity;

    public WalletWithdrawActivityInputPswErrorRetryDialogListener(WalletWithdrawActivity walletWithdrawActivity) {
        this.activity = walletWithdrawActivity;
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener
    public final void onClick(QMUIDialog qMUIDialog, int i) {
        WalletWithdrawActivity._lambda$showInputPswErrorDialog$10(this.activity, qMUIDialog, i);
    }
}
