/*
 * Dialog action listener that forwards each click, with its dialog and button index, to a static
 * PersonalCenterActivity handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public final class PersonalCenterRealNameDialogAction5 implements QMUIDialogAction.ActionListener {
    /**
     * One shared instance is enough because the listener holds no state, and the private
     * constructor keeps callers on it.
     */
    public static final PersonalCenterRealNameDialogAction5 INSTANCE = new PersonalCenterRealNameDialogAction5();

    private PersonalCenterRealNameDialogAction5() {
    }

    @Override
    public final void onClick(QMUIDialog dialog, int i) {
        PersonalCenterActivity._lambda$showRealNameDialog$5(dialog, i);
    }
}
