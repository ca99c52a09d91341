/*
 * Shows the signed-in user's wallet bills as a paged list, with a collapsible panel that filters
 * by bill type, amount range and date range. init looks up the views, fills the filter state and
 * starts the first request, and this order matters because doSearchBillRecord reads the current
 * filter selection and the panel's text fields directly. Pull-to-refresh and load-more call
 * doSearchBillRecord again, and the result is routed through getNewsDataSuccess to refresh or
 * load. Those two either replace or extend mData, which is the list the adapter shows. The date
 * picker, amount fields and type switches only change panel state; a new request is sent only when
 * the confirm button is pressed.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BillRecordInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.user.tools.ConstUtils;
import cn.jaldavo.sxz.core.utils.CashierInputFilter;
import cn.jaldavo.sxz.core.utils.DateUtils;
import cn.jaldavo.sxz.core.view.WrapLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * Wallet bill list with filter panel.
 */
@Route(path = "/sto/mine/bill/main")
public class WalletBillActivity extends SxzCoreThemeActivity implements View.OnClickListener {
    /**
     * Intent extra key; its value is a filter tag that resetSwitchTag(true) preselects when the
     * panel is first set up.
     */
    public static final String FILTER_TYPE = "filter_type";
    /**
     * Intent extra key; its value is copied as text into the end-date field before the first
     * request, so it becomes the initial maxTime.
     */
    public static final String FILTER_DATE = "filter_date";

    /**
     * Selecting this tag makes doSearchBillRecord send consumerType "0" and no consumerDetail.
     */
    public static final String TYPE_ALLIN = "allIn";
    /**
     * Selecting this tag makes doSearchBillRecord send consumerType "1" and no consumerDetail.
     */
    public static final String TYPE_ALLOUT = "allOut";

    /**
     * Index 0 ("all") is the default selection, and the deselect loops start at 1 for that reason.
     * setFilterWin attaches these strings by index to the switch views as tags. The same string is
     * later used to find the view with findViewWithTag and is sent as consumerDetail.
     */
    private String[] filterTag = new String[]{"all", TYPE_ALLIN, "bPrePaid", "bSendFee", "bReceiver", "bSubsidy", "bSitePrePaid", "bOthers", TYPE_ALLOUT, "bElectronicOrder", "bMessage", "bWithdraw", "bRedEnvelope", "bDirectGathering"};

    private TitleLayout titleLayout;
    private TextView tvFilter;
    private ImageView ivFilter;
    private TextView tvBillDate;
    private WrapLayout tvPayTypes;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView billList;

    private EditText etMinMoney;
    private EditText etMaxMoney;
    private TextView tvMinDate;
    private TextView tvMaxDate;
    private LinearLayout filterAction;
    private LinearLayout minDateAction;

    private LinearLayout searchAction;
    private LinearLayout maxDateAction;
    private LinearLayout switchAllAction;
    private LinearLayout switchIncomeAction;
    private LinearLayout switchRechargeAction;
    private LinearLayout switchDispatchAction;

    private LinearLayout switchExpressAction;
    private LinearLayout redPacketAction;
    private LinearLayout switchSubOtherAction;
    private LinearLayout switchShopAction;

    private LinearLayout switchSubsidyAction;
    private LinearLayout switchPayAction;

    private LinearLayout switchElectronicAction;
    private LinearLayout switchMessageAction;

    private LinearLayout switchCashAction;
    private LinearLayout switchPostalAction;

    private Button resetAction;
    private Button confirmAction;

