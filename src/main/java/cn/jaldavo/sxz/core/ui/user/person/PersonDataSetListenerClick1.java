/*
 * Click listener that passes the clicked view, plus the PersonDataActivity given at construction,
 * to that activity's static handler.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

public final class PersonDataSetListenerClick1 implements View.OnClickListener {
    private final PersonDataActivity activity;

    public PersonDataSetListenerClick1(PersonDataActivity personDataActivity) {
        this.activity = personDataActivity;
    }

    @Override
    public final void onClick(View view) {
        // The handler is static, so the stored activity is its only link to the screen's state.
        PersonDataActivity._lambda$setListener$1(this.activity, view);
    }
}
