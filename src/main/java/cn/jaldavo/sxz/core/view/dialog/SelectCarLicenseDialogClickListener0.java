/*
 * Forwards each click, with the SelectCarLicenseDialog captured at construction, to the dialog's
 * first static click handler.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.view.View;

public final    class SelectCarLicenseDialogClickListener0 implements View.OnClickListener {
    private final    SelectCarLicenseDialog dialog;

    public SelectCarLicenseDialogClickListener0(SelectCarLicenseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final    void onClick(View view) {
        // The dialog instance is passed explicitly because the target method is static.
        SelectCarLicenseDialog._lambda$initClickListener$0(this.dialog, view);
    }
}
