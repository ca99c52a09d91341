/*
 * Click listener that passes the clicked view, plus the PersonalCenterActivity given at
 * construction, to that activity's static handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

public final class PersonalCenterNewClick0 implements View.OnClickListener {
    private final PersonalCenterActivity activity;

    public PersonalCenterNewClick0(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    @Override
    public final void onClick(View view) {
        // The handler is static, so the stored activity is its only link to the screen's state.
        PersonalCenterActivity._lambda$new$0(this.activity, view);
    }
}
