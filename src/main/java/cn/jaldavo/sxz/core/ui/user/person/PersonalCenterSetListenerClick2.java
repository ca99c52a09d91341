/*
 * Stateless click listener whose one shared instance forwards the clicked view to a static
 * PersonalCenterActivity handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

public final class PersonalCenterSetListenerClick2 implements View.OnClickListener {
    public static final PersonalCenterSetListenerClick2 INSTANCE = new PersonalCenterSetListenerClick2();

    private PersonalCenterSetListenerClick2() {
    }

    @Override
    public final void onClick(View view) {
        // No activity reference is passed, so the handler works only from the view.
        PersonalCenterActivity._lambda$setListener$2(view);
    }
}
