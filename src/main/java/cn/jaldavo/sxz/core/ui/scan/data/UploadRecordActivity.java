/*
 * Shows upload records as tabs, one page per operation code, and keeps the time range and search
 * box that all pages share. Tab codes from the business config are mapped to operation codes, and
 * each becomes a titled fragment in a ViewPager linked to the TabLayout. The time range is stored
 * here and exposed through getters. Picking a range, clearing the search, or finishing a
 * background error-data update reloads only the page on screen. Text typed or scanned into the
 * search box is passed to that page's search.
 */
package cn.jaldavo.sxz.core.ui.scan.data;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.data.upload.engine.ErrorDataEngine;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.adapter.FragmentAdapter;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.SigningReceiptTimeView;
import cn.jaldavo.sxz.core.view.pop.UploadRecordsSelectTimePop;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 上传记录
 */
@Route(path = "/sto/upload/list")
public class UploadRecordActivity extends SxzCoreThemeActivity {
    /**
     * When the login user's company code equals this value, an extra "k_a_l_j" tab is added after
     * the configured tabs.
     */
    public static final String PORT_CODE = "362260";
    public static final String EBAY_TITLE = "eBay订单";
    /**
     * Config tab codes are 1-based indexes into this array: code 1 gives "110" and code 9 gives
     * EBAY_TITLE. Codes must stay within 1..9 to fall inside the array.
     */
    public static final String[] OP_CODES = new String[]{"110", "795", "410", "790", "210", "520", "710", "q_g_l_j", EBAY_TITLE};

    /**
     * Used both to start the scan route and to match its result in onActivityResult.
     */
    public static final int REQUEST_CODE = 1000;

    private RelativeLayout rlTitle;
    private QMUIRoundLinearLayout llSelectTime;
    private TextView tvSelectTime;
    private RelativeLayout rlSearch;
    private LinearLayout llUpLoadSearch;
    private EditText etSearch;
    private RelativeLayout rlScan;
    private TextView btnCancel;

    private TabLayout tab;
    private ViewPager vp;

    private User loginUser = LoginUserManager.getInstance().getUser();
    /**
     * These three lists are parallel: index i in mFragments, titles and opCodes describes the same
     * ViewPager page.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> opCodes = new ArrayList<>();

    /**
     * Created on the first click of the time selector and reused after that.
     */
    private UploadRecordsSelectTimePop pop;

    /**
     * Stores the chosen range and reloads only the page on screen, not every tab.
     */
    SigningReceiptTimeView.OnCheckedListener onCheckedListener = new SigningReceiptTimeView.OnCheckedListener() {
        @Override
        public void onCheck(String description, long[] selectedDateTime) {
            tvSelectTime.setText(description);
            setTime(description, selectedDateTime[0], selectedDateTime[1]);
            currentFragmentUpdate();
        }

        @Override
        public void reset() {
            // Reset returns to the default range, from midnight of the server day to the current
            // server time.
            initTime();
            currentFragmentUpdate();
        }
    };

    private void assignViews() {
        rlTitle = findViewById(R.id.rl_title);
        llSelectTime = findViewById(R.id.llSelectTime);
        tvSelectTime = findViewById(R.id.tvSelectTime);
        rlSearch = findViewById(R.id.rlSearch);
        llUpLoadSearch = findViewById(R.id.llUpLoadSearch);
        etSearch = findViewById(R.id.etSearch);
        rlScan = findViewById(R.id.rlScan);
        btnCancel = findViewById(R.id.btnCancel);
        tab = findViewById(R.id.tab);
        vp = findViewById(R.id.vp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_record;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initTime writes to tvSelectTime, so views must be found first.
        // upDateErrorData's callback reads mFragments, so the fragments must be built first.
        super.init(savedInstanceState);
        assignViews();
        initTime();
        initFragment();
        upDateErrorData();
    }

    private void initFragment() {
        // Tabs appear in the iteration order of the returned set.
        Set<Integer> integers = ServiceUtil.bizConfigService().getConfig().mUploadRecordConfig.getTabs();
        for (int tabCode : integers){
            String opCode = OP_CODES[tabCode - 1];
            opCodes.add(opCode);
        }
        if (TextUtils.equals(loginUser.getCompanyCode(), UploadRecordActivity.PORT_CODE)) {
            opCodes.add("k_a_l_j");
        }

        // The eBay entry uses its constant as both the tab title and the opCode. Every other code
        // takes its title from its scan data engine's description.
        for (String opCode : opCodes) {
            if (TextUtils.equals(opCode, EBAY_TITLE)) {
                titles.add(opCode);
                mFragments.add(new EbayUploadFragment());
            } else {
                String opDescription = UploadFactory.getScanDataEngine(getApplication(),
                        opCode).getOpDescription();
                titles.add(opDescription);
                mFragments.add(UploadRecordsFragment.newInstance(opCode));
            }
        }
        // Up to four tabs share the width equally; five or more become a scrollable strip.
        if (opCodes.size() <= 4) {
            tab.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        vp.setAdapter(adapter);
        // The limit equals the page count, so no page is torn down when the user swipes away from
        // it.
        vp.setOffscreenPageLimit(mFragments.size());
        tab.setupWithViewPager(vp);
    }

    private void initTime() {

        // Server time is used instead of the device clock. Midnight is found by formatting to a
        // date and parsing back: a server time of 14:30 gives 00:00:00 of that day as the start
        // and 14:30 as the end.
        long serverTime = TimeSyncManager.getInstance(getContext()).getServerTime();
        // 获取当日00点
        String curDate = TimeUtil.getStringByFormat(serverTime, "yyyy-MM-dd");
        long startTime = TimeUtil.getDateByFormat(
                curDate + " 00:00:00",
                "yyyy-MM-dd HH:mm:ss").getTime();

        tvSelectTime.setText("今天");
        setTime("今天", startTime, serverTime);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come from another request, were cancelled, or carry no intent are ignored.
        if (data == null || REQUEST_CODE != requestCode || resultCode != RESULT_OK) {
            return;
        }
        String barcode = data.getStringExtra("scan_result_data");
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        // Setting the text fires the TextWatcher, which searches the current page for the scanned
        // barcode.
        etSearch.setText(barcode);
    }

    @Override
    public void setListener() {
        super.setListener();
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering search mode swaps the title bar for the search bar.
                llUpLoadSearch.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher with an empty query. The explicit reload
                // then restores the page's full list.
                etSearch.setText("");
                llUpLoadSearch.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
                currentFragmentUpdate();
            }
        });

        rlScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanned barcode comes back through onActivityResult with REQUEST_CODE.
                Router.getInstance().build("/sto/input/scan").route(getContext(), UploadRecordActivity.REQUEST_CODE, null);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including programmatic setText calls, so clearing the box
                // also logs a click and searches with an empty string.
                StatisticUtils.clickStatistic("btn_x_search");
                if (s != null) {
                    String searchNum = s.toString().trim();
                    search(searchNum);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        llSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_choose_date");
                if (pop == null) {
                    pop = new UploadRecordsSelectTimePop(getContext(), onCheckedListener);
                }
                pop.showAsDropDown(rlTitle);
            }
        });

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page position indexes opCodes directly because the lists are parallel. Only
                // three codes log a tab statistic.
                String opCode = opCodes.get(position);
                if (TextUtils.equals(opCode, "710")) {
                    StatisticUtils.clickStatistic("tab_x_delivery_package");
                } else if (TextUtils.equals(opCode, "795")) {
                    StatisticUtils.clickStatistic("tab_x_sign_package");
                } else if (TextUtils.equals(opCode, "410")) {
                    StatisticUtils.clickStatistic("tab_x_issue_package");
                }
                // If the title bar is visible, search mode is off and there is nothing to reset.
                // Otherwise search mode is left, and clearing the text runs an empty search on the
                // newly selected page.
                if (rlTitle.isShown()) {
                    return;
                }
                etSearch.setText("");
                llUpLoadSearch.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void search(String number) {
        // Dispatches by fragment type. Any other fragment type is ignored silently.
        Fragment fragment = mFragments.get(vp.getCurrentItem());
        if (fragment instanceof UploadRecordsFragment) {
            ((UploadRecordsFragment) fragment).search(number);
        } else if (fragment instanceof EbayUploadFragment) {
            ((EbayUploadFragment) fragment).search(number);
        }
    }

    private void currentFragmentUpdate() {
        // Reloads the current page's data, which is expected to read the range from getStartTime
        // and getEndTime.
        Fragment fragment = mFragments.get(vp.getCurrentItem());
        if (fragment instanceof UploadRecordsFragment) {
            ((UploadRecordsFragment) fragment).getScanData();
        } else if (fragment instanceof EbayUploadFragment) {
            ((EbayUploadFragment) fragment).getScanData();
        }
    }

    @SuppressLint("CheckResult")
    private void upDateErrorData() {
        // updateErrorData runs on an IO thread, and its boolean result is ignored. When it
        // finishes, the current page is reloaded on the main thread. bindToLifecycle drops the
        // callback once the activity's lifecycle ends.
        Observable.just(new ErrorDataEngine(getApplicationContext()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(ErrorDataEngine::updateErrorData)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(aBoolean -> {
                    currentFragmentUpdate();
                });
    }

    /**
     * Millisecond bounds of the selected range. They stay 0 until initTime runs during init.
     */
    private long startTime = 0;
    private long endTime = 0;
    private String timeDescription;

    /**
     * Only stores the values. Callers update the label and reload the page themselves.
     */
    public void setTime(String timeDescription, long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeDescription = timeDescription;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTimeDescription() {
        return timeDescription;
    }

}
