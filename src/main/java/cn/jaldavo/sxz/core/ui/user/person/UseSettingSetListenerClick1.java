/*
 * Stateless click listener whose one shared instance forwards the clicked view to
 * UseSettingActivity.openBaseDataSetting.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

public final class UseSettingSetListenerClick1 implements View.OnClickListener {
    public static final UseSettingSetListenerClick1 INSTANCE = new UseSettingSetListenerClick1();

    private UseSettingSetListenerClick1() {
    }

    @Override
    public final void onClick(View view) {
        // No activity reference is passed, so the method works only from the view.
        UseSettingActivity.openBaseDataSetting(view);
    }
}
