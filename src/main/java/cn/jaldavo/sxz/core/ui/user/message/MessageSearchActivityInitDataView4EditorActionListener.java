/*
 * Editor-action listener for MessageSearchActivity: the text view, action id i and key event go
 * unchanged to _lambda$initDataView$4, and its boolean goes back to TextView, where true means the
 * action was consumed.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import android.view.KeyEvent;
import android.widget.TextView;

public final class MessageSearchActivityInitDataView4EditorActionListener implements TextView.OnEditorActionListener {
    private final MessageSearchActivity f$0;

    public MessageSearchActivityInitDataView4EditorActionListener(MessageSearchActivity messageSearchActivity) {
        this.f$0 = messageSearchActivity;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return MessageSearchActivity._lambda$initDataView$4(this.f$0, textView, i, keyEvent);
    }
}
