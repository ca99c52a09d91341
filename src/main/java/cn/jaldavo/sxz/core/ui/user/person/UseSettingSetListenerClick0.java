/*
 * Stateless click listener whose one shared instance forwards the clicked view to
 * UseSettingActivity.openPushSetting.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

public final class UseSettingSetListenerClick0 implements View.OnClickListener {
    public static final UseSettingSetListenerClick0 INSTANCE = new UseSettingSetListenerClick0();

    private UseSettingSetListenerClick0() {
    }

    @Override
    public final void onClick(View view) {
        // No activity reference is passed, so the method works only from the view.
        UseSettingActivity.openPushSetting(view);
    }
}
