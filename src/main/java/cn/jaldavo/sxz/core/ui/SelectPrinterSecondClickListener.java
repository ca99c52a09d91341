/*
 * Click listener bound to one SelectPrinterActivity; each click calls the static handleSecondClick
 * with that activity and the view, so the handler acts on that instance.
 */
package cn.jaldavo.sxz.core.ui;

import android.view.View;

public final class SelectPrinterSecondClickListener implements View.OnClickListener {
    private final SelectPrinterActivity activity;

    public SelectPrinterSecondClickListener(SelectPrinterActivity selectPrinterActivity) {
        this.activity = selectPrinterActivity;
    }

    @Override
    public final void onClick(View view) {
        SelectPrinterActivity.handleSecondClick(this.activity, view);
    }
}