    /**
     * The panel is shown or hidden only through the expand and collapse animation listeners.
     * onKeyDown reads its visibility to decide whether back closes the panel.
     */
    View filterLayout;
    /**
     * getNewsDataSuccess reads this field, not the request argument, to decide between replacing
     * and appending rows. Callers must set it before calling doSearchBillRecord.
     */
    private int pageNum = 1;
    /**
     * Also used to infer whether more pages exist. A page shorter than this ends paging, and
     * load-more only fires when mData holds a whole multiple of it.
     */
    private int pageSize = 20;
    private BaseQuickAdapter<BillRecordInfo.BillInfoBean.ListBean, BaseViewHolder> mAdapter;
    private User user;
    TimePickerView pvTime;
    WeakHashMap<String, Object> params;
    ClipboardManager cm;
    /**
     * After setFilterWin this holds exactly one tag, because filterClick and resetSwitchTag both
     * clear it and then add one. doSearchBillRecord reads index 0, so it must never be left empty.
     */
    private List<String> filters;

    String filterType;
    String filterDate;


    /**
     * The same list instance is handed to the adapter. Changing it and then calling
     * notifyDataSetChanged is what updates the screen. onLoadMore's page arithmetic and
     * onBillItemClick also index it.
     */
    private List<BillRecordInfo.BillInfoBean.ListBean> mData;

    /**
     * Set only by onDateSelected and cleared by resetSwitchTag. Dates typed from FILTER_DATE never
     * reach these, so the 92-day checks ignore that initial value.
     */
    private Date sDate;
    private Date eDate;

    private int choseTimePicker = -1;  // 1: start date picker, 2: end date picker

    private Animation mExpandAnimation;
    private Animation mCollapseAnimation;
    private boolean mIsExpand = false;// whether the filter panel is expanded

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_bill;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        BundleWarp bundleWarp = new BundleWarp(getIntent());
        filterType = bundleWarp.getString(FILTER_TYPE, "");
        filterDate = bundleWarp.getString(FILTER_DATE, "");
        initView();
        user = LoginUserManager.getInstance().getUser();
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        filters = new ArrayList<>();
        mData = new ArrayList<>();

        setPickerView();
        setFilterWin();
        initAnimal();
        initBillRecycler();

        // Only the text is set, not eDate, so the request sends this as maxTime while the range
        // checks treat the end date as unset.
        if (!TextUtils.isEmpty(filterDate)) {
            tvMaxDate.setText(filterDate);
        }

