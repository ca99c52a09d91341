/*
 * Holds an activity and four strings fixed when a QMUI dialog action is built. When that action is
 * clicked, it hands all five, plus the dialog and the action's index, to the static
 * AddSenderOrReceiverActivity.lambdaSetRegionsForMap10.
 */
package cn.jaldavo.sxz.core.ui.orders;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public final
class AddSenderOrReceiverRegionsDialogListener10 implements QMUIDialogAction.ActionListener {

    private final AddSenderOrReceiverActivity activity;
    /**
     * The four strings are stored as given and passed on in constructor order, so the handler's
     * parameter order must match the order used when the listener is created.
     */
    private final            String                first;
    private final            String                second;
    private final            String                third;
    private final            String                fourth;

    public AddSenderOrReceiverRegionsDialogListener10(AddSenderOrReceiverActivity activity,
                                                      String first,
                                                      String second,
                                                      String third,
                                                      String fourth) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        // Only the dialog and index come from QMUI at click time. The other five arguments were
        // set at construction and never change.
        AddSenderOrReceiverActivity.lambdaSetRegionsForMap10(this.activity,
                                                             this.first,
                                                             this.second,
                                                             this.third,
                                                             this.fourth,
                                                             dialog,
                                                             index);
    }
}
