/*
 * Pager adapter over two parallel lists, matched by index: the title list gives the page count and
 * the tab labels, and the fragment list gives each page's content.
 */
package cn.jaldavo.sxz.core.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CommenFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> tittleList;
    private List<Fragment> mFragments;

    public CommenFragmentPagerAdapter(FragmentManager fm,List<String>tittleList,List<Fragment>mFragments) {
        super(fm);
        this.tittleList=tittleList;
        this.mFragments=mFragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tittleList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes only from the title list, so the fragment list must be at least as long,
        // or getItem throws for an index it lacks.
        return tittleList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
