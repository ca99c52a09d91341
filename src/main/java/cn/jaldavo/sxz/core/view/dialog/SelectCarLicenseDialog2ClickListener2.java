/*
 * Forwards each click, with the SelectCarLicenseDialog$2 owner captured at construction, to its
 * second static click handler.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.view.View;

public final    class SelectCarLicenseDialog2ClickListener2 implements View.OnClickListener {
    private final    SelectCarLicenseDialog$2 owner;

    public SelectCarLicenseDialog2ClickListener2(SelectCarLicenseDialog$2 owner) {
        this.owner = owner;
    }

    @Override
    public final    void onClick(View view) {
        // Unlike the sibling listener, no text is passed, only the owner and view.
        SelectCarLicenseDialog$2._lambda$convert$1(this.owner, view);
    }
}
