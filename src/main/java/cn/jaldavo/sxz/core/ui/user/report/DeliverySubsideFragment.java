/*
 * Shows, for the logged-in user's code, a list of per-date quantity and fee records over a date
 * range, with totals above the list. init runs first: it sets a default range, builds a date
 * picker, attaches the adapter and starts a refresh, and every refresh goes through queryData.
 * sDate and eDate are shared: the picker and reset write them, while queryData and the filter
 * label read them. A slide-down filter panel holds the start and end dates. Confirming a range of
 * at most 30 days refreshes the list and closes the panel, and mIsExpand keeps the toggle, label
 * colour and arrow icon in step.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.DeliverySubsideYInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.utils.DateUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * @describe  派件二级页面
 */
public class DeliverySubsideFragment extends BaseFragmentBridge {


    TextView tvFilter;//同城筛选跳转
    ImageView ivFilter;//同城筛选跳转
    TextView tvFilterTime;//筛选时间
    TextView tvTotalCount;//总件数
    TextView tvTotalCost;//总计费
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RelativeLayout filterLayout;//筛选框
    RelativeLayout filterShade;
    TextView tvStartTime;//筛选开始时间
    TextView tvEndTime;//筛选结束时间
    LinearLayout filterAction;//筛选控制点击展开
    Button resetAction;//筛选重置
    Button confirmAction;//确定
    private Animation mExpandAnimation;
    private Animation mCollapseAnimation;
    /**
     * True while the filter panel is open. Every open or close path flips it together with the
     * label colour and the arrow icon, so all of them must change together.
     */
    private boolean mIsExpand = false;
    private BaseQuickAdapter<DeliverySubsideYInfo.ListBean, BaseViewHolder> mAdapter;

    /**
     * The adapter holds this same list. It is cleared and refilled in place and never replaced, so
     * the adapter keeps seeing the current rows.
     */
    private List<DeliverySubsideYInfo.ListBean> mData;

    /**
     * These hold the current filter range and are non-null after init, because resetFilterDate
     * runs before the first query. The picker callback and resetFilterDate write them.
     */
    private Date sDate,eDate;
    private User mUser;
    private int choseTimePicker= -1;
    /**
     * Rebuilt from scratch on every query.
     */
    WeakHashMap<String, String> params;

    public DeliverySubsideFragment() {
    }

    public static DeliverySubsideFragment newInstance() {
        return new DeliverySubsideFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delivery_subside;
    }

    @Override
    public void initView(View view) {
        tvFilter = view.findViewById(R.id.tv_filter);
        ivFilter = view.findViewById(R.id.iv_filter);
        tvFilterTime = view.findViewById(R.id.tv_filterTime);
        tvTotalCount = view.findViewById(R.id.tv_totalCount);
        tvTotalCost = view.findViewById(R.id.tv_totalCost);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        filterLayout = view.findViewById(R.id.filterView);
        filterShade = view.findViewById(R.id.filter_shade);
        tvStartTime = view.findViewById(R.id.tv_startTime);
        tvEndTime = view.findViewById(R.id.tv_endTime);
        filterAction = view.findViewById(R.id.filterAction);
        resetAction = view.findViewById(R.id.resetAction);
        confirmAction = view.findViewById(R.id.confirmAction);
    }

    /**
     * Order matters here. resetFilterDate must set sDate and eDate before initViewAdapter, because
     * its autoRefresh ends up in queryData, which formats both dates. initAnimal must run before
     * any expand or collapse.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // queryData and the item click call mUser.getCode() with no null check, so a logged-in
        // user is required.
        mUser = LoginUserManager.getInstance().getUser();
        initAnimal();
        resetFilterDate();//默认为本月,数据为最近5个月
        setPickerView();
        initViewAdapter();
    }

    /**
     * The expand animation makes the panel visible as it starts, and the collapse animation hides
     * it only when it ends. The panel therefore stays on screen while either one plays.
     */
    private void initAnimal() {
        mExpandAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                filterLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        mCollapseAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                filterLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

    }

