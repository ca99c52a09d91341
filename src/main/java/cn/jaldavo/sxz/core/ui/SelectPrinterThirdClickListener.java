/*
 * Click listener that keeps a SelectPrinterActivity reference and routes every click, together
 * with the clicked view, to the static SelectPrinterActivity.handleThirdClick.
 */
package cn.jaldavo.sxz.core.ui;

import android.view.View;

public final class SelectPrinterThirdClickListener implements View.OnClickListener {
    private final SelectPrinterActivity activity;

    public SelectPrinterThirdClickListener(SelectPrinterActivity selectPrinterActivity) {
        this.activity = selectPrinterActivity;
    }

    @Override
    public final void onClick(View view) {
        SelectPrinterActivity.handleThirdClick(this.activity, view);
    }
}
