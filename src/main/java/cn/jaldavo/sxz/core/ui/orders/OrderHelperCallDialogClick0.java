/*
 * Carries the call dialog, two phone strings, a name, an address and a context from construction
 * into the click, handing all six plus the clicked view to a static OrderHelper method.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

/** Click handler of the call dialog that forwards to OrderHelper. */
public final class OrderHelperCallDialogClick0 implements View.OnClickListener {
    private final BottomSheetDialog dialog;
    private final String phone;
    private final String mobile;
    private final String name;
    private final String address;
    private final Context context;

    public OrderHelperCallDialogClick0(BottomSheetDialog bottomSheetDialog, String phone, String mobile, String name,
            String address, Context context) {
        this.dialog = bottomSheetDialog;
        this.phone = phone;
        this.mobile = mobile;
        this.name = name;
        this.address = address;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must match the static method's parameters; phone and mobile are both
        // Strings, so swapping them would still compile but pass the wrong values.
        OrderHelper._lambda$showCallDialog$0(this.dialog, this.phone, this.mobile, this.name, this.address,
                this.context, view);
    }
}
