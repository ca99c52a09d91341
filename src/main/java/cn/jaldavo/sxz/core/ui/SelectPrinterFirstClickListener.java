/*
 * Click listener that keeps one SelectPrinterActivity and hands every click, with the clicked
 * view, to the static SelectPrinterActivity.handleFirstClick.
 */
package cn.jaldavo.sxz.core.ui;

import android.view.View;

public final class SelectPrinterFirstClickListener implements View.OnClickListener {
    private final SelectPrinterActivity activity;

    public SelectPrinterFirstClickListener(SelectPrinterActivity selectPrinterActivity) {
        this.activity = selectPrinterActivity;
    }

    @Override
    public final void onClick(View view) {
        SelectPrinterActivity.handleFirstClick(this.activity, view);
    }
}
