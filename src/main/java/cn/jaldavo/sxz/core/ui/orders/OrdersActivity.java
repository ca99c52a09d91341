/*
 * Hosts three OrderFragment pages for collection tasks, in a ViewPager tied to a QMUI tab bar that
 * shows the titles in titleList. init reads the starting page from the "pos" extra, then builds
 * the titles, the adapter, the tabs and the fragments in that order before selecting the page. The
 * fragment on the current page is refreshed whenever a page is selected or an EventBus event with
 * REFRESH_RECEIVE_ORDERS_FRAGMENT arrives. The title bar adds a search shortcut and a popup that
 * opens the history screen on one of three tabs.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.CommenFragmentPagerAdapter;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/sto/collect_task")
public class OrdersActivity extends SxzCoreThemeActivity {

    private TitleLayout title;
    private QMUITabSegment tabSegment;
    protected ViewPager viewPager;
    /**
     * Tab titles and pages share indices, so title i belongs to fragment i.
     */
    public List<String> titleList = new ArrayList<>(3);
    private List<Fragment> fragments = new ArrayList<>(3);
    public CommenFragmentPagerAdapter mAdapter;
    private int position;
    public boolean first = true;
    /**
     * Set to "1" when starting on page 2, otherwise it stays "0".
     */
    public String timeType = "0";

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        // Only the fragment on the currently shown page is refreshed.
        if (event != null && event.requestCode == EventConstant.REFRESH_RECEIVE_ORDERS_FRAGMENT) {
            callResut();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title = findViewById(R.id.title);
        tabSegment = findViewById(R.id.tabSegment);
        viewPager = findViewById(R.id.viewPager);
        BundleWarp bw = new BundleWarp(getIntent());
        position = bw.getInt("pos",0);
        if(position==2){
            timeType = "1";
        }
        initTitle();

        // The adapter starts with the fragment list still empty, and initFragment fills it and
        // notifies the adapter. That is why the adapter must exist before initFragment runs.
        mAdapter = new CommenFragmentPagerAdapter(getSupportFragmentManager(), titleList, fragments);
        viewPager.setAdapter(mAdapter);
        tabSegment.setupWithViewPager(viewPager);
        // With three pages and a limit of 3, all fragments stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        initTabSegment();
        initFragment();
        // Called after the fragments exist so that the starting page has content.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void setListener() {
        title.setRightIv2(R.mipmap.search_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("/sto/collect/search").route();
            }
        });
        title.getRightImageView().setVisibility(View.VISIBLE);
        title.getRightImageView().setImageResource(R.mipmap.more_three3x);
        title.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTopRightPopupWindow();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                callResut();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Casts the current page to OrderFragment, which holds because initFragment adds only
     * OrderFragment instances.
     */
    private void callResut() {
        OrderFragment orderFragment = (OrderFragment) (fragments.get(viewPager.getCurrentItem()));
        orderFragment.refresh();
    }

    private void initFragment() {
        // Page 0 uses ("0","0"), while pages 1 and 2 share the first argument "1" and differ only
        // in the second.
        fragments.add(OrderFragment.newInstance("0", "0"));
        fragments.add(OrderFragment.newInstance("1", "0"));
        fragments.add(OrderFragment.newInstance("1", "1"));
        mAdapter.notifyDataSetChanged();

    }


    private void initTitle() {
        titleList.add("待处理(0)");
        titleList.add("待打印");
        titleList.add("已揽件");
    }

    /**
     * Builds a tab labelled with the title at the same index, so initTitle must have run first.
     */
    private QMUITabSegment.Tab initTab(int pos) {
        QMUITabSegment.Tab firstTab = new QMUITabSegment.Tab(titleList.get(pos));
        return firstTab;
    }

    private void initTabSegment() {
        tabSegment.setIndicatorWidthAdjustContent(true);
        tabSegment.addTab(initTab(0));
        tabSegment.addTab(initTab(1));
        tabSegment.addTab(initTab(2));
        // Keeps the tab selection in step with the starting ViewPager page.
        tabSegment.selectTab(position);
        tabSegment.setTabTextSize(DensityUtil.dp2px(14));
        tabSegment.setDefaultNormalColor(CommonUtils.getColor(R.color.color_666666));
        tabSegment.setDefaultSelectedColor(CommonUtils.getColor(R.color.color_FE7621));
    }

    private void showTopRightPopupWindow() {
        List<String> data = new ArrayList<>(Arrays.asList("取消记录", "转单记录", "打回记录"));
        ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, data);
        final QMUIListPopup mListPopup = new QMUIListPopup(getContext(), 2, adapter);
        mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 100), QMUIDisplayHelper.dp2px(getContext(), 250), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Items 0 and 1 open history tabs 0 and 1, but item 2 passes pos 3, so the item
                // index is not the tab value.
                if(i==0){
                    Router.getInstance().build("/sto/collect/transfer_history").paramInt("pos",0).route();
                }else if(i==1){
                    Router.getInstance().build("/sto/collect/transfer_history").paramInt("pos",1).route();
                }else if(i==2){//打回记录
                    Router.getInstance().build("/sto/collect/transfer_history").paramInt("pos",3).route();
                }
                mListPopup.dismiss();
            }
        });
        mListPopup.setAnimStyle(3);
        mListPopup.setPreferredDirection(1);
        // Anchored to the right-hand title icon that opens it.
        mListPopup.show(title.getRightImageView());
    }
}
