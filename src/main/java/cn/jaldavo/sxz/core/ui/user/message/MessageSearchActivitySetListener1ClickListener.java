/*
 * Click listener that forwards every click, with its View, to
 * MessageSearchActivity._lambda$setListener$1 for the activity passed to the constructor, and
 * keeps no other state.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import android.view.View;

public final class MessageSearchActivitySetListener1ClickListener implements View.OnClickListener {
    private final MessageSearchActivity f$0;

    public MessageSearchActivitySetListener1ClickListener(MessageSearchActivity messageSearchActivity) {
        this.f$0 = messageSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        MessageSearchActivity._lambda$setListener$1(this.f$0, view);
    }
}
