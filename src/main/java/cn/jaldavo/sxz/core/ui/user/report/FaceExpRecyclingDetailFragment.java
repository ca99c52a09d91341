/*
 * Shows a paged list of recovery records (a time and a waybill code each) for the logged-in user's
 * name and company over a date range, with a slide-down filter panel for picking a new range.
 * After initView binds the views, init sets the default range, prepares the panel animations and
 * the date picker, and calls initRv last. initRv ends with autoRefresh, whose onRefresh resets
 * pageNum to 1 and calls getFaceExpressData; load-more raises pageNum and calls it again. The
 * request reads the shared fields pageNum, total, startTimeStr and endTimeStr, and its callback
 * either replaces or appends the adapter's rows. Confirming the panel copies the picked sDate and
 * eDate into the range strings and triggers another refresh.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.FaceExpressRecyclingInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.utils.DateUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class FaceExpRecyclingDetailFragment extends BaseFragmentBridge {

    RecyclerView recyclerView;
    TextView tvTotalNum;
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<FaceExpressRecyclingInfo.ListBean, BaseViewHolder> mDataAdapter;
    LinearLayout headLayout;
    LinearLayout filterAction;
    TextView tvFilter;
    ImageView ivFilter;
    TextView tvSelectTime;
    private Animation mExpandAnimation;
    private Animation mCollapseAnimation;
    /**
     * True while the filter panel is meant to be open; flipped by each filterAction or confirm
     * toggle and cleared when the shade is tapped.
     */
    private boolean mIsExpand = false;
    RelativeLayout filterLayout;
    RelativeLayout filterShade;
    LinearLayout llCustomTime;
    TextView tvStartTime;
    TextView tvEndTime;
    Button resetAction;
    Button confirmAction;
    /**
     * Page requested next: 1 means a fresh load that replaces the list, and higher values append
     * to it.
     */
    private int pageNum = 1;
    /**
     * Dates picked in the panel, null until chosen or after reset; they take effect only when
     * confirm copies them into the range strings.
     */
    private Date sDate, eDate;
    /**
     * 0 while the start picker is open and 1 while the end picker is open; it is set before each
     * pvTime.show.
     */
    private int choseTimePicker = 0;
    private TimePickerView pvTime;
    /**
     * Applied range in yyyy-MM-dd form, sent as startTime and endTime with every request.
     */
    private String endTimeStr;
    private String startTimeStr;
    /**
     * Row count from the last successful response; null until one arrives, and sent back only with
     * pages after the first.
     */
    private Integer total = null;
    private User user;

    public static FaceExpRecyclingDetailFragment newInstance() {
        FaceExpRecyclingDetailFragment fragment = new FaceExpRecyclingDetailFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_face_express_recycling_detail;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        // Read once here; its real name and company name go into every request.
        user = LoginUserManager.getInstance().getUser();
        //结束时间默认为昨天
        endTimeStr = DateUtils.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DAY_OF_MONTH, -1);
        //开始时间默认为一个月前
        startTimeStr = DateUtils.getCurrentDateByOffset("yyyy-MM-dd", Calendar.MONTH, -1);
        // Needs tvSelectTime to be bound already, so initView has to run before init. Dots replace
        // dashes, the same label form that confirm writes later.
        tvSelectTime.setText(startTimeStr.replace("-", ".") + " - " + endTimeStr.replace("-", "."));
        initAnimal();
        setPickerView();
        // Called last because it ends with autoRefresh, which sends the first request using the
        // range set above.
        initRv();
    }

    @Override
    public void initView(View view) {
        headLayout = view.findViewById(R.id.head_layout);
        filterAction = view.findViewById(R.id.filterAction);
        tvFilter = view.findViewById(R.id.tv_filter);
        ivFilter = view.findViewById(R.id.iv_filter);
        tvSelectTime = view.findViewById(R.id.tvSelectTime);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvTotalNum = view.findViewById(R.id.tvTotalNum);
        filterLayout = view.findViewById(R.id.filterView);
        filterShade = view.findViewById(R.id.filter_shade);
        llCustomTime = view.findViewById(R.id.ll_custom_time);
        tvStartTime = view.findViewById(R.id.tv_startTime);
        tvEndTime = view.findViewById(R.id.tv_endTime);
        resetAction = view.findViewById(R.id.resetAction);
        confirmAction = view.findViewById(R.id.confirmAction);
    }

    /**
     * Every filter control shares this one listener, and onViewClicked tells them apart by view
     * id.
     */
    private View.OnClickListener filterListener = view -> onViewClicked(view);

    @Override
    public void setListener() {
        confirmAction.setOnClickListener(filterListener);
        filterAction.setOnClickListener(filterListener);
        tvStartTime.setOnClickListener(filterListener);
        tvEndTime.setOnClickListener(filterListener);
        resetAction.setOnClickListener(filterListener);
        filterShade.setOnClickListener(filterListener);
    }


    /**
     * Built once and reused for both ends of the range.
     */
    private void setPickerView() {  //初始化时间控件
        Calendar startDate = Calendar.getInstance();//起始日期
        Calendar endDate = Calendar.getInstance();//终止日期
        endDate.add(Calendar.DAY_OF_MONTH, -1);
        startDate.setTime(endDate.getTime());
        // The selectable range runs from six months before yesterday up to yesterday, so today can
        // never be picked.
        startDate.add(Calendar.MONTH, -6);
        pvTime = new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调

            // v is the view passed to pvTime.show, so its id decides which label and which date
            // field get the picked date.
            int id = v.getId();
            if (id == R.id.tv_startTime) {
                tvStartTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                sDate = date;
            } else if (id == R.id.tv_endTime) {
                tvEndTime.setText(DateUtils.getStringByFormat(date, "yyyy-MM-dd"));
                eDate = date;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setOutSideColor(0xFFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .setTimeSelectChangeListener(date -> {
                    // Only warns while the wheels turn and never blocks a pick; the 31-day limit
                    // is enforced when confirm is tapped.
                    if (choseTimePicker == 1) {
                        if (eDate != null) {
                            if (Math.abs(DateUtils.getOffectDay(eDate.getTime(), date.getTime())) > 31) {
                                MyToastUtils.showWarnToast("最长间隔为31天");
                                return;
                            }
                        }
                    } else if (sDate != null) {
                        if (Math.abs(DateUtils.getOffectDay(sDate.getTime(), date.getTime())) > 31) {
                            MyToastUtils.showWarnToast("最长间隔为31天");
                        }
                    }
                })
                .build();
    }

    private void getFaceExpressData() {
        Map<String, Object> param = new HashMap<>();
        param.put("userName", user.getRealName());
        param.put("siteName", user.getCompanyName());
        param.put("startTime", startTimeStr);
        param.put("endTime", endTimeStr);
        param.put("pageNum", pageNum);
        // The previous total goes along only when paging past the first page, so a refresh asks
        // without it.
        if (total != null && pageNum != 1)
            param.put("total", total);

        Call call = ApiFactory.getApiService(UserApi.class)
                .getFaceExpressRecycling(param);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<FaceExpressRecyclingInfo>() {
            @Override
            public void onFailure(String code, String msg) {
                // Both spinners stop and load-more is closed off. A later first-page success
                // reopens it through setNoMoreData(false).
                super.onFailure(code, msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void success(FaceExpressRecyclingInfo info) {
                if (info != null) {
                    total = info.getTotal();
                    List<FaceExpressRecyclingInfo.ListBean> list = info.getList();
                    // A first page replaces the rows. A page shorter than 10 rows is taken as the
                    // last: 7 rows close load-more, while 10 keep it open.
                    if (pageNum == 1) {
                        refreshLayout.finishRefresh();
                        if (list.size() < 10) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            refreshLayout.setNoMoreData(false);
                        }
                        mDataAdapter.setNewData(list);
                    } else {
                        // Later pages are appended, and a short one closes load-more after it.
                        refreshLayout.finishLoadMore();
                        if (list.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mDataAdapter.addData(list);
                    }
                    // Shows the server's total, not the number of rows loaded so far.
                    tvTotalNum.setText("合计数量：" + total + "单");
                } else {
                    // A null body is handled like a failure.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }


    /**
     * Visibility follows the animations. The panel becomes visible when expand starts and is
     * removed only when collapse ends, so it stays visible while collapsing.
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

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyclerSpace(1));
        mDataAdapter = new BaseQuickAdapter<FaceExpressRecyclingInfo.ListBean, BaseViewHolder>(R.layout.item_face_express_recycling_detail) {
            @Override
            protected void convert(BaseViewHolder helper, FaceExpressRecyclingInfo.ListBean item) {
                // An empty time leaves the cell blank instead of going to the formatter; any other
                // time is formatted to yyyy-MM-dd, and its dashes are then swapped for slashes.
                if (TextUtils.isEmpty(item.getRecoveryTime())) {
                    helper.setText(R.id.tvTime, "");
                } else {
                    helper.setText(R.id.tvTime, DateUtils.formatDateStr2Desc(item.getRecoveryTime(), "yyyy-MM-dd").replace("-", "/"));
                }
                helper.setText(R.id.tvWaybillNo, item.getBillCode());
            }
        };
        recyclerView.setAdapter(mDataAdapter);
        // The adapter is bound to the same RecyclerView that the empty view uses, so the
        // placeholder layout shows while the list has no rows.
        mDataAdapter.bindToRecyclerView(recyclerView);
        mDataAdapter.setEmptyView(R.layout.no_view_data_layout, recyclerView);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum rises before the request, and the callback reads it to choose append
                // over replace.
                pageNum += 1;
                getFaceExpressData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getFaceExpressData();
            }
        });
        // Shows the refresh header and fires onRefresh, which starts the first load.
        refreshLayout.autoRefresh();
    }

    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        int id = view.getId();
        // Confirm shares this toggle branch. Once validation passes the panel toggles, and since
        // it is open it closes; any failed check returns early and leaves the panel open.
        if (id == R.id.filterAction || id == R.id.confirmAction) {
            if (view.getId() == R.id.confirmAction) {
                if (sDate == null) {
                    MyToastUtils.showWarnToast("请选择起始时间");
                    return;
                } else if (eDate == null) {
                    MyToastUtils.showWarnToast("请选择结束时间");
                    return;
                } else if (Math.abs(DateUtils.getOffectDay(eDate.getTime(), sDate.getTime())) > 31) {
                    MyToastUtils.showWarnToast("筛选最长间隔为31天");
                    return;
                }
                // The picks may come in either order; the earlier date always becomes
                // startTimeStr.
                if (eDate.getTime() >= sDate.getTime()) {
                    startTimeStr = DateUtils.getStringByFormat(sDate, "yyyy-MM-dd");
                    endTimeStr = DateUtils.getStringByFormat(eDate, "yyyy-MM-dd");
                } else {
                    startTimeStr = DateUtils.getStringByFormat(eDate, "yyyy-MM-dd");
                    endTimeStr = DateUtils.getStringByFormat(sDate, "yyyy-MM-dd");
                }
                tvSelectTime.setText(startTimeStr.replace("-", ".") + " - " + endTimeStr.replace("-", "."));

                if (!ViewClickUtils.isFastClick()) {//防止快速点击后发出两个请求
                    refreshLayout.autoRefresh();
                }
            }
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
        } else if (id == R.id.tv_startTime) {
            // Records which end is being picked, then shows the shared picker. It passes
            // tvStartTime, whose id the select callback checks.
            choseTimePicker = 0;
            pvTime.show(tvStartTime);
        } else if (id == R.id.tv_endTime) {
            choseTimePicker = 1;
            pvTime.show(tvEndTime);
        } else if (id == R.id.resetAction) {
            // Clears only the picks; the applied range and the list stay as they are until the
            // next confirm.
            resetFilterDate();
        } else if (id == R.id.filter_shade) {
            // Tapping the shade closes the panel without applying the picks.
            if (!ViewClickUtils.isFastClick()) {
                tvFilter.setTextColor(Color.parseColor("#999999"));
                ivFilter.setImageResource(R.mipmap.arrow_point_to_down);
                mIsExpand = false;
                collapse();
            }
        }
    }

    private void resetFilterDate() {
        sDate = null;
        eDate = null;
        tvStartTime.setText("");
        tvEndTime.setText("");
    }

    public void collapse() {
        // clearAnimation stops any expand or collapse still running before the new one starts.
        filterLayout.clearAnimation();
        filterLayout.startAnimation(mCollapseAnimation);
    }

    public void expand()//清除动画后再执行
    {
        filterLayout.clearAnimation();
        filterLayout.startAnimation(mExpandAnimation);
    }

    /**
     * The host activity calls this on back. A visible panel is collapsed; otherwise back goes to
     * the activity's default handling.
     */
    public void onKeyDown() {
        if (filterLayout.getVisibility() == View.VISIBLE) {
            collapse();
        } else {
            mContext.onBackPressed();
        }
    }

}
