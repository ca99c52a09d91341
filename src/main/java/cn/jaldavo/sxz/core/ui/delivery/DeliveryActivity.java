/*
 * Hosts four DeliveryFragment pages in a ViewPager linked to a QMUITabSegment, one page per status
 * code in arr, and routes search text, scan results and filter choices to the matching page. init
 * reads the start tab and first-tab count from the intent, builds the tab titles, requests per-tab
 * counts, and then sets up tabs and pager. The titles list must exist before initTabSegment and
 * initView read it. Refresh events from the event bus schedule a delayed refresh of the visible
 * page through mHandler, and pending callbacks are cleared in onDestroy.
 */
package cn.jaldavo.sxz.core.ui.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.engine.service.CloudDeliveryApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.CommenFragmentPagerAdapter;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.deliveryfilter.FilterView;
import cn.jaldavo.sxz.core.view.deliveryfilter.OnSearchListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

@Route(path = "/sto/delivery_task")
public class DeliveryActivity extends SxzCoreThemeActivity implements OnSearchListener {

    public static final String SELECTINDEX = "selectIndex";
    /**
     * Request code passed to the scan route and matched again in onActivityResult.
     */
    public static final int WAYBILLNO = 0x80;
    public boolean first = true;
    public List<String> mTitleList;
    /**
     * Maps tab position to a statistic event name; filled by clickStatistic and read in
     * onPageSelected.
     */
    SparseArray<String> map = new SparseArray<>();
    final Handler mHandler = new Handler();
    /**
     * Posted by eventMain with a 2000 ms delay so that the visible page refreshes.
     */
    Runnable mRunnabler = new Runnable() {
        @Override
        public void run() {
            callResut();
        }
    };
    private TitleLayout title;
    /**
     * Tab to open on start, taken from the SELECTINDEX extra; defaults to 0.
     */
    private int pos = 0;
    /**
     * Count shown in the first tab title until the count request succeeds; defaults to "0".
     */
    private String count;
    private EditText etSearch;
    private ImageView ivScan;
    private TextView btnCancel;
    private LinearLayout llSearch;
    private QMUITabSegment tabSegment;
    private ViewPager viewPager;
    private FilterView filterView;

    /**
     * Status code for each tab, in the same order as the fragments created in switchContent; calls
     * for the page at position i pass arr[i].
     */
    private String[] arr = new String[]{"710", "795", "410", "790"};
    private List<Fragment> mFragments;
    public CommenFragmentPagerAdapter mAdapter;

    /**
     * Refreshes only the visible page. The cast relies on switchContent filling every slot with a
     * DeliveryFragment.
     */
    private void callResut() {
        int currentPosition = viewPager.getCurrentItem();
        DeliveryFragment deliveryFragment = (DeliveryFragment) mFragments.get(currentPosition);
        deliveryFragment.refresh();
    }

    /**
     * Keys 0 to 3 are tab positions, so the statistic names line up with the four pages.
     */
    private void clickStatistic() {
        if (map != null) {
            map.put(0, "tab_x_delivery_package");
            map.put(1, "tab_x_sign_package");
            map.put(2, "tab_x_issue_package");
            map.put(3, "tab_x_end_collection");
        }
    }

