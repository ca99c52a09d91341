package cn.jaldavo.sxz.core.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

/**
 * An activity that hosts a stack of fragments in one container. The first fragment is shown in
 * init; BaseFragmentBridge fragments add, show or replace further ones, and back pops them.
 */
public abstract class BaseFragmentBridgeActivity extends SxzCoreThemeActivity {

    protected abstract BaseFragment getFirstFragment();

    protected abstract int getFragmentContentId();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Called on every creation, so subclasses that keep the fragment in a field hold the one
        // on screen: a restored copy is replaced, unless fragments were pushed on top of it, in
        // which case the restored fragment stack is kept as it was.
        BaseFragment fragment = getFirstFragment();
        if (fragment != null && (savedInstanceState == null
                || getSupportFragmentManager().getBackStackEntryCount() == 0)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName())
                    .commit();
        }
    }

    /**
     * Puts the fragment on top of the current one; back returns to the previous one.
     */
    public void addFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(getFragmentContentId(), fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Like addFragment, but hides the current fragment while the new one is shown.
     */
    public void addShowFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        android.support.v4.app.Fragment current = getSupportFragmentManager().findFragmentById(getFragmentContentId());
        if (current != null) {
            transaction.hide(current);
        }
        transaction.add(getFragmentContentId(), fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Replaces the current fragment; back brings it back.
     */
    public void replFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }
}
