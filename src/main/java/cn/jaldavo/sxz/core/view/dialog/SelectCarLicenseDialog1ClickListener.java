/*
 * Forwards each click, together with the owner, position and text captured at construction, to a
 * static method on SelectCarLicenseDialog$1.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.view.View;

public final    class SelectCarLicenseDialog1ClickListener implements View.OnClickListener {
    private final    String text;
    private final    SelectCarLicenseDialog$1 owner;
    private final    int position;

    public SelectCarLicenseDialog1ClickListener(SelectCarLicenseDialog$1 owner, int position, String text) {
        this.owner = owner;
        this.position = position;
        this.text = text;
    }

    @Override
    public final    void onClick(View view) {
        // The position and text are fixed per listener instance, so each row needs its own
        // listener.
        SelectCarLicenseDialog$1._lambda$convert$0(this.owner, this.position, this.text, view);
    }
}
