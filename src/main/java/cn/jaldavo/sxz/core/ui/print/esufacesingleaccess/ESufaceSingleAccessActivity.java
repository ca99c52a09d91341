/*
 * Shows the e-waybill sources as a tab strip over a ViewPager, one page per source type. init
 * fills titleList before building the tabs, because initTab reads titles by index. It then creates
 * the fragment list and the adapter over titleList and that list, links the tabs to the pager, and
 * calls switchContent to fill the pages. Results from screens started on this activity are handed
 * to the page that is currently visible.
 */
package cn.jaldavo.sxz.core.ui.print.esufacesingleaccess;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.CommenFragmentPagerAdapter;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Three tabs, one per bill source: self-purchased, STO-owned and Milavan e-waybills.
 */
@Route(path = "/sto/setting/electron_form_source")
public class ESufaceSingleAccessActivity extends SxzCoreThemeActivity {

    private TitleLayout title;
    public List<String> titleList = new ArrayList<>();
    private QMUITabSegment tabSegment;
    private ViewPager viewPager;
    public CommenFragmentPagerAdapter mAdapter;
    private List<Fragment> fragments;
    private CommonLoadingDialog commonLoadingDialog;
    private boolean first = true;

    /**
     * Reads titleList by position, so the index must be below the number of titles added in
     * initTitle, or get throws.
     */
    private QMUITabSegment.Tab initTab(int index) {
        QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titleList.get(index));
        return tab;
    }

    /***
     * 初始化头部
     */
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
        titleList.add("自购面单");
        titleList.add("申通自有面单");
        titleList.add("菜鸟电子面单");
    }

    /**
     * Rebuilds the pages in the same order as titleList, so tab i shows the source type for page
     * i. notifyDataSetChanged makes the adapter pick up the refilled list.
     */
    private void switchContent() {
        fragments.clear();
        fragments.add(ESufaceSingleAccessFragment.newInstance(SurfaceSingleType.SELF_BUYING.sourceType));
        fragments.add(ESufaceSingleAccessFragment.newInstance(SurfaceSingleType.SELF_HAVING.sourceType));
        fragments.add(ESufaceSingleAccessFragment.newInstance(SurfaceSingleType.CAI_BIRD.sourceType));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_esuface_single_access;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        commonLoadingDialog = new CommonLoadingDialog(this);
        title = (TitleLayout) findViewById(R.id.title);
        tabSegment = (QMUITabSegment) findViewById(R.id.tabSegment);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        initTitle();
        initTabSegment();
        // The list is created empty before the adapter is built over it. switchContent then fills
        // this same list and notifies the adapter.
        fragments=new ArrayList<>();
        mAdapter = new CommenFragmentPagerAdapter(getSupportFragmentManager(), titleList, fragments);
        viewPager.setAdapter(mAdapter);
        // With three pages, keeping two offscreen on each side means every page stays loaded,
        // whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);
        tabSegment.setupWithViewPager(viewPager);
        switchContent();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the page currently shown. This lets the page that launched, for
        // example, the Milavan add screen react to RESULT_OK.
        Fragment fragment= fragments.get(viewPager.getCurrentItem());
        fragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
