/*
 * Forwards each click, with the owner and the text captured at construction, to a static method on
 * SelectCarLicenseDialog$2.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.view.View;

public final    class SelectCarLicenseDialog2ClickListener1 implements View.OnClickListener {
    private final    String text;
    private final    SelectCarLicenseDialog$2 owner;

    public SelectCarLicenseDialog2ClickListener1(SelectCarLicenseDialog$2 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final    void onClick(View view) {
        // The text is fixed when the listener is built, so a new listener is needed per value.
        SelectCarLicenseDialog$2._lambda$convert$0(this.owner, this.text, view);
    }
}
