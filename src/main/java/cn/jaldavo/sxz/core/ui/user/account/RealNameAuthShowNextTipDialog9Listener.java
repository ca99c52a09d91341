/*
 * Stateless dialog-action listener that passes the dialog and action index to
 * RealNameAuthActivity._lambda$showNextTipDialog$9.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public final class RealNameAuthShowNextTipDialog9Listener implements QMUIDialogAction.ActionListener {
    /**
     * With no captured fields, every dialog can reuse this single object.
     */
    public static final RealNameAuthShowNextTipDialog9Listener INSTANCE = new RealNameAuthShowNextTipDialog9Listener();

    private RealNameAuthShowNextTipDialog9Listener() {
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener
    public final void onClick(QMUIDialog qMUIDialog, int n) {
        RealNameAuthActivity._lambda$showNextTipDialog$9(qMUIDialog, n);
    }
}
