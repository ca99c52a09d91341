/*
 * Passes each click on a view to the static AddSenderOrReceiverActivity.lambdaSetListener6,
 * together with the activity captured at construction and the clicked view.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.view.View;

public final
class AddSenderOrReceiverClickListener6 implements View.OnClickListener {

    private final AddSenderOrReceiverActivity activity;

    public
    AddSenderOrReceiverClickListener6(AddSenderOrReceiverActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View view) {
        AddSenderOrReceiverActivity.lambdaSetListener6(this.activity, view);
    }
}
