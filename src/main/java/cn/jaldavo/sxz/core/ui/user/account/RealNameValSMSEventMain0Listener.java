/*
 * Click listener that closes the captured RealNameValSMSActivity by calling finish() directly,
 * with no static helper in between.
 */
package cn.jaldavo.sxz.core.ui.user.account;

import android.view.View;

public final class RealNameValSMSEventMain0Listener implements View.OnClickListener {
    private final RealNameValSMSActivity activity;

    public RealNameValSMSEventMain0Listener(RealNameValSMSActivity realNameValSMSActivity) {
        this.activity = realNameValSMSActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is ignored.
        this.activity.finish();
    }
}
