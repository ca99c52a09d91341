/*
 * Dialog action listener that forwards each click, with its dialog and button index, to a static
 * PersonalCenterActivity handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public final class PersonalCenterRealNameDialogAction4 implements QMUIDialogAction.ActionListener {
    /**
     * One shared instance is enough because the listener holds no state, and the private
     * constructor keeps callers on it.
     */
    public static final PersonalCenterRealNameDialogAction4 INSTANCE = new PersonalCenterRealNameDialogAction4();

    private PersonalCenterRealNameDialogAction4() {
    }

    @Override
    public final void onClick(QMUIDialog dialog, int i) {
        PersonalCenterActivity._lambda$showRealNameDialog$4(dialog, i);
    }
}
