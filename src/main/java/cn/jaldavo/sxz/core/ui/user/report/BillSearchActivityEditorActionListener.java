/*
 * Hands editor actions from a TextView to BillSearchActivity._lambda$initView$2 and returns that
 * method's result.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.KeyEvent;
import android.widget.TextView;

/* compiled from: lambda */
public final class BillSearchActivityEditorActionListener implements TextView.OnEditorActionListener {
    private final BillSearchActivity activity;

    public BillSearchActivityEditorActionListener(BillSearchActivity billSearchActivity) {
        this.activity = billSearchActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Under TextView.OnEditorActionListener, returning true marks the action for id i and this
        // key event as consumed; returning false lets the TextView apply its default handling.
        return BillSearchActivity._lambda$initView$2(this.activity, textView, i, keyEvent);
    }
}
