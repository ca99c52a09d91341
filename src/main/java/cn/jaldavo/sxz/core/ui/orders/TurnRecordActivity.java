/*
 * Hosts four record pages in a ViewPager that is linked to a QMUITabSegment, and opens on the page
 * index passed as the "pos" extra. init builds the titles and sets up the tabs. It then creates
 * the pager adapter over an empty fragments list, links the tabs to the pager, fills that list and
 * notifies the adapter. The adapter holds the same titleList and fragments objects the activity
 * uses, so titles and pages must stay in matching order.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.CommenFragmentPagerAdapter;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/sto/collect/transfer_history")
public class TurnRecordActivity extends SxzCoreThemeActivity {

    private QMUITabSegment        tabSegment;
    private ViewPager             viewPager;
    private CommenFragmentPagerAdapter mAdapter;

    private List<String> titleList;
    private List<Fragment> fragments;
    private int   pos;

    private QMUITabSegment.Tab initTab(int index) {
        // Reads titleList, which is why initTitle runs before initTabSegment in init.
        QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titleList.get(index));
        return tab;
    }

    private void initTabSegment() {
        tabSegment.setIndicatorWidthAdjustContent(true);
        tabSegment.addTab(initTab(0));
        tabSegment.addTab(initTab(1));
        tabSegment.addTab(initTab(2));
        tabSegment.selectTab(0);
        tabSegment.setTabTextSize(DensityUtil.dp2px(14));
        tabSegment.setDefaultNormalColor(CommonUtils.getColor(R.color.color_666666));
        tabSegment.setDefaultSelectedColor(CommonUtils.getColor(R.color.color_FE7621));
    }

    private void initTitle() {
        // Fixed-size list whose order matches the page order built in switchContent.
        titleList = Arrays.asList("已取消", "转给他人", "他人转我", "打回网点");
    }

    private void switchContent() {
        // This is the list the adapter was built with, so clearing and refilling it in place, then
        // notifying, is how the pages reach the pager.
        fragments.clear();
        fragments.add(OrderFragment.newInstance("2", ""));
        fragments.add(TurnRecordFragment.newInstance("1"));
        fragments.add(TurnRecordFragment.newInstance("2"));
        fragments.add(TurnRecordFragment.newInstance("3"));
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_turn_record;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Falls back to the first page when the extra is absent.
        pos = new BundleWarp(getIntent()).getInt("pos",0);
        tabSegment = (QMUITabSegment) findViewById(R.id.tabSegment);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        initTitle();
        initTabSegment();
        fragments = new ArrayList<>();
        mAdapter = new CommenFragmentPagerAdapter(getSupportFragmentManager(), titleList, fragments);
        viewPager.setAdapter(mAdapter);
        tabSegment.setupWithViewPager(viewPager);
        // With four pages, a limit of 4 keeps every page alive once it is created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        switchContent();
        // Runs after switchContent so the requested page exists; before that the adapter has no
        // pages to move to.
        viewPager.setCurrentItem(pos);
    }


}
