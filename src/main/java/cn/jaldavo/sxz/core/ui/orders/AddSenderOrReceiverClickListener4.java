/*
 * Passes each click on a view to the static AddSenderOrReceiverActivity.lambdaSetListener4,
 * together with the activity captured at construction and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final
class AddSenderOrReceiverClickListener4 implements View.OnClickListener {

    private final AddSenderOrReceiverActivity activity;

    public
    AddSenderOrReceiverClickListener4(AddSenderOrReceiverActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View view) {
        AddSenderOrReceiverActivity.lambdaSetListener4(this.activity, view);
    }
}
