/*
 * Sends clicks on its view to BillSearchActivity._lambda$setListener$1 with the stored activity,
 * while the sibling click listener for the same activity routes to _lambda$setListener$0.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.view.View;

/* compiled from: lambda */
public final class BillSearchActivitySearchClickListener implements View.OnClickListener {
    private final BillSearchActivity activity;

    public BillSearchActivitySearchClickListener(BillSearchActivity billSearchActivity) {
        this.activity = billSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BillSearchActivity._lambda$setListener$1(this.activity, view);
    }
}
