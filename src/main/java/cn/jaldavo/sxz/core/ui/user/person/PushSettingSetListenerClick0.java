/*
 * Stateless click listener whose one shared instance forwards the clicked view to a static
 * PushSettingActivity handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

public final class PushSettingSetListenerClick0 implements View.OnClickListener {
    public static final PushSettingSetListenerClick0 INSTANCE = new PushSettingSetListenerClick0();

    private PushSettingSetListenerClick0() {
    }

    @Override
    public final void onClick(View view) {
        // No activity reference is passed, so the handler works only from the view.
        PushSettingActivity._lambda$setListener$0(view);
    }
}
