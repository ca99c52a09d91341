/*
 * Passes each click on a view to the static AddSenderOrReceiverActivity.lambdaSetListener1,
 * together with the activity captured at construction and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final
class AddSenderOrReceiverClickListener1 implements View.OnClickListener {

    private final AddSenderOrReceiverActivity activity;

    public
    AddSenderOrReceiverClickListener1(AddSenderOrReceiverActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View view) {
        AddSenderOrReceiverActivity.lambdaSetListener1(this.activity, view);
    }
}
