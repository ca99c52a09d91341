/*
 * Hosts two QR code pages, personal shipping and agreement customer, in a pager linked to a fixed
 * tab bar. init binds the views, builds the fragment adapter, then creates the tabs and links them
 * to the pager. An optional boolean extra opens the second page instead of the first.
 */
package cn.jaldavo.sxz.core.ui.user.person;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.SimplePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sto/mine/qrcode")
public class PersonQRCodeActivity extends SxzCoreThemeActivity {

    /**
     * Intent extra key: true opens the second page, while false or a missing value keeps the
     * first.
     */
    public static final String CODE_TYPE = "codeType";

    private QMUITabSegment mTabSegment;
    private QMUIViewPager mViewPager;

    /**
     * Titles must stay in the same order as fragmentList, because tab i is matched with page i.
     */
    private String[] subTitle = new String[]{"个人寄件", "协议客户"};
    private List<Fragment> fragmentList;

    private void initTab() {
        // Clears any existing tabs so that building them again does not duplicate entries.
        mTabSegment.reset();

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.scan_shape_radius4_solid_fe7621);
        mTabSegment.setIndicatorDrawable(drawable);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorPosition(false);
        mTabSegment.setIndicatorWidthAdjustContent(true);

        for (String aSubTitle : subTitle) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(aSubTitle);
            tab.setTextColor(Color.parseColor("#666666"), Color.parseColor("#FE7621"));
            tab.setTextSize(QMUIDisplayHelper.dpToPx(14));
            mTabSegment.addTab(tab);
        }

        // Passing false keeps the tabs built above instead of replacing them with adapter titles.
        mTabSegment.setupWithViewPager(mViewPager, false);
    }

    private void initView() {
        mTabSegment = findViewById(R.id.tabSegment);
        mViewPager = findViewById(R.id.viewPager);
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        fragmentList.add(PersonalSelfCodeFragment.newInstance());
        fragmentList.add(ProtocolCustomerCodeFragment.newInstance());

        SimplePagerAdapter simplePagerAdapter = new SimplePagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(simplePagerAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_with_fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initViewPager();
        // Runs after initViewPager so the pager already has its adapter when the tabs are linked
        // to it.
        initTab();

        boolean codeType = getIntent().getBooleanExtra(CODE_TYPE, false);
        if (codeType) {
            // Index 1 is the agreement customer fragment, the second one added in initViewPager.
            mViewPager.setCurrentItem(1);
        }
    }
}
