package cn.jaldavo.sxz.core.ui;

import android.text.TextUtils;

import cn.jaldavo.sxz.core.view.dialog.EditExpRemarkDialog;

/**
 * Unlike the singleton variant, binds the entered printer code on the bound activity; blank input
 * does nothing.
 */
public final class AddNetPrinterRemarkListener implements EditExpRemarkDialog.OnOptionClickListener {
    private final AddNetPrinterActivity activity;

    public AddNetPrinterRemarkListener(AddNetPrinterActivity addNetPrinterActivity) {
        this.activity = addNetPrinterActivity;
    }

    @Override
    public final void onOptionClick(String optionData) {
        if (!TextUtils.isEmpty(optionData)) {
            this.activity.bindCloudPrinter(optionData);
        }
    }
}
