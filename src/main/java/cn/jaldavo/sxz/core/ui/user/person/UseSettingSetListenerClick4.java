/*
 * Stateless click listener whose one shared instance forwards the clicked view to
 * UseSettingActivity.openAccountSecurity.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

public final class UseSettingSetListenerClick4 implements View.OnClickListener {
    public static final UseSettingSetListenerClick4 INSTANCE = new UseSettingSetListenerClick4();

    private UseSettingSetListenerClick4() {
    }

    @Override
    public final void onClick(View view) {
        // No activity reference is passed, so the method works only from the view.
        UseSettingActivity.openAccountSecurity(view);
    }
}
