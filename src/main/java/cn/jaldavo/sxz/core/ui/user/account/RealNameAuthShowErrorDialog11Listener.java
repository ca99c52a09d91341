/*
 * Stateless dialog-action listener that hands the clicked dialog and action index to
 * RealNameAuthActivity._lambda$showErrorDialog$11.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public final class RealNameAuthShowErrorDialog11Listener implements QMUIDialogAction.ActionListener {
    /**
     * One shared object is enough because nothing per dialog is captured, and the private
     * constructor keeps it the only instance.
     */
    public static final RealNameAuthShowErrorDialog11Listener INSTANCE = new RealNameAuthShowErrorDialog11Listener();

    private RealNameAuthShowErrorDialog11Listener() {
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener
    public final void onClick(QMUIDialog qMUIDialog, int n) {
        RealNameAuthActivity._lambda$showErrorDialog$11(qMUIDialog, n);
    }
}
