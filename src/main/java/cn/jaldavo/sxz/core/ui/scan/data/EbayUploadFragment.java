/*
 * Shows upload records for two eBay operation codes as tabs over a ViewPager. init asks
 * UploadFactory for each code's engine to get the tab title and creates one UploadRecordsFragment
 * per code in the same loop, so titles and pages match by index. search and getScanData forward to
 * the page currently shown and need initView and init to have run first.
 */
package cn.jaldavo.sxz.core.ui.scan.data;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Ebay上传记录
 */
public class EbayUploadFragment extends BaseFragment {
    /**
     * Array order sets the tab order.
     */
    private static String[] EBAY_OPCODE = {"ebay_receive", "ebay_issue"};
    private TabLayout tab;
    private ViewPager vp;
    /**
     * Index matches the ViewPager position and holds only UploadRecordsFragment, which the casts
     * in search and getScanData rely on.
     */
    List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_records_ebay;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tab = (TabLayout) view.findViewById(R.id.tab);
        vp = (ViewPager) view.findViewById(R.id.vp);
    }

    @Override
    public void init(Bundle data) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < EBAY_OPCODE.length; i++) {
            strings.add(UploadFactory.getScanDataEngine(getActivity(), EBAY_OPCODE[i]).getOpDescription());
            mFragments.add(UploadRecordsFragment.newInstance(EBAY_OPCODE[i]));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, strings);
        vp.setAdapter(fragmentAdapter);
        tab.setupWithViewPager(vp);
    }

    public void search(String text) {
        // The current ViewPager index picks the matching page fragment.
        UploadRecordsFragment showingFragment = (UploadRecordsFragment) mFragments.get(vp.getCurrentItem());
        showingFragment.search(text);
    }

    /**
     * 获取扫描数据
     */
    public void getScanData() {
        UploadRecordsFragment showingFragment = (UploadRecordsFragment) mFragments.get(vp.getCurrentItem());
        showingFragment.getScanData();
    }
}