        doSearchBillRecord(pageNum, pageSize);

    }

    @Override
    public void setListener() {
        titleLayout.setRightIv(R.mipmap.pie_chart, WalletBillActivity::onChartClick);
        minDateAction.setOnClickListener(this);
        searchAction.setOnClickListener(this);
        maxDateAction.setOnClickListener(this);
        filterAction.setOnClickListener(this);
        resetAction.setOnClickListener(this);
        confirmAction.setOnClickListener(this);
        switchAllAction.setOnClickListener(this);
        switchIncomeAction.setOnClickListener(this);
        switchRechargeAction.setOnClickListener(this);
        switchDispatchAction.setOnClickListener(this);

        switchExpressAction.setOnClickListener(this);
        redPacketAction.setOnClickListener(this);
        switchSubOtherAction.setOnClickListener(this);
        switchShopAction.setOnClickListener(this);
        switchCashAction.setOnClickListener(this);

        switchSubsidyAction.setOnClickListener(this);
        switchPayAction.setOnClickListener(this);

        switchElectronicAction.setOnClickListener(this);
        switchMessageAction.setOnClickListener(this);
        switchPostalAction.setOnClickListener(this);
    }

    /**
     * Opens the bill chart page.
     */
    static void onChartClick(View v) {
        Router.getInstance().build("/sto/mine/bill/chart").route();
    }

    /**
     * Each view is looked up once here and kept in fields. The income switch uses the id spelled
     * switchIncomelAction, and filterClick and onClick compare against that same id.
     */
    private void initView() {
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        ivFilter = (ImageView) findViewById(R.id.iv_filter);
        tvBillDate = (TextView) findViewById(R.id.tv_billDate);
        tvPayTypes = (WrapLayout) findViewById(R.id.tv_payTypes);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        billList = (RecyclerView) findViewById(R.id.billList);

        etMinMoney = (EditText) findViewById(R.id.et_minMoney);
        etMaxMoney = (EditText) findViewById(R.id.et_maxMoney);
        tvMinDate = (TextView) findViewById(R.id.tv_minDate);
        tvMaxDate = (TextView) findViewById(R.id.tv_maxDate);
        filterAction = (LinearLayout) findViewById(R.id.filterAction);
        minDateAction = (LinearLayout) findViewById(R.id.minDateAction);
        searchAction = (LinearLayout) findViewById(R.id.searchAction);

        maxDateAction = (LinearLayout) findViewById(R.id.maxDateAction);
        switchAllAction = (LinearLayout) findViewById(R.id.switchAllAction);
        switchIncomeAction = (LinearLayout) findViewById(R.id.switchIncomelAction);
        switchRechargeAction = (LinearLayout) findViewById(R.id.switchRechargeAction);
        switchDispatchAction = (LinearLayout) findViewById(R.id.switchDispatchAction);

        switchExpressAction = (LinearLayout) findViewById(R.id.switchExpressAction);
        redPacketAction = (LinearLayout) findViewById(R.id.redPacketAction);
        switchSubOtherAction = (LinearLayout) findViewById(R.id.switchSubOtherAction);
        switchShopAction = (LinearLayout) findViewById(R.id.switchShopAction);
        switchCashAction = (LinearLayout) findViewById(R.id.switchCashAction);

        switchSubsidyAction = (LinearLayout) findViewById(R.id.switchSubsidyAction);
        switchPayAction = (LinearLayout) findViewById(R.id.switchPayAction);
        switchElectronicAction = (LinearLayout) findViewById(R.id.switchElectronicAction);
        switchMessageAction = (LinearLayout) findViewById(R.id.switchMessageAction);
        switchPostalAction = (LinearLayout) findViewById(R.id.switchPostalAction);

        resetAction = (Button) findViewById(R.id.resetAction);
        confirmAction = (Button) findViewById(R.id.confirmAction);
        filterLayout = findViewById(R.id.filterLayout);
    }


    /**
     * Makes the type switches single-select. The "all" view is always deselected first, and every
     * other tagged view is then cleared by the loop. The clicked view is then selected again
     * through its tag, so clicking "all" ends with only "all" selected. No request is sent here;
     * the choice takes effect when confirm is pressed.
     */
    private void filterClick(View v) {
        switchAllAction.setSelected(false);
        if (v.getId() == R.id.switchAllAction
                || v.getId() == R.id.switchIncomelAction
                || v.getId() == R.id.switchRechargeAction
                || v.getId() == R.id.switchDispatchAction
                || v.getId() == R.id.switchExpressAction
                || v.getId() == R.id.switchSubsidyAction
                || v.getId() == R.id.switchPayAction
                || v.getId() == R.id.switchElectronicAction
                || v.getId() == R.id.switchMessageAction
                || v.getId() == R.id.switchPostalAction
                || v.getId() == R.id.switchSubOtherAction
                || v.getId() == R.id.switchShopAction
                || v.getId() == R.id.switchCashAction
                || v.getId() == R.id.redPacketAction) {
            for (int i = 1; i < filterTag.length; i++) {
                filterLayout.findViewWithTag(filterTag[i]).setSelected(false);
            }
            filters.clear();
            filters.add(v.getTag().toString());
            filterLayout.findViewWithTag(v.getTag()).setSelected(true);
        }
    }

    /**
     * The expand listener makes the panel visible when the animation starts, so the opening motion
     * can be seen. The collapse listener sets it to GONE only when the animation ends, so the
     * closing motion plays before the panel disappears.
     */
    private void initAnimal() {
        mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                filterLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mCollapseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                filterLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void initBillRecycler() {
        billList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mData itself, not a copy, which is why refresh and load change the
        // shown rows just by editing that list.
        mAdapter = new BaseQuickAdapter<BillRecordInfo.BillInfoBean.ListBean, BaseViewHolder>(R.layout.item_bill_list_layout, mData) {
            @Override
            protected void convert(BaseViewHolder helper, BillRecordInfo.BillInfoBean.ListBean item) {
                String title = item.getTitle();
                // ConstUtils picks the row icon from the bill title.
                helper.setImageResource(R.id.iv_type, ConstUtils.getBillFilter(title));
                String subsidyType = item.getSubsidyType();
                // When subsidyType is non-empty, the label becomes the title followed by the
                // mapped pay type in parentheses; otherwise it is the title alone.
                helper.setText(R.id.tv_payType, item.getTitle() + (!TextUtils.isEmpty(subsidyType) ? "(" + ConstUtils.getPayType(subsidyType) + ")" : ""));
                helper.setText(R.id.tv_dealDate, item.getCreateTime());
                // Row views are recycled, so the waybill number is hidden first. It is shown, with
                // a tap-to-copy listener, only when mailNo is not the empty string.
                helper.getView(R.id.tv_dealNum).setVisibility(View.GONE);

                if (!"".equals(item.getMailNo())) {
                    helper.setText(R.id.tv_dealNum, item.getMailNo());
                    helper.getView(R.id.tv_dealNum).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_dealNum).setOnClickListener(v -> onCopyClick(WalletBillActivity.this, item, v));
                }

                // Type "0" is income, shown as "+" plus the amount in red; any other type is shown
                // as "-" plus the amount in dark grey. For example, amount 5.00 with type "0"
                // shows "+5.00".
                if ("0".equals(item.getType())) {
                    helper.setText(R.id.tv_money, "+" + item.getTotalAmount());
                    helper.setTextColor(R.id.tv_money, Color.parseColor("#FFFF6868"));
                } else {
                    helper.setText(R.id.tv_money, "-" + item.getTotalAmount());
                    helper.setTextColor(R.id.tv_money, Color.parseColor("#FF333333"));
                }
                // The last row hides its divider. Every other row shows it again, because a
                // recycled view may have been hidden earlier.
                if (helper.getAdapterPosition() == mData.size() - 1) {
                    helper.getView(R.id.divider).setVisibility(View.GONE);
                } else {
                    helper.setVisible(R.id.divider, true);
                }
            }
        };
        billList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onBillItemClick(this, adapter, view, position));
        // Binding to the RecyclerView is done before setEmptyView, which takes billList as its
        // parent, so the placeholder appears when mData is empty.
        mAdapter.bindToRecyclerView(billList);
        mAdapter.setEmptyView(R.layout.no_view_data_layout, billList);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Another page is requested only when the loaded count is a non-zero multiple of
                // pageSize. For example, 40 rows with pageSize 20 gives pageNum 3. With 35 rows
                // the last page was short, so the indicator is just stopped and no request is
                // made.
                if (mData.size() != 0 && mData.size() % pageSize == 0) {
                    pageNum = mData.size() / pageSize + 1;
                    doSearchBillRecord(pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting pageNum to 1 makes getNewsDataSuccess replace mData instead of
                // appending to it.
                pageNum = 1;
                doSearchBillRecord(pageNum, pageSize);
            }
        });
    }

    private void doSearchBillRecord(int pageNum, int pageSize) {
        // A new map is built for every request, so a key left over from earlier filters, such as
        // consumerDetail, is not carried into the next call.
        params = new WeakHashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("userId", user.getId());
        params.put("userType", "EMPLOYEE");
        // Empty amount fields send an empty string; otherwise the text is parsed as a double, so
        // "12.5" is sent as 12.5.
        params.put("minSum", etMinMoney.getText().toString().length() > 0 ? Double.parseDouble(etMinMoney.getText().toString()) : "");
        params.put("maxSum", etMaxMoney.getText().toString().length() > 0 ? Double.parseDouble(etMaxMoney.getText().toString()) : "");
        // Both dates are sent exactly as shown in the fields: "yyyy-MM-dd" text from the picker,
        // or empty when unset.
        params.put("minTime", tvMinDate.getText().toString());
        params.put("maxTime", tvMaxDate.getText().toString());
        // The single selected tag is mapped to the request. allIn and allOut become consumerType
        // "0" and "1". "all" gives an empty consumerType with no consumerDetail. Any other tag
        // gives an empty consumerType and sends the tag itself as consumerDetail.
        if (TYPE_ALLIN.equals(filters.get(0))) {
            params.put("consumerType", "0");
        } else if (TYPE_ALLOUT.equals(filters.get(0))) {
            params.put("consumerType", "1");
        } else {
            params.put("consumerType", "");
            if (!"all".equals(filters.get(0)) && !TYPE_ALLIN.equals(filters.get(0)) && !TYPE_ALLOUT.equals(filters.get(0))) {
                params.put("consumerDetail", filters.get(0));
            }
        }
        params.put("billNumber", "");

        Call call = ApiFactory.getApiService(UserApi.class).searchBillRecord(ReqBodyWrapper.getReqBody(params));
        // The callback is built with a loading dialog, and requests are registered under this
        // activity's request id.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<BillRecordInfo>(new CommonLoadingDialog(this)) {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void success(BillRecordInfo billRecordInfo) {
                // A null body adds no rows and only stops both indicators.
                if (billRecordInfo != null) {
                    List<BillRecordInfo.BillInfoBean.ListBean> list = billRecordInfo.getBillInfo().getList();
                    // Rows are handed over first, so the list is updated even when the totals
                    // below are missing.
                    getNewsDataSuccess(list);

                    // When statistics are present, the chips are rebuilt from scratch: expense
                    // first, then income, each a fixed prefix followed by the amount.
                    BillRecordInfo.StatisticsBean statistics = billRecordInfo.getStatistics();
                    if (statistics != null) {
                        tvPayTypes.removeAllViews();
                        tvPayTypes.setData(new String[]{"\u652f\u51fa\uffe5" + statistics.getExpend(), "\u6536\u5165\uffe5" + statistics.getIncome()}, WalletBillActivity.this,
                                10, Color.parseColor("#666666"),
                                0, 0, 0, 0, 0, 0, 8, 0);
                        // With both dates set, the label joins them with a fixed separator. With
                        // neither set, it shows the current month. With only one set, it shows
                        // that date.
                        if (!TextUtils.isEmpty(tvMinDate.getText().toString()) && !TextUtils.isEmpty(tvMaxDate.getText().toString())) {
                            tvBillDate.setText(tvMinDate.getText().toString() + "\u4e00" + tvMaxDate.getText().toString());
                        } else {
                            if (TextUtils.isEmpty(tvMinDate.getText().toString()) && TextUtils.isEmpty(tvMaxDate.getText().toString())) {
                                resetSwitchDate();
                            } else {
                                tvBillDate.setText(TextUtils.isEmpty(tvMinDate.getText().toString()) ? tvMaxDate.getText().toString() : tvMinDate.getText().toString());
                            }
                        }
                    }
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Chooses between replace and append from the pageNum field, then notifies the adapter once
     * for either path.
     */
    public void getNewsDataSuccess(List<BillRecordInfo.BillInfoBean.ListBean> data) {
        if (pageNum == 1) {
            refresh(data);
        } else {
            load(data);
        }
        mAdapter.notifyDataSetChanged();

    }


    /**
     * An empty or null page ends paging without changing mData. A page shorter than pageSize is
     * appended and also ends paging; for example, 7 rows with pageSize 20.
     */
    public void load(List<BillRecordInfo.BillInfoBean.ListBean> result) {
        if (result == null || result.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        mData.addAll(result);

        if (result.size() < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    public void refresh(List<BillRecordInfo.BillInfoBean.ListBean> result) {
        // The list is cleared before the empty check, so an empty first page leaves no rows and
        // the empty view is shown.
        mData.clear();
        if (result == null || result.isEmpty()) {
            refreshLayout.setNoMoreData(true);
            refreshLayout.finishRefresh();
            return;
        }
        mData.addAll(result);

        // A full first page keeps load-more enabled. A short one, such as 12 of 20, marks that
        // there is no more data.
        if (result.size() < pageSize) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }

        refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.searchAction) {
            Router.getInstance().build("/sto/mine/bill/search").route();
        } else if (v.getId() == R.id.switchAllAction
                || v.getId() == R.id.switchIncomelAction
                || v.getId() == R.id.switchRechargeAction
                || v.getId() == R.id.switchDispatchAction
                || v.getId() == R.id.switchExpressAction
                || v.getId() == R.id.switchSubsidyAction
                || v.getId() == R.id.switchPayAction
                || v.getId() == R.id.switchElectronicAction
                || v.getId() == R.id.switchMessageAction
                || v.getId() == R.id.switchPostalAction
                || v.getId() == R.id.switchSubOtherAction
                || v.getId() == R.id.switchShopAction
                || v.getId() == R.id.switchCashAction
                || v.getId() == R.id.redPacketAction) {
            filterClick(v);
        } else if (v.getId() == R.id.maxDateAction) {
            // choseTimePicker is set before the picker opens so that onTimeSelectChanged knows
            // which bound is being edited. The field passed to show comes back as v in
            // onDateSelected.
            choseTimePicker = 2;
            pvTime.show(tvMaxDate);
        } else if (v.getId() == R.id.minDateAction) {
            choseTimePicker = 1;
            pvTime.show(tvMinDate);
        } else if (v.getId() == R.id.resetAction) {
            // Reset always goes back to "all", ignoring FILTER_TYPE, and clears dates and amounts.
            // It sends no request until confirm is pressed.
            resetSwitchTag(false);
        } else if (v.getId() == R.id.confirmAction || v.getId() == R.id.filterAction) {
            if (v.getId() == R.id.confirmAction) {
                // A range longer than 92 days returns early, so no request is sent and the panel
                // stays open. For example, 100 days between sDate and eDate is blocked.
                if (sDate != null && eDate != null && Math.abs(DateUtils.getOffectDay(eDate.getTime(), sDate.getTime())) > 92) {
                    MyToastUtils.showWarnToast("\u8d26\u5355\u9009\u62e9\u8de8\u5ea6\u6700\u591a\u4e3a3\u4e2a\u6708");
                    return;
                }

                // A rapid repeated confirm skips the request, but the panel still toggles below.
                if (!ViewClickUtils.isFastClick()) {
                    pageNum = 1;
                    doSearchBillRecord(pageNum, pageSize);
                }
            }

            // The header's colour and arrow are kept in step with mIsExpand, and the panel then
            // animates to the new state.
            if (mIsExpand) {
                tvFilter.setTextColor(Color.parseColor("#999999"));
                ivFilter.setImageResource(R.mipmap.arrow_point_to_down);
                mIsExpand = false;
                collapse();
            } else {
                tvFilter.setTextColor(Color.parseColor("#0077FF"));
                ivFilter.setImageResource(R.mipmap.arrow_point_to_up_blue);
                mIsExpand = true;
                expand();
            }
        }
    }

    /**
     * Hides the filter panel with the collapse animation.
     */
    public void collapse() {
        // Clearing first cancels any animation still running, so a quick toggle starts the new
        // animation from its beginning.
        filterLayout.clearAnimation();
        filterLayout.startAnimation(mCollapseAnimation);
    }

    /**
     * Shows the filter panel with the expand animation.
     */
    public void expand() {
        filterLayout.clearAnimation();
        filterLayout.startAnimation(mExpandAnimation);
    }

    /**
     * Shows the current month as "yyyy-MM" in the date label.
     */
    private void resetSwitchDate() {
        Date date = new Date();
        tvBillDate.setText(DateUtils.getStringByFormat(date, "yyyy-MM"));
    }


    /**
     * Clears both dates, their Date fields and both amounts, and deselects every tagged switch. It
     * then puts exactly one tag back into filters.
     */
    private void resetSwitchTag(boolean isDefaultType) {
        resetSwitchDate();
        tvMinDate.setText("");
        tvMaxDate.setText("");
        sDate = null;
        eDate = null;
        etMinMoney.setText("");
        etMaxMoney.setText("");

        for (int i = 1; i < filterTag.length; i++) {
            filterLayout.findViewWithTag(filterTag[i]).setSelected(false);
        }
        filters.clear();

        // The FILTER_TYPE preset is used only when asked for and non-empty; otherwise "all" is
        // selected.
        if (isDefaultType && !TextUtils.isEmpty(filterType)) {
            filters.add(filterType);
            filterLayout.findViewWithTag(filterType).setSelected(true);
        } else {
            filters.add(filterTag[0]);
            findViewById(R.id.switchAllAction).setSelected(true);
        }

    }

    /**
     * Gives each switch view its filterTag string by index. filterClick and resetSwitchTag rely on
     * those tags to find and select the views.
     */
    private void setFilterWin() {
        switchAllAction.setTag(filterTag[0]);
        switchIncomeAction.setTag(filterTag[1]);
        switchRechargeAction.setTag(filterTag[2]);
        switchDispatchAction.setTag(filterTag[3]);
        switchExpressAction.setTag(filterTag[4]);
        switchSubOtherAction.setTag(filterTag[5]);
        switchShopAction.setTag(filterTag[6]);
        switchSubsidyAction.setTag(filterTag[7]);
        switchPayAction.setTag(filterTag[8]);
        switchElectronicAction.setTag(filterTag[9]);
        switchMessageAction.setTag(filterTag[10]);
        switchPostalAction.setTag(filterTag[11]);
        redPacketAction.setTag(filterTag[12]);
        switchCashAction.setTag(filterTag[13]);

        // Runs after the tags are attached, because resetSwitchTag finds views by tag. Passing
        // true applies the FILTER_TYPE preset.
        resetSwitchTag(true);

        // When an amount field loses focus, the keyboard is hidden.
        etMinMoney.setOnFocusChangeListener((v, hasFocus) -> onMinMoneyFocusChange(this, v, hasFocus));
        etMaxMoney.setOnFocusChangeListener((v, hasFocus) -> onMaxMoneyFocusChange(this, v, hasFocus));

        etMinMoney.setFilters(new InputFilter[]{new CashierInputFilter()});
        etMaxMoney.setFilters(new InputFilter[]{new CashierInputFilter()});
    }

    /**
     * Builds the date picker, limited to the last two years.
     **/
    @SuppressLint("SetTextI18n")
    private void setPickerView() {
        // The picker only offers days from two years before today up to today.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -2);
        Calendar endDate = Calendar.getInstance();

        // The picker reports the field it was shown for as v, which onDateSelected uses to choose
        // the start or end date.
        pvTime = new TimePickerBuilder(this, (date, v) -> onDateSelected(this, date, v))
                .setType(new boolean[]{true, true, true, false, false, false})// year, month, day only
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setRangDate(startDate, endDate)
                .setOutSideColor(0xFFFFFF)
                .setDecorView(null)
                .setTimeSelectChangeListener(date -> onTimeSelectChanged(this, date))
                .build();
    }

    /**
     * Hides the keyboard when the minimum amount field loses focus.
     */
    static void onMinMoneyFocusChange(WalletBillActivity activity, View v, boolean hasFocus) {
        // Runs only when focus is lost; gaining focus leaves the keyboard alone.
        if (!hasFocus) {
            activity.close(activity, activity.etMinMoney);
        }
    }

    /**
     * Hides the keyboard when the maximum amount field loses focus.
     */
    static void onMaxMoneyFocusChange(WalletBillActivity activity, View v, boolean hasFocus) {
        // Same as the minimum field, for the maximum amount.
        if (!hasFocus) {
            activity.close(activity, activity.etMaxMoney);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the panel is visible collapses it and resets the header instead of leaving
        // the page. A repeat within the fast-click window does nothing. When the panel is hidden,
        // back leaves through onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (filterLayout.getVisibility() == View.VISIBLE) {
                if (!ViewClickUtils.isFastClick()) {
                    tvFilter.setTextColor(Color.parseColor("#999999"));
                    ivFilter.setImageResource(R.mipmap.arrow_point_to_down);
                    mIsExpand = false;
                    collapse();
                    return false;
                }
            } else {
                onBackPressed();
            }
        }
        return false;
    }

    /**
     * Stores the picked date into the field the picker was opened for.
     *
     * @param activity
     * @param sDate
     * @param v
     */
    static void onDateSelected(WalletBillActivity activity, Date sDate, View v) {
        // The view id tells which field the picker was opened for. The chosen date is stored as
        // the start or end bound and written as "yyyy-MM-dd".
        int i = v.getId();
        if (i == R.id.tv_minDate) {
            activity.sDate = sDate;
            activity.tvMinDate.setText(DateUtils.getStringByFormat(sDate, "yyyy-MM-dd"));
        } else if (i == R.id.tv_maxDate) {
            activity.eDate = sDate;
            activity.tvMaxDate.setText(DateUtils.getStringByFormat(sDate, "yyyy-MM-dd"));
        }

    }

    /**
     * Warns when the selected range exceeds 92 days.
     *
     * @param date
     */
    static void onTimeSelectChanged(WalletBillActivity activity, Date date) {

        // While the wheel is being scrolled, the candidate date is compared with the other bound,
        // which is chosen by choseTimePicker. A gap over 92 days shows a warning but blocks
        // nothing; confirm enforces the limit.
        if (1 == activity.choseTimePicker) {
            if (activity.eDate != null && Math.abs(DateUtils.getOffectDay(activity.eDate.getTime(), date.getTime())) > 92) {
                MyToastUtils.showWarnToast("\u8d26\u5355\u9009\u62e9\u8de8\u5ea6\u6700\u591a\u4e3a3\u4e2a\u6708");
            }
        } else {
            if (activity.sDate != null && Math.abs(DateUtils.getOffectDay(activity.sDate.getTime(), date.getTime())) > 92) {
                MyToastUtils.showWarnToast("\u8d26\u5355\u9009\u62e9\u8de8\u5ea6\u6700\u591a\u4e3a3\u4e2a\u6708");
            }
        }
    }

    /**
     * Hides the soft keyboard for the given field.
     *
     * @param context
     * @param et
     */
    private void close(Context context, EditText et) {
        // Hides the keyboard using the field's window token. If the input service is unavailable,
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Opens the bill detail page.
     */
    static void onBillItemClick(WalletBillActivity activity, BaseQuickAdapter adapter, View view, int position) {
        // When the bill title equals a fixed string, the detail page is also given detail_type
        // "TYPE_WITHDRAW". Every bill sends its row object as detail_bean.
        if ("\u63d0\u73b0".equals(activity.mData.get(position).getTitle())) {
            Router.getInstance().build("/sto/mine/bill/detail").paramString("detail_type", "TYPE_WITHDRAW").paramParcelable("detail_bean", activity.mData.get(position)).route();
        } else {
            Router.getInstance().build("/sto/mine/bill/detail").paramParcelable("detail_bean", activity.mData.get(position)).route();
        }
    }


    /**
     * Copies the waybill number to the clipboard.
     */
    static void onCopyClick(WalletBillActivity activity, BillRecordInfo.BillInfoBean.ListBean bean, View v) {
        // Copies the row's mailNo as plain text and confirms it with a success toast.
        ClipData mClipData = ClipData.newPlainText("Label", bean.getMailNo());
        activity.cm.setPrimaryClip(mClipData);
        MyToastUtils.showSuccessToast("\u5df2\u590d\u5236\u8be5\u8fd0\u5355\u53f7");
    }

}
