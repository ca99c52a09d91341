/*
 * Click listener that hands each click and its View to EditMessageActivity._lambda$initView$3,
 * passing the activity captured at construction as the first argument.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import android.view.View;

public final class EditMessageActivityInitViewClickListener implements View.OnClickListener {
    private final EditMessageActivity f$0;

    public EditMessageActivityInitViewClickListener(EditMessageActivity editMessageActivity) {
        this.f$0 = editMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        EditMessageActivity._lambda$initView$3(this.f$0, view);
    }
}
