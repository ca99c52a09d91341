/*
 * Supplies fragments and their tab titles to a pager. The page count comes from the fragment list,
 * and titles are read at the same position, so the title list must be at least as long. Pages are
 * kept by FragmentStatePagerAdapter, which may drop fragments that are off screen and restore
 * their saved state later.
 */
package cn.jaldavo.sxz.core.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.Arrays;
import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitles;
    private List<Fragment> mFragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> mTitles) {
        super(fm);
        mFragments = fragments;
        this.mTitles = mTitles;
    }

    public FragmentAdapter(FragmentManager supportFragmentManager, List<Fragment> mFragments, String[] titles) {
        super(supportFragmentManager);
        this.mFragments = mFragments;
        // Arrays.asList gives a fixed-size list backed by the given array.
        this.mTitles = Arrays.asList(titles);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
