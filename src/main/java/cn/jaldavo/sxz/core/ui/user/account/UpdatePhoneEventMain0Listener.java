/*
 * Closes the captured UpdatePhoneActivity with finish() on any click; the clicked view is ignored.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class UpdatePhoneEventMain0Listener implements View.OnClickListener {
    private final UpdatePhoneActivity activity;

    public UpdatePhoneEventMain0Listener(UpdatePhoneActivity updatePhoneActivity) {
        this.activity = updatePhoneActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
