/*
 * Passes each click on its view to BillSearchActivity._lambda$setListener$0, together with the
 * activity held since construction.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class BillSearchActivityClickListener implements View.OnClickListener {
    /**
     * Never reassigned, so each click reaches this same activity.
     */
    private final BillSearchActivity activity;

    public BillSearchActivityClickListener(BillSearchActivity billSearchActivity) {
        this.activity = billSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BillSearchActivity._lambda$setListener$0(this.activity, view);
    }
}
