/*
 * Dialog action listener that forwards each click, with its dialog and button index, to a static
 * PersonDataActivity handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public final class PersonDataChangePhoneTipAction6 implements QMUIDialogAction.ActionListener {
    /**
     * One shared instance is enough because the listener holds no state, and the private
     * constructor keeps callers on it.
     */
    public static final PersonDataChangePhoneTipAction6 INSTANCE = new PersonDataChangePhoneTipAction6();

    private PersonDataChangePhoneTipAction6() {
    }

    @Override
    public final void onClick(QMUIDialog dialog, int i) {
        PersonDataActivity._lambda$showChangePhoneTip$6(dialog, i);
    }
}
