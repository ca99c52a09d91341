/*
 * Stateless click listener whose one shared instance forwards the clicked view to
 * UseSettingActivity.openSourceSetting.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

public final class UseSettingSetListenerClick2 implements View.OnClickListener {
    public static final UseSettingSetListenerClick2 INSTANCE = new UseSettingSetListenerClick2();

    private UseSettingSetListenerClick2() {
    }

    @Override
    public final void onClick(View view) {
        // No activity reference is passed, so the method works only from the view.
        UseSettingActivity.openSourceSetting(view);
    }
}
