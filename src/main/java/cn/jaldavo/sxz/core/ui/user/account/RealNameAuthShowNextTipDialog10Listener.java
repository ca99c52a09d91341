/*
 * Dialog-action listener that calls RealNameAuthActivity._lambda$showNextTipDialog$10 with the
 * captured activity, the clicked dialog and its action index.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public final class RealNameAuthShowNextTipDialog10Listener implements QMUIDialogAction.ActionListener {
    /**
     * Captured per instance, unlike the shared stateless listeners, because this handler needs the
     * activity.
     */
    private final RealNameAuthActivity activity;

    public RealNameAuthShowNextTipDialog10Listener(RealNameAuthActivity realNameAuthActivity) {
        this.activity = realNameAuthActivity;
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener
    public final void onClick(QMUIDialog qMUIDialog, int n) {
        RealNameAuthActivity._lambda$showNextTipDialog$10(this.activity, qMUIDialog, n);
    }
}
