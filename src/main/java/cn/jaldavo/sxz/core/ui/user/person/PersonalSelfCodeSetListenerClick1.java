package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

/**
 * Keeps the fragment it was built with and passes it plus the clicked view onward.
 */
public final class PersonalSelfCodeSetListenerClick1 implements View.OnClickListener {
    private final PersonalSelfCodeFragment fragment;

    public PersonalSelfCodeSetListenerClick1(PersonalSelfCodeFragment personalSelfCodeFragment) {
        this.fragment = personalSelfCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        PersonalSelfCodeFragment._lambda$setListener$1(this.fragment, view);
    }
}
