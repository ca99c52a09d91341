/*
 * Forwards clicks to OrderHelper with only the stored bottom sheet dialog and the view, carrying
 * no phone or contact data, unlike the other call dialog listeners.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

/** Click handler of the call dialog that forwards to OrderHelper. */
public final class OrderHelperCallDialogClick2 implements View.OnClickListener {
    private final BottomSheetDialog dialog;

    /**
     * Stores the dialog as given, so null is accepted here.
     */
    public OrderHelperCallDialogClick2(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        OrderHelper._lambda$showCallDialog$2(this.dialog, view);
    }
}
