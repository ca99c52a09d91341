/*
 * Shows the drafts screen: one "all" tab plus one tab per scan operation code enabled in the
 * business config, each paged to its own fragment. init() runs in a fixed order: fill opCodes,
 * build the fragments, then build the tabs, so tab position n and fragment position n describe the
 * same data. Each tab gets a badge with its pending count, and the upload button shows the count
 * for the current page. The counts come from UploadFactory on the io scheduler and are applied on
 * the main thread. The static QUERY_TYPE filter decides whether counts are not-uploaded plus
 * failed (0) or failed only (1), and it is shared by every count query here.
 */
package cn.jaldavo.sxz.core.ui.scan.data;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonBottomListSheetBuild;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.SimplePagerAdapter;
import cn.jaldavo.sxz.core.utils.StatisticUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 数据草稿箱
 */
@Route(path = "/sto/draft/list")
public class ScanDataDraftActivity extends SxzCoreThemeActivity {
    /**
     * Lookup table for configured tab numbers: config value n selects element n-1, so 1 gives
     * "110" and 8 gives "q_g_l_j".
     */
    public static final String ALL_DRAFTS_OP_CODES[] = {"110", "795", "410", "790", "210", "520", "710", "q_g_l_j"};

    /**
     * Static and shared: initOpCode clears and refills it. Position i here is view pager page i+1,
     * because page 0 is the all-drafts fragment.
     */
    public static List<String> opCodes = new ArrayList<>();
    /**
     * Set from the filter sheet's position: 0 counts not-uploaded plus failed records, and any
     * other value counts failed records only.
     */
    public static int QUERY_TYPE = 0;
    /**
     * Tab 滑动切换
     */
    private QMUITabSegment tabSegment;

    private QMUIViewPager viewPager;

    private TextView tvUpload;

    //搜索查询
    private LinearLayout llSearch;
    //状态选择
    private LinearLayout llStatus;
    private TextView tvStatus;

