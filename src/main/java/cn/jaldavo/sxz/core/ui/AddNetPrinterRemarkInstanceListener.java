/*
 * Stateless dialog listener shared through the single INSTANCE; it passes the chosen option text,
 * without an empty check, to the static AddNetPrinterActivity.handleRemarkOption.
 */
package cn.jaldavo.sxz.core.ui;

import cn.jaldavo.sxz.core.view.dialog.EditExpRemarkDialog;

public final class AddNetPrinterRemarkInstanceListener implements EditExpRemarkDialog.OnOptionClickListener {
    public static final AddNetPrinterRemarkInstanceListener INSTANCE = new AddNetPrinterRemarkInstanceListener();

    private AddNetPrinterRemarkInstanceListener() {
    }

    @Override
    public final void onOptionClick(String optionData) {
        AddNetPrinterActivity.handleRemarkOption(optionData);
    }
}
