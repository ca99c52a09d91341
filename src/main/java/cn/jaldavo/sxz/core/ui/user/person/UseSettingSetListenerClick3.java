/*
 * Stateless click listener whose one shared instance forwards the clicked view to
 * UseSettingActivity.openPrinterChoose.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

public final class UseSettingSetListenerClick3 implements View.OnClickListener {
    public static final UseSettingSetListenerClick3 INSTANCE = new UseSettingSetListenerClick3();

    private UseSettingSetListenerClick3() {
    }

    @Override
    public final void onClick(View view) {
        // No activity reference is passed, so the method works only from the view.
        UseSettingActivity.openPrinterChoose(view);
    }
}