    /**
     * Asks the server for the four counts of the logged-in user and does nothing when no user is
     * logged in.
     */
    private void getDeliveryCount() {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) return;
        WeakHashMap<String, String> paramsMap = new WeakHashMap<>();
        paramsMap.put("empCode", user.getCode());
        paramsMap.put("companyCode", user.getCompanyCode());
        // The employee and company codes are sent as one JSON string.
        Call deliveryCount = LinkApiFactory.getApiService(CloudDeliveryApi.class).getDeliveryCount(GsonUtils.toJson(paramsMap));
        HttpManager.getInstance().execute(deliveryCount, getRequestId(), new StoLinkResultCallBack<NewCountEntity>() {
            @Override
            public void success(NewCountEntity newCountEntity) {
                // The reply edits mTitleList in place, and the adapter shares that list, so
                // notifyDataSetChanged is enough to redraw the titles; a null reply leaves the
                // titles as they are.
                if (newCountEntity != null) {
                    mTitleList.set(0, "待派(" + newCountEntity.getDeliveryCount() + ")");
                    mTitleList.set(1, "签收(" + newCountEntity.getSignedCount() + ")");
                    mTitleList.set(2, "问题件(" + newCountEntity.getProblemCount() + ")");
                    mTitleList.set(3, "末端代收(" + newCountEntity.getCollectCount() + ")");
                    mAdapter.notifyDataSetChanged();
                }
            }

            // On failure the initial titles stay, for example "签收(0)".
            @Override
            public void onFailure(String errCode, String errMsg) {

            }
        });
    }

    /**
     * Acts only while the search bar is showing. It restores the title bar, clears the text and
     * reruns the current page's search with an empty query; reset is true from the cancel button
     * and false when paging.
     */
    private void hideSearch(boolean reset) {
        if (llSearch.isShown()) {
            title.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            etSearch.setText("");
            ((DeliveryFragment) mFragments.get(viewPager.getCurrentItem())).search(arr[viewPager.getCurrentItem()], "", reset);
        }
    }

    /**
     * Tab text comes from mTitleList, so initTitle has to run before this.
     */
    private QMUITabSegment.Tab initTab(int pos) {
        return new QMUITabSegment.Tab(mTitleList.get(pos));
    }

    private void initTabSegment() {
        tabSegment.setIndicatorWidthAdjustContent(true);
        tabSegment.addTab(initTab(0)).addTab(
                initTab(1)).addTab(
                initTab(2)
        ).addTab(
                initTab(3)
        );
        tabSegment.selectTab(0);
        tabSegment.setTabTextSize(DensityUtil.dp2px(14));
        tabSegment.setDefaultNormalColor(CommonUtils.getColor(R.color.color_666666));
        tabSegment.setDefaultSelectedColor(CommonUtils.getColor(R.color.color_FE7621));
    }

    /**
     * The first title uses the intent count; count "5" gives "待派(5)". The other three tabs start
     * at zero.
     */
    private void initTitle() {
        mTitleList = new ArrayList<>();
        mTitleList.add("待派" + "(" + count + ")");
        mTitleList.add("签收(0)");
        mTitleList.add("问题件(0)");
        mTitleList.add("末端代收(0)");
    }

    /**
     * The adapter gets the same title and fragment lists, so later changes to either show up after
     * notifyDataSetChanged.
     */
    private void initView() {
        mFragments = new ArrayList<>();
        mAdapter = new CommenFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragments);
        switchContent();
        viewPager.setAdapter(mAdapter);
        tabSegment.setupWithViewPager(viewPager);
        // A limit of 3 keeps all three other pages alive beside the visible one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(pos);
        // The listener is added after setCurrentItem, so the filter type for the starting page is
        // set here directly.
        filterView.switchType(pos);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll movement closes the search bar without resetting the page.
                hideSearch(false);
            }

            @Override
            public void onPageSelected(int position) {
                // A statistic is sent only for positions present in map.
                if (map != null && map.indexOfKey(position) >= 0) {
                    StatisticUtils.clickStatistic(map.get(position));
                }
                filterView.switchType(position);
                // Each newly selected page reloads its data.
                callResut();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Order must match arr: page i is created with arr[i].
     */
    private void switchContent() {
        mFragments.clear();
        mFragments.add(DeliveryFragment.newInstance("710"));
        mFragments.add(DeliveryFragment.newInstance("795"));
        mFragments.add(DeliveryFragment.newInstance("410"));
        mFragments.add(DeliveryFragment.newInstance("790"));
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void eventMain(MessageEvent _event) {
        super.eventMain(_event);
        if (_event == null) return;
        switch (_event.requestCode) {
            case EventConstant.REFRESH_DELIVERY_FRAGMENT:
            case EventConstant.REFRESH_SING_DATA:
                // Each matching event posts another run, so two events within 2 seconds refresh
                // twice.
                mHandler.postDelayed(mRunnabler, 2000);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        BundleWarp extra = new BundleWarp(getIntent());
        pos = extra.getInt(SELECTINDEX, 0);
        count = extra.getString("count", "0");
        clickStatistic();
        title = (TitleLayout) findViewById(R.id.title);
        etSearch = (EditText) findViewById(R.id.etSearch);
        ivScan = (ImageView) findViewById(R.id.iv_scan);
        btnCancel = (TextView) findViewById(R.id.btnCancel);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        tabSegment = (QMUITabSegment) findViewById(R.id.tabSegment);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        filterView = (FilterView) findViewById(R.id.filterView);
        filterView.setOnQueryListener(this);
        // 初始化tab标题
        initTitle();
        // The request goes out before the tabs are built; its reply updates the titles through the
        // adapter.
        getDeliveryCount();
        // 设置TabSegment
        initTabSegment();
        // 设置ViewPager
        initView();
    }


    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent _data) {
        // Only RESULT_OK for the WAYBILLNO request is handled; everything else is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case WAYBILLNO:
                        //扫描搜索
                        String stringExtra = _data.getStringExtra("scan_result_data");
                        if (etSearch != null) {
                            etSearch.setText(stringExtra);
                        }
                        ((DeliveryFragment) mFragments.get(viewPager.getCurrentItem())).search(arr[viewPager.getCurrentItem()], CommonUtils.checkIsEmpty(stringExtra), true);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh so that it cannot run after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sends the query to all four pages, each with its own status code; the last argument is true
     * only for the visible page.
     */
    @Override
    public void onReqServer(String queryStr) {
        for (int i = 0; i < mFragments.size(); i++) {
            ((DeliveryFragment) mFragments.get(i)).onReqServer(arr[i], queryStr, viewPager.getCurrentItem() == i);
        }
    }

    /**
     * The sign and sort filter applies only to the first tab.
     */
    @Override
    public void onSearch(boolean sign, boolean sort, String queryStr, boolean reset) {
        ((DeliveryFragment) mFragments.get(0)).onSearch(arr[0], sign, sort, queryStr, reset, viewPager.getCurrentItem() == 0);
    }

    /**
     * The issue-type filter goes only to the problem-item tab at index 2.
     */
    @Override
    public void onSearchIssue(String querystr, String issuetype) {
        ((DeliveryFragment) mFragments.get(2)).onSearchIssue(arr[2], querystr, issuetype, viewPager.getCurrentItem() == 2);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The search icon swaps the title bar for the search bar.
        title.setRightIv(R.mipmap.search_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_search");
                title.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
            }
        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scanner, expecting the result back under WAYBILLNO.
                Router.getInstance().build("/sto/input/scan").route(getContext(), WAYBILLNO, null);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                ((DeliveryFragment) mFragments.get(viewPager.getCurrentItem())).search(arr[viewPager.getCurrentItem()], v.getText().toString().trim(), true);
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the search bar and resets the page.
                hideSearch(true);
            }
        });

    }
}
