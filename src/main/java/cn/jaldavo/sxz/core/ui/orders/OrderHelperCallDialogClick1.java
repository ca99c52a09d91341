/*
 * Keeps a dialog, two number strings and a context from construction and passes them with the
 * tapped view to OrderHelper on each click.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

/** Click handler of the call dialog that forwards to OrderHelper. */
public final class OrderHelperCallDialogClick1 implements View.OnClickListener {
    private final BottomSheetDialog dialog;
    private final String phone;
    private final String mobile;
    private final Context context;

    public OrderHelperCallDialogClick1(BottomSheetDialog bottomSheetDialog, String phone, String mobile,
            Context context) {
        this.dialog = bottomSheetDialog;
        this.phone = phone;
        this.mobile = mobile;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the six-field call dialog listener, no name or address is passed here.
        OrderHelper._lambda$showCallDialog$1(this.dialog, this.phone, this.mobile, this.context, view);
    }
}
