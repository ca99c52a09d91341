/*
 * Passes a QMUI dialog action click, with its dialog and index, to the static
 * AddSenderOrReceiverActivity.lambdaSetRegionsForMap9.
 */
package cn.jaldavo.sxz.core.ui.orders;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public final
class AddSenderOrReceiverRegionsDialogListener9 implements QMUIDialogAction.ActionListener {

    /**
     * A single shared instance is enough because the listener holds no state.
     */
    public static final AddSenderOrReceiverRegionsDialogListener9 INSTANCE = new
            AddSenderOrReceiverRegionsDialogListener9();

    private
    AddSenderOrReceiverRegionsDialogListener9() {}

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        AddSenderOrReceiverActivity.lambdaSetRegionsForMap9(dialog, index);
    }
}
