/*
 * Dialog action listener that forwards each click, with its dialog and button index, to a static
 * PersonDataActivity handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public final class PersonDataRealNameDialogAction4 implements QMUIDialogAction.ActionListener {
    /**
     * One shared instance is enough because the listener holds no state, and the private
     * constructor keeps callers on it.
     */
    public static final PersonDataRealNameDialogAction4 INSTANCE = new PersonDataRealNameDialogAction4();

    private PersonDataRealNameDialogAction4() {

    }

    @Override
    public final void onClick(QMUIDialog dialog, int i) {
        PersonDataActivity._lambda$showRealNameDialog$4(dialog, i);
    }
}
