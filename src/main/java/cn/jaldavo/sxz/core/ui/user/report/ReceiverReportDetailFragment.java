/*
 * Shows one day's receiver report as a paged list of waybill rows, each with a scan date, waybill
 * number and weight, and opens a waybill's track page when a row with a number is tapped.
 * newInstance packs date, count and weight into arguments, and handleArguments reads them back;
 * init then fills the header, builds the list and requests page 1. Pull-to-refresh and load-more
 * both call getViewData, whose success path goes to getDataSucess. getDataSucess uses the shared
 * pageNum to either replace or append to mData, the list the adapter displays. init relies on the
 * views found by initView and the values read by handleArguments.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import cn.jaldavo.android.base.http.HttpResult;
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
import cn.jaldavo.sxz.core.bean.ReciverReportDInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ReceiverReportDetailFragment extends BaseFragmentBridge {

    /**
     * Bundle keys written by newInstance and read back in handleArguments; they must match on both
     * sides.
     */
    public static final String REPORT_DATE = "report_date";
    public static final String REPORT_COUNT = "report_count";
    public static final String REPORT_WEIGHT = "report_weight";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView dataView;

    private TextView tvTotalCount, tvTotalCost;
    private TextView tvLabel1, tvLabel2, tvLabel3;

    private List<ReciverReportDInfo> mData;

    BaseQuickAdapter<ReciverReportDInfo, BaseViewHolder> mAdapter;

    /**
     * Page numbers start at 1; getDataSucess treats page 1 as a full replace and any later page as
     * an append.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Stays null when no user is logged in, and getViewData then sends nothing.
     */
    User user;

    /**
     * Only date goes into the request; count and weight are only shown in the header.
     */
    String date;
    String count;
    String weight;

    public ReceiverReportDetailFragment() {
    }

    private void initReportRecycler() {
        dataView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over the mData list object itself, so refresh and load mutate that
        // same list rather than replacing it, then notify the adapter.
        mAdapter = new BaseQuickAdapter<ReciverReportDInfo, BaseViewHolder>(R.layout.item_arrow_view_layout2, mData) {
            @Override
            protected void convert(BaseViewHolder helper, ReciverReportDInfo item) {
                helper.setText(R.id.tv_date, item.getScandate());
                // The middle column shows the waybill number here, and the last column the weight.
                helper.setText(R.id.tv_count, item.getWayBillNo());
                helper.setText(R.id.tv_cost, item.getWeight());
            }
        };
        dataView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转到运单轨迹页面
            if (!TextUtils.isEmpty(mData.get(position).getWayBillNo())) {
                Router.getInstance().build("/sto/waybill/track").paramString("waybillNo", mData.get(position).getWayBillNo()).route();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A loaded count that is zero or not a multiple of pageSize means the last page
                // came back short, so there is nothing more to fetch; with pageSize 10, 25 rows
                // stop here, while 20 rows go on to request page 20/10+1 = 3.
                if (mData.size() == 0 || mData.size() % pageSize != 0) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                pageNum = mData.size() / pageSize + 1;
                getViewData(pageNum, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getDataSucess clear the list instead of appending.
                pageNum = 1;
                getViewData(pageNum, pageSize);
            }
        });
    }

    public static ReceiverReportDetailFragment newInstance(String date, String count, String weight) {
        Bundle bundle = new Bundle();
        bundle.putString(REPORT_DATE, date);
        bundle.putString(REPORT_COUNT, count);
        bundle.putString(REPORT_WEIGHT, weight);
        ReceiverReportDetailFragment fragment = new ReceiverReportDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * pageNum is set before each request, so the branch follows whichever request was made last.
     */
    public void getDataSucess(List<ReciverReportDInfo> list) {
        if (pageNum == 1) {
            refresh(list);
        } else {
            load(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_mouth_express;
    }

    /**
     * Page number and size are sent as decimal strings, for example "2" and "10".
     */
    public void getViewData(int pageNo, int pageSize) {
        if (user == null) {
            return;
        }
        Call<HttpResult<List<ReciverReportDInfo>>> recReportByDay = ApiFactory.getApiService(UserApi.class).getRecReportByDay(user.getRealName(),
                user.getCompanyName(), date, pageNo + "", pageSize + "");
        HttpManager.getInstance().execute(recReportByDay, getRequestId(), new StoResultCallBack<List<ReciverReportDInfo>>() {
            // Either a refresh or a load-more may be in progress, so both failure overloads stop
            // both indicators.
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

            @Override
            public void success(List<ReciverReportDInfo> list) {
                // A null list is dropped without touching the data; refreshing and loading stop.
                if (list != null) {
                    getDataSucess(list);
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void handleArguments(Bundle bundle) {
        // A missing key gives an empty string rather than null.
        date = bundle.getString(REPORT_DATE, "");
        count = bundle.getString(REPORT_COUNT, "");
        weight = bundle.getString(REPORT_WEIGHT, "");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init(Bundle arguments) {
        super.init(arguments);
        // count is shown as passed in, while weight is formatted through
        // BigDecimalUtils.formatMicrometer.
        tvTotalCount.setText("数量：" + count); //数据总量
        tvTotalCost.setText("扣款：" + BigDecimalUtils.formatMicrometer(weight));
        // The list must exist before initReportRecycler hands it to the adapter and before the
        // first response arrives.
        mData = new ArrayList<>();
        user = LoginUserManager.getInstance().getUser();
        initReportRecycler();
        getViewData(pageNum, pageSize);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View rootView) {
        tvTotalCount = rootView.findViewById(R.id.tv_totalCount);
        tvTotalCost = rootView.findViewById(R.id.tv_totalCost);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        dataView = rootView.findViewById(R.id.dataView);
        tvLabel1 = rootView.findViewById(R.id.tv_title1);
        tvLabel2 = rootView.findViewById(R.id.tv_title2);
        tvLabel3 = rootView.findViewById(R.id.tv_title3);
        tvLabel1.setText("时间");
        tvLabel2.setText("运单号");
        tvLabel3.setText("重量/kg");

    }

    /**
     * Appends a later page; with pageSize 10, a page of 7 rows or an empty page marks the end, and
     * a full page of 10 leaves load-more open.
     */
    public void load(List<ReciverReportDInfo> list) {
        if (!list.isEmpty()) {
            mData.addAll(list);
            if (list.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();

            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Replaces the contents of mData in place; setNoMoreData(false) after a full page re-enables
     * load-more if an earlier page had marked the end.
     */
    public void refresh(List<ReciverReportDInfo> list) {
        mData.clear();
        mData.addAll(list);
        if (!list.isEmpty()) {
            if (list.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        } else {
            refreshLayout.setNoMoreData(true);
        }
        refreshLayout.finishRefresh();
    }
}
