/*
 * Shows one day's per-waybill deductions as a paged list with pull-to-refresh and load-more.
 * newInstance packs the date, count and gross into arguments, which handleArguments reads back.
 * initView binds the views and header labels, and init fills the totals header, then builds the
 * list, which requests page 1. Each response goes through getDataSucess. The pageNum field decides
 * whether the rows replace the list (refresh) or are appended (load).
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.FaceExpressDetailInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.DateUtils;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 运单扣款明细-【日】
 */
public class FaceExpDetailFragment extends BaseFragmentBridge {
    private RecyclerView dataView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Logged-in user read in init; its id scopes every page request.
     */
    User user;
    private static final String REPORT_COUNT = "report_count";
    private static final String REPORT_DATE = "report_date";
    private static final String REPORT_GROSS = "report_gross";

    /**
     * Argument values from newInstance; empty string when a key is absent.
     */
    String date;
    String count;
    String gross;
    /**
     * Backing list shared with the adapter, so it is mutated in place and never reassigned after
     * init.
     */
    private List<FaceExpressDetailInfo.ListBean> mData;
    BaseQuickAdapter<FaceExpressDetailInfo.ListBean, BaseViewHolder> mAdapter;
    private TextView tvTotalCount;
    private TextView tvTotalCost;
    private TextView tvLabel1;
    private TextView tvLabel2;
    private TextView tvLabel3;

    /**
     * Page to request next; also read by getDataSucess to choose between replacing and appending
     * rows.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_mouth_express;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        date = bundle.getString(REPORT_DATE, "");
        count = bundle.getString(REPORT_COUNT, "");
        gross = bundle.getString(REPORT_GROSS, "");
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTotalCount.setText("数量：" + count);
        tvTotalCost.setText("扣款：" + BigDecimalUtils.formatMicrometer(gross));
        mData = new ArrayList<>();
        // Must precede initReportRecycler, which fires the first request that dereferences user.
        user = LoginUserManager.getInstance().getUser();
        initReportRecycler();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View view) {
        super.initView(view);
        tvTotalCount = view.findViewById(R.id.tv_totalCount);
        tvTotalCost = view.findViewById(R.id.tv_totalCost);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        dataView = view.findViewById(R.id.dataView);
        tvLabel1 = view.findViewById(R.id.tv_title1);
        tvLabel2 = view.findViewById(R.id.tv_title2);
        tvLabel3 = view.findViewById(R.id.tv_title3);
        tvLabel1.setText("时间");
        tvLabel2.setText("运单号");
        tvLabel3.setText("扣款/元");
    }

    private void initReportRecycler() {
        dataView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<FaceExpressDetailInfo.ListBean, BaseViewHolder>(R.layout.item_arrow_view_layout2, mData) {
            @Override
            protected void convert(BaseViewHolder helper, FaceExpressDetailInfo.ListBean item) {
                // Shows only the hour and minute of the creation time; the amount is turned into a
                // string before formatting.
                helper.setText(R.id.tv_date, DateUtils.formatDateStr2Desc(item.getCreateTime(), "HH:mm"))
                        .setText(R.id.tv_count, item.getMailNo())
                        .setText(R.id.tv_cost, BigDecimalUtils.formatMicrometer(item.getTotalAmount() + ""));
            }
        };
        dataView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // Rows without a waybill number open nothing.
            if(!TextUtils.isEmpty(mData.get(position).getMailNo())) {
                Router.getInstance().build("/sto/waybill/track")
                        .paramString("waybillNo", mData.get(position).getMailNo())
                        .route();
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // An empty list means no page has loaded yet, so load-more stops at once until a
                // refresh fills it.
                if (mData.size() == 0) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                // Asks for the next page only when every loaded page was full. For example, 40
                // rows with pageSize 20 gives pageNum 3. With 45 rows no request is made.
                if (mData.size() % pageSize == 0) {
                    pageNum = mData.size() / pageSize + 1;
                    getFaceExpressData(pageNum, pageSize);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response replace the list rather than append to it.
                pageNum = 1;
                getFaceExpressData(pageNum, pageSize);
            }
        });
        // Initial page-1 load; pageNum is still 1 here.
        getFaceExpressData(pageNum, pageSize);
    }


    /**
     * Builds the fragment with its arguments under the same keys handleArguments reads.
     */
    public static FaceExpDetailFragment newInstance(String reportDate, String count, String gross) {
        Bundle bundle = new Bundle();
        bundle.putString(REPORT_DATE, reportDate);
        bundle.putString(REPORT_COUNT, count);
        bundle.putString(REPORT_GROSS, gross);
        FaceExpDetailFragment fragment = new FaceExpDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The parameters shadow the fields; the response handling reads the pageNum field, so callers
     * set it before calling.
     */
    public void getFaceExpressData(int pageNum, int pageSize) {
        UserApi userApi = ApiFactory.getApiService(UserApi.class);
        Call faceExpressDetail = userApi.getFaceExpressDay(pageNum, pageSize, user.getId(), date);
        HttpManager.getInstance().execute(faceExpressDetail, getRequestId(), new StoResultCallBack<FaceExpressDetailInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                // Both indicators are stopped because this callback cannot tell a refresh from a
                // load-more.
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

            @Override
            public void success(FaceExpressDetailInfo result) {
                // A null body yields no rows, so both indicators are stopped and the list is left
                // unchanged.
                if (result != null) {
                    getDataSucess(result.getList());
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public void getDataSucess(List<FaceExpressDetailInfo.ListBean> list) {
        if (pageNum == 1)
            refresh(list);
        else
            load(list);
        // The list is changed in place beforehand, so a full redraw picks up both replace and
        // append.
        mAdapter.notifyDataSetChanged();
    }

    public void refresh(List<FaceExpressDetailInfo.ListBean> list) {
        mData.clear();
        mData.addAll(list);
        if (!list.isEmpty()) {
            // A short first page means the end is reached. For example, 15 rows against pageSize
            // 20 disables load-more; exactly 20 keeps it on.
            if (list.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        } else {
            // An empty day turns load-more off entirely.
            refreshLayout.setNoMoreData(true);
        }
        refreshLayout.finishRefresh();
    }

    public void load(List<FaceExpressDetailInfo.ListBean> list) {
        // An empty later page adds nothing and just marks the end.
        if (!list.isEmpty()) {
            mData.addAll(list);
            // A partial page means the server has nothing further, so load-more is disabled.
            if (list.size() < pageSize) {
                //通知页面没有更多数据
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            //通知页面没有更多数据
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
