package cn.jaldavo.sxz.core.ui.user.person;

import android.view.View;

import cn.jaldavo.android.utils.ViewClickUtils;

/**
 * Keeps the fragment it was built with and opens its share dialog, skipping fast repeat clicks.
 */
public final class PersonalSelfCodeSetListenerClick1 implements View.OnClickListener {
    private final PersonalSelfCodeFragment fragment;

    public PersonalSelfCodeSetListenerClick1(PersonalSelfCodeFragment personalSelfCodeFragment) {
        this.fragment = personalSelfCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!ViewClickUtils.isFastClick()) {
            this.fragment.showShareDialog();
        }
    }
}
