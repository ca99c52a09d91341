package cn.jaldavo.sxz.core.ui.user.account;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Holds no state, so one shared INSTANCE serves every dialog. The clicked action closes the
 * dialog, as AccountSafeActivity's own "确定" action does.
 */
public final class AccountSafeShowChangePhoneTipListener implements QMUIDialogAction.ActionListener {
    public static final AccountSafeShowChangePhoneTipListener INSTANCE = new AccountSafeShowChangePhoneTipListener();

    private AccountSafeShowChangePhoneTipListener() {
    }

    @Override // com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener
    public final void onClick(QMUIDialog qMUIDialog, int n) {
        qMUIDialog.dismiss();
    }
}
