/*
 * Click listener that forwards every click, with its View, to
 * EditMessageActivity._lambda$setListener$1 for the activity passed to the constructor, and keeps
 * no other state.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import android.view.View;

public final class EditMessageActivityHandleSetListener1Listener implements View.OnClickListener {
    private final EditMessageActivity f$0;

    public EditMessageActivityHandleSetListener1Listener(EditMessageActivity editMessageActivity) {
        this.f$0 = editMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        EditMessageActivity._lambda$setListener$1(this.f$0, view);
    }
}