    /**
     * Wires the list and the refresh layout. It ends with autoRefresh, which fires the first query
     * through the refresh listener.
     */
    private void initViewAdapter() {
        mData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter= new BaseQuickAdapter<DeliverySubsideYInfo.ListBean, BaseViewHolder>(R.layout.item_arrow_view_layout2,mData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, DeliverySubsideYInfo.ListBean item) {
                // Keeps the text after the first dash and turns the remaining dashes into slashes,
                // so "yyyy-MM-dd" shows as "MM/dd". An empty date shows as blank.
                baseViewHolder.setText(R.id.tv_date,TextUtils.isEmpty(item.getAccountDate())?"":
                        item.getAccountDate().substring(item.getAccountDate().indexOf("-")+1,item.getAccountDate().length()).replace("-","/"));
                baseViewHolder.setText(R.id.tv_count,item.getQty());
                baseViewHolder.setText(R.id.tv_cost,item.getFee());
            }
        };
        recyclerView.setAdapter(mAdapter);
        // The position indexes mData directly. This holds because mData is the same list the
        // adapter renders.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeliverySubsideYInfo.ListBean listBean = mData.get(position);
            // The detail screen gets the date with its dashes removed ("yyyy-MM-dd" becomes
            // "yyyyMMdd"), plus the row's quantity, fee and the user code.
            showFragment(DeliverySubsideDetailFragment.newInstance(listBean.getAccountDate().replace("-",""),
                    listBean.getQty(),listBean.getFee(),mUser.getCode()));
        });
        mAdapter.bindToRecyclerView(recyclerView);
        // Shown by the adapter whenever mData is empty, for example after a failed query clears
        // it.
        mAdapter.setEmptyView(R.layout.no_view_data_layout,recyclerView);

        // Pull-to-refresh and autoRefresh both end up here. Load-more is turned off, so one
        // request fetches the whole range.
        refreshLayout.setOnRefreshListener((refreshLayout1 -> {
            queryData();
        }));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    /**
     * Sends the current range and the user code, then updates the totals and the list from the
     * response. Both outcomes call finishRefresh so the spinner always stops.
     */
    private void queryData() {
        params = new WeakHashMap<>();
        // The server gets both dates as yyyyMMdd, unlike the yyyy-MM-dd and yyyy.MM.dd forms used
        // on screen.
        params.put("beginDate",DateUtils.getStringByFormat(sDate,"yyyyMMdd"));
        params.put("endDate",DateUtils.getStringByFormat(eDate,"yyyyMMdd"));
        params.put("postmanCode",mUser.getCode());
        Call call = ApiFactory.getApiService(UserApi.class).getDeliverySubsideYInfo(params);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<DeliverySubsideYInfo>() {
            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                // On failure the rows are cleared so the empty view appears. The totals keep their
                // previous text.
                if (mData!=null){
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void success(DeliverySubsideYInfo data) {
                if (data != null) {
                    // Totals and list are updated separately. A missing part leaves its previous
                    // content on screen rather than clearing it.
                    if (data.getProperties()!=null){
                        tvTotalCount.setText(data.getProperties().getTotalQty());
                        tvTotalCost.setText(data.getProperties().getTotalFee());
                    }
                    if (data.getList()!=null){
                        mData.clear();
                        mData.addAll(data.getList());
                        mAdapter.notifyDataSetChanged();
                    }
                }
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 重置筛选项
     */
    @SuppressLint("SetTextI18n")
    private void resetFilterDate(){
        // The end date is three days before today, and the start date is the first day of that end
        // date's month. For example, if today is the 2nd, three days back falls in the previous
        // month, so the whole range lies in the previous month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -3);//三天前
        eDate= calendar.getTime();

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(calendar.getTime());
        calendar1.set(Calendar.DAY_OF_MONTH,1);
        sDate = calendar1.getTime();//本月初


        tvStartTime.setText(DateUtils.getStringByFormat(sDate,"yyyy-MM-dd"));
        tvEndTime.setText(DateUtils.getStringByFormat(eDate,"yyyy-MM-dd"));
        // Grey marks the default range. Confirming a range switches the label to blue.
        tvFilterTime.setTextColor(getResources().getColor(R.color.color_666666));
        tvFilterTime.setText(DateUtils.getStringByFormat(sDate,"yyyy.MM.dd")+"-"+DateUtils.getStringByFormat(eDate,"yyyy.MM.dd"));

    }

    private TimePickerView pvTime;

    @SuppressLint("SetTextI18n")
    private void setPickerView(){

        //5个月的数据
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -3);//三天前

        // The lower bound is five calendar months before the same end date, so the picker only
        // offers that window.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(calendar.getTime());
        calendar1.add(Calendar.MONTH, -5);

        /**
         * @describe 初始化 TimePickerView
         */
        pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
            // Each picker uses the view passed to show() to tell start from end. Choosing a date
            // only stores it and updates the text; no query runs until confirm.
            int id = v.getId();
            if (id == R.id.tv_startTime) {
                tvStartTime.setText(DateUtils.getStringByFormat(date,"yyyy-MM-dd"));
                sDate = date;
            }else if (id == R.id.tv_endTime){
                tvEndTime.setText(DateUtils.getStringByFormat(date,"yyyy-MM-dd"));
                eDate = date;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF444444)
                .setContentTextSize(21)
                .setRangDate(calendar1,calendar)
                .setOutSideColor(0x00FFFFFF)//设置外部遮罩颜色
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .setTimeSelectChangeListener(date -> {//选择变化回调
                    // choseTimePicker equal to 1 compares against eDate, and any other value
                    // compares against sDate. The return only leaves this listener, so the check
                    // just shows a warning, and the range is checked again on confirm.
                    if (choseTimePicker==1){//结束时间
                        if (eDate!=null){
                            if(Math.abs(DateUtils.getOffectDay(eDate.getTime(),date.getTime()))>30){
                                MyToastUtils.showWarnToast("最长间隔为30天");
                                return;
                            }
                        }
                    }else{
                        if (sDate!=null){
                            if(Math.abs(DateUtils.getOffectDay(sDate.getTime(),date.getTime()))>30){
                                MyToastUtils.showWarnToast("最长间隔为30天");
                                return;
                            }
                        }
                    }
                })
                .build();

    }

    /**
     * 筛选框向上消失
     */
    public void collapse(){
        // Cancelling any running animation first lets a quick toggle start from the new state
        // instead of queueing behind the old one.
        filterLayout.clearAnimation();
        filterLayout.startAnimation(mCollapseAnimation);
    }

    /**
     * 筛选框展开
     */
    public void expand(){
        filterLayout.clearAnimation();
        filterLayout.startAnimation(mExpandAnimation);
    }

    /**
     * Back first closes an open filter panel and is consumed there, even when the fast-click guard
     * skips the collapse. Only with the panel hidden does it leave the screen.
     */
    public void onKeyDown() {
        if (filterLayout.getVisibility() == View.VISIBLE) {
            if (!ViewClickUtils.isFastClick()) {
                tvFilter.setTextColor(Color.parseColor("#999999"));
                ivFilter.setImageResource(R.mipmap.arrow_point_to_down);
                mIsExpand = false;
                collapse();
            }
            return;
        }else{
            mContext.onBackPressed();
        }
    }

    @Override
    public void setListener() {
        // Both date fields, reset, confirm and the panel toggle all go to onViewClicked, which
        // branches on the view id.
        filterAction.setOnClickListener(filterListener);
        confirmAction.setOnClickListener(filterListener);
        resetAction.setOnClickListener(filterListener);
        tvStartTime.setOnClickListener(filterListener);
        tvEndTime.setOnClickListener(filterListener);
        filterAction.setOnClickListener(filterListener);
    }

    private View.OnClickListener filterListener = v -> onViewClicked(v);

    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_startTime) {//开始时间
            Calendar startTime = Calendar.getInstance();
            // The picker opens on the stored date, which resetFilterDate guarantees is set.
            startTime.setTime(sDate);
            pvTime.setDate(startTime);
            // The view passed here comes back as v in the picker callback and decides which date
            // gets updated.
            pvTime.show(tvStartTime);
        } else if (id == R.id.tv_endTime) {//结束时间
            Calendar endTime = Calendar.getInstance();
            endTime.setTime(eDate);
            pvTime.setDate(endTime);
            pvTime.show(tvEndTime);
        } else if (id == R.id.resetAction) {//筛选重置：
            // Reset restores the default dates and the grey label but does not query. The list
            // changes only after confirm.
            resetFilterDate();
        } else if (id == R.id.filterAction || id == R.id.confirmAction) {//筛选展开框 / 筛选确认
            if (view.getId() == R.id.confirmAction){// 确认的时候开始刷新数据
                if (sDate!=null&&eDate!=null){
                    // A range over 30 days returns before the toggle below, so the panel stays
                    // open for correction.
                    if(Math.abs(DateUtils.getOffectDay(eDate.getTime(),sDate.getTime()))>30){
                        MyToastUtils.showWarnToast("筛选最长间隔为30天");
                        return;
                    }
                }

                // The fast-click guard only skips the refresh. The toggle below still runs, so a
                // rapid second confirm still closes the panel.
                if (!ViewClickUtils.isFastClick()) {
                    tvFilterTime.setTextColor(getResources().getColor(R.color.color_0077FF));
                    tvFilterTime.setText(DateUtils.getStringByFormat(sDate,"yyyy.MM.dd")+"-"+DateUtils.getStringByFormat(eDate,"yyyy.MM.dd"));
                    refreshLayout.autoRefresh();
                }
            }
            // Confirm is pressed with the panel open, so mIsExpand is true here and the panel
            // collapses after a valid confirm.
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
        } else if (id == R.id.filter_shade) {
            // Tapping the shade closes the panel the same way back does, without changing the
            // dates or querying.
            if (!ViewClickUtils.isFastClick()) {
                tvFilter.setTextColor(Color.parseColor("#999999"));
                ivFilter.setImageResource(R.mipmap.arrow_point_to_down);
                mIsExpand = false;
                collapse();
            }
        }
    }
}