    /**
     * Page 0 is DraftAllFragment and the rest follow opCodes order. Click handlers cast entries to
     * BaseDraftFragment by the pager's current item.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Captured once in init; every count query uses its code to scope records to the logged-in
     * user.
     */
    private User user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_data_draft;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        user = LoginUserManager.getInstance().getUser();
        initViewById();
        // Must run before initViewPager and initTab, since both iterate opCodes to build pages and
        // tabs.
        initOpCode();
        initViewPager();
        initTab();
        updateDataAndUI(false);
    }

    private void initViewById() {
        llSearch = findViewById(R.id.llSearch);
        llStatus = findViewById(R.id.llStatus);
        tvStatus = findViewById(R.id.tvStatus);
        tvUpload = findViewById(R.id.tvUpload);
        tabSegment = findViewById(R.id.tabSegment);
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * Maps the configured tab numbers onto operation codes and picks the tab strip mode from how
     * many tabs result.
     */
    private void initOpCode() {
        opCodes.clear();
        // Tab numbers are 1-based positions into ALL_DRAFTS_OP_CODES, and 0 stands for the all
        // tab, which is always added separately.
        Set<Integer> temp = ServiceUtil.bizConfigService().getConfig().mDraftsBoxConfig.getTabs();
        String tempCodes[] = ALL_DRAFTS_OP_CODES;
        for (Integer index: temp) {
            // Example: config {0, 2, 8} skips 0, maps 2 to index 1 ("795") and 8 to index 7
            // ("q_g_l_j"). A 9 would give index 8, past the table, and is skipped.
            int i = index - 1;
            if (index == 0 || i >= tempCodes.length) {//index=0为全部
                continue;
            }
            String tabName = tempCodes[i];
            opCodes.add(tabName);
        }
        //查询出的数据源+1（全部）> 4 否则不滑动
        int size = opCodes.size() + 1;
        // The count includes the all tab. Three codes make 4 tabs, which fit fixed; four codes
        // make 5 tabs, which switch to scrollable.
        if (size <= 4) {
            tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        } else {
            tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        }
    }

    /**
     * Builds pages in the same order addTab emits tabs, so tab index and page index line up.
     */
    private void initViewPager() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        fragmentList.add(DraftAllFragment.newInstance());
        for (String opCode : opCodes) {
            DraftFragment fragment = DraftFragment.newInstance(opCode);
            fragmentList.add(fragment);
        }
        SimplePagerAdapter adapter = new SimplePagerAdapter(supportFragmentManager, fragmentList);
        viewPager.setAdapter(adapter);
    }

    /**
     * Links the tab strip to the pager, then fills the tabs asynchronously through addTab.
     */
    private void initTab() {
        Drawable shape = ContextCompat.getDrawable(getContext(), R.drawable.scan_shape_radius4_solid_fe7621);
        tabSegment.setIndicatorDrawable(shape);
        // Passing false keeps the strip from taking titles from the adapter; tabs are added by
        // hand in addTab instead.
        tabSegment.setupWithViewPager(viewPager, false);
        addTab();
    }

    /**
     * Rebuilds every tab with its badge. Counting runs on the io scheduler, and tabs are added on
     * the main thread.
     */
    private void addTab() {
        // Clears existing tabs so a rebuild does not append duplicates.
        tabSegment.reset();
        // concat subscribes to the sources one after another, so the all tab is always added
        // first, followed by one tab per opCodes entry in list order, matching fragmentList.
        Observable.concat(Observable.create(new ObservableOnSubscribe<QMUITabSegment.Tab>() {
            @Override
            public void subscribe(ObservableEmitter<QMUITabSegment.Tab> e) throws Exception {
                QMUITabSegment.Tab tab = new QMUITabSegment.Tab("全部");
                tab.setTextColor(Color.parseColor("#666666"), Color.parseColor("#FE7621"));
                tab.setTextSize(QMUIDisplayHelper.dpToPx(16));

                long noUploadAllCount = 0;
                // Filter 0 sums not-uploaded and failed records across every operation; filter 1
                // counts failed records only.
                if (QUERY_TYPE == 0) {
                    noUploadAllCount = UploadFactory.getNoLoadCount(getApplicationContext(), user.getCode())
                            + UploadFactory.getLoadErrorCount(getApplicationContext(), user.getCode());
                } else {
                    noUploadAllCount = UploadFactory.getLoadErrorCount(getApplicationContext(), user.getCode());
                }
                tab.setSignCountMargin(0, -QMUIDisplayHelper.dpToPx(4));
                tab.setmSignCountDigits(99);
                // The count is narrowed from long to int for the badge. A zero count still creates
                // the badge, and the next step hides it.
                tab.showSignCountView(getContext(), (int) noUploadAllCount);
                if (noUploadAllCount == 0) {
                    tab.hideSignCountView();
                }
                e.onNext(tab);
                e.onComplete();
            }
        }), Observable.fromIterable(opCodes).map(new Function<String, QMUITabSegment.Tab>() {
            @Override
            public QMUITabSegment.Tab apply(String s) throws Exception {
                // Each per-code tab takes its title and counts from the scan data engine
                // UploadFactory returns for that operation code.
                String opDescription = "";
                long noUploadCount;
                opDescription = UploadFactory.getScanDataEngine(getApplicationContext(), s).getOpDescription();
                // Same filter rule as the all tab, applied to a single operation code.
                if (QUERY_TYPE == 0) {
                    noUploadCount = UploadFactory.getScanDataEngine(getApplicationContext(), s).getNoUploadCount(user.getCode())
                            + UploadFactory.getScanDataEngine(getApplicationContext(), s).getLoadErrorCount(user.getCode());
                } else {
                    noUploadCount = UploadFactory.getScanDataEngine(getApplicationContext(), s).getLoadErrorCount(user.getCode());
                }
                QMUITabSegment.Tab tab = new QMUITabSegment.Tab(opDescription);
                tab.setTextColor(Color.parseColor("#666666"), Color.parseColor("#FE7621"));
                tab.setTextSize(QMUIDisplayHelper.dpToPx(16));
                tab.setContentLeft(10);
                tab.setSignCountMargin(0, -QMUIDisplayHelper.dpToPx(4));
                tab.setmSignCountDigits(99);
                tab.showSignCountView(getContext(), (int) noUploadCount);
                if (noUploadCount == 0) {
                    tab.hideSignCountView();
                }
                return tab;
            }
        })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<QMUITabSegment.Tab>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QMUITabSegment.Tab value) {
                        // Tabs arrive in emission order, so each one lands at the index of its
                        // page.
                        tabSegment.addTab(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // The tabs only render after notifyDataChanged, which is called once after
                        // all of them have been added.
                        if (tabSegment != null) {
                            tabSegment.notifyDataChanged();
                        }
                    }
                });
    }

    /**
     * Refreshes only the badge counts on the tabs that already exist, without rebuilding them,
     * using the same source order as addTab.
     */
    private void updateTab() {
        // Collects counts in emission order, so element i belongs to tab i. It is written only on
        // the main thread by onNext.
        List<Long> tabNoUpLoadCountList = new ArrayList<>();
        // Emits the all-tab count first, then one per operation code; this must keep the same
        // order as addTab or badges land on the wrong tabs.
        Observable.concat(Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) {
                long noUploadAllCount = 0;
                if (QUERY_TYPE == 0) {
                    noUploadAllCount = UploadFactory.getNoLoadCount(getApplicationContext(), user.getCode())
                            + UploadFactory.getLoadErrorCount(getApplicationContext(), user.getCode());
                } else {
                    noUploadAllCount = UploadFactory.getLoadErrorCount(getApplicationContext(), user.getCode());
                }
                e.onNext(noUploadAllCount);
                e.onComplete();
            }
        }), Observable.fromIterable(opCodes).map(new Function<String, Long>() {
            @Override
            public Long apply(String s) {
                long noUploadCount = 0;
                if (QUERY_TYPE == 0) {
                    noUploadCount = UploadFactory.getScanDataEngine(getApplicationContext(), s).getNoUploadCount(user.getCode())
                            + UploadFactory.getScanDataEngine(getApplicationContext(), s).getLoadErrorCount(user.getCode());
                } else {
                    noUploadCount = UploadFactory.getScanDataEngine(getApplicationContext(), s).getLoadErrorCount(user.getCode());
                }
                return noUploadCount;
            }
        })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long value) {
                        tabNoUpLoadCountList.add(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if (tabSegment == null) {
                            return;
                        }
                        // Example: with two codes the list holds three counts. Index 0 updates the
                        // all tab, and indexes 1 and 2 update the code tabs.
                        for (int i = 0; i < tabNoUpLoadCountList.size(); i++) {
                            long count = tabNoUpLoadCountList.get(i);
                            // A zero count is first shown and then hidden right away, the same
                            // show-then-hide pattern addTab uses.
                            tabSegment.getTab(i).showSignCountView(getContext(), (int) count);
                            if (count == 0) {
                                tabSegment.getTab(i).hideSignCountView();
                            }
                        }
                    }
                });
    }

    @Override
    public void setListener() {
        // Search opens a separate route. Each click also records a statistics event before
        // navigating.
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_search");
                Router.getInstance().build("/sto/draft/search").route();
            }
        });
        // Opens a two-item filter sheet. The clicked item's position becomes QUERY_TYPE: 0 is all,
        // 1 is failed uploads.
        llStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_filter");
                new CommonBottomListSheetBuild(getContext())
                        .addItem("全部")
                        .addItem("上传失败的")
                        .setCancelText("取消")
                        .setOnSheetItemClickListener(new CommonBottomListSheetBuild.OnSheetItemClickListener() {
                            @Override
                            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                dialog.dismiss();
                                tvStatus.setText(tag);
                                // Must be set before updateDataAndUI runs, since that method and
                                // updateTab both read QUERY_TYPE when their streams execute.
                                QUERY_TYPE = position;
                                ((BaseDraftFragment) fragmentList.get(viewPager.getCurrentItem())).changeUpdateUi(position);
                                // Passing true refreshes the tab badges as well as the upload
                                // button, because every count depends on the new filter.
                                updateDataAndUI(true);
                            }
                        })
                        .build()
                        .show();

            }
        });
        // Upload is delegated to whichever page is showing, so it covers only that page's
        // operation code, or all codes on page 0.
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseDraftFragment) fragmentList.get(viewPager.getCurrentItem())).uploadData();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the upload button count changes with the page; the tab badges do not depend
                // on the selected page, so they are left alone.
                updateDataAndUI(false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 按钮显示
     */
    public void updateDataAndUI(boolean isChangeTabAdapter) {
        // Counts pending records for the currently shown page under the current filter, then sets
        // the upload button. When isChangeTabAdapter is true, it also chains a tab badge refresh.
        Observable.just(QUERY_TYPE).subscribeOn(Schedulers.io())
                .map(new Function<Integer, Long>() {
                    @Override
                    public Long apply(Integer type) {
                        long noLoadCount = 0;
                        if (type == 0) {
                            // Page 0 counts across all operations. Page n uses opCodes.get(n-1);
                            // for example page 2 uses the second configured code.
                            if (viewPager.getCurrentItem() == 0) {
                                noLoadCount = UploadFactory.getNoLoadCount(getApplicationContext(), user.getCode())
                                        + UploadFactory.getLoadErrorCount(getApplicationContext(), user.getCode());
                            } else {
                                noLoadCount = UploadFactory.getScanDataEngine(getApplicationContext(), opCodes.get(viewPager.getCurrentItem() - 1)).getNoUploadCount(user.getCode())
                                        + UploadFactory.getScanDataEngine(getApplicationContext(), opCodes.get(viewPager.getCurrentItem() - 1)).getLoadErrorCount(user.getCode());

                            }
                        } else {
                            if (viewPager.getCurrentItem() == 0) {
                                noLoadCount = UploadFactory.getLoadErrorCount(getApplicationContext(), user.getCode());
                            } else {
                                noLoadCount = UploadFactory.getScanDataEngine(getApplicationContext(), opCodes.get(viewPager.getCurrentItem() - 1)).getLoadErrorCount(user.getCode());
                            }
                        }
                        return noLoadCount;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(Long noLoadCount) {
                        // With nothing to upload the button is removed from the layout. Otherwise
                        // its label shows the count, for example 5 pending gives "立即上传（5）".
                        if (noLoadCount == 0) {
                            tvUpload.setVisibility(View.GONE);
                        } else {
                            tvUpload.setVisibility(View.VISIBLE);
                            tvUpload.setText("立即上传（" + noLoadCount + "）");
                        }
                        // The badge refresh starts only after the button count is delivered, so
                        // the two updates run one after the other.
                        if (isChangeTabAdapter) {
                            updateTab();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returning true opts this screen into event delivery, which routes events to eventMain.
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * Handles two request codes. Each one expects a specific payload type in event.data, and the
     * casts assume it.
     */
    @Override
    public void eventMain(MessageEvent event) {
        if (event == null) {
            return;
        }
        switch (event.requestCode) {
            case EventConstant.CHANGE_DRAFT_OPCODE:
                // 选中对应操作码的 Tab
                String draftOpCode = (String) event.data;
                // The tab index is the list index plus one because the all tab is at 0. A code
                // that is not in opCodes gives -1, which selects the all tab.
                int indexItem = opCodes.indexOf(draftOpCode);
                tabSegment.selectTab(indexItem + 1);
                break;
            case EventConstant.REFRESH_DRAFT_DATA:
                // The payload is a boolean passed straight through as isChangeTabAdapter, and it
                // decides whether the tab badges are refreshed too.
                updateDataAndUI((boolean) event.data);
                break;
        }

    }
}
