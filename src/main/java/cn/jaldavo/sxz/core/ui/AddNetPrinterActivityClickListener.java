/*
 * Click listener that hands every click to the static AddNetPrinterActivity.showAddPrinterDialog,
 * passing the activity stored at construction and the clicked view.
 */
package cn.jaldavo.sxz.core.ui;

import android.view.View;

public final class AddNetPrinterActivityClickListener implements View.OnClickListener {
    private final AddNetPrinterActivity activity;

    public AddNetPrinterActivityClickListener(AddNetPrinterActivity addNetPrinterActivity) {
        this.activity = addNetPrinterActivity;
    }

    @Override
    public final void onClick(View view) {
        AddNetPrinterActivity.showAddPrinterDialog(this.activity, view);
    }
}
