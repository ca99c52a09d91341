/*
 * Stateless click listener whose one shared instance forwards the clicked view to a static
 * PersonalCenterActivity handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

public final class PersonalCenterSetListenerClick1 implements View.OnClickListener {
    public static final PersonalCenterSetListenerClick1 INSTANCE = new PersonalCenterSetListenerClick1();

    private PersonalCenterSetListenerClick1() {
    }

    @Override
    public final void onClick(View view) {
        // No activity reference is passed, so the handler works only from the view.
        PersonalCenterActivity._lambda$setListener$1(view);
    }
}
