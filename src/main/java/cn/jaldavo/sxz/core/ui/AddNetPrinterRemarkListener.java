package cn.jaldavo.sxz.core.ui;

import cn.jaldavo.sxz.core.view.dialog.EditExpRemarkDialog;

/**
 * Unlike the singleton variant, passes the bound activity along with the chosen remark option.
 */
public final class AddNetPrinterRemarkListener implements EditExpRemarkDialog.OnOptionClickListener {
    private final AddNetPrinterActivity activity;

    public AddNetPrinterRemarkListener(AddNetPrinterActivity addNetPrinterActivity) {
        this.activity = addNetPrinterActivity;
    }

    @Override
    public final void onOptionClick(String optionData) {
        AddNetPrinterActivity.handleRemarkOptionWithActivity(this.activity, optionData);
    }
}
