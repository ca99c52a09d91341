/*
 * Shows one day's list of signed-for waybills for the logged-in user, fetched page by page into a
 * pull-to-refresh list. newInstance packs the day and a sign count into arguments, and
 * handleArguments reads them back. init sets the header, creates mData, wires the adapter and
 * refresh listeners, then requests page 1. Each response reaches getDataSucess, which uses the
 * pageNum field to choose between refresh (replace the rows) and load (append them) before
 * redrawing. Tapping a row with a shipment number opens the waybill tracking route.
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
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.SendReportByDayInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

public class SendReportDetailFragment extends BaseFragmentBridge {
    /**
     * Argument keys shared by newInstance when writing the bundle and handleArguments when reading
     * it.
     */
    public static final String REPORT_DATE = "report_date";
    public static final String REPORT_SIGN_COUNT = "report_sign_count";
    private TitleLayout titleLayout;
    private TextView tvTotalCount;
    private TextView tvTotalCost;
    private TextView tvLabel1;
    private TextView tvLabel3;
    private TextView tvLabel2;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView dataView;
    BaseQuickAdapter<SendReportByDayInfo.ListBean, BaseViewHolder> mAdapter;
    private List<SendReportByDayInfo.ListBean> mData;
    /**
     * Page most recently requested; getDataSucess reads it to tell a first page from an appended
     * one, so it must be set before each getViewData call.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    String date;
    String signCount;
    User user;

    public SendReportDetailFragment() {
    }

    private void initReportRecycler() {
        dataView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows come from mData, which getDataSucess mutates before calling notifyDataSetChanged;
        // the shared row layout shows the shipment number first and the account date last, with
        // the middle count view hidden to match the header labels set in initView.
        mAdapter = new BaseQuickAdapter<SendReportByDayInfo.ListBean, BaseViewHolder>(R.layout.item_arrow_view_layout2, mData) {
            @Override
            protected void convert(BaseViewHolder helper, SendReportByDayInfo.ListBean item) {
                helper.setText(R.id.tv_date, item.getShipmentNo());
                helper.setText(R.id.tv_cost, item.getAccountDate());
                helper.getView(R.id.tv_count).setVisibility(View.GONE);
            }
        }

                ;
        dataView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row with an empty shipment number does nothing when tapped; otherwise the
                // number goes to the tracking route as waybillNo.
                if (!TextUtils.isEmpty(mData.get(position).getShipmentNo())) {
                    Router.getInstance().build("/sto/waybill/track").paramString("waybillNo", mData.get(position).getShipmentNo()).route();
                }

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // only request the next page when the loaded pages were full
                if (mData.size() != 0 && mData.size() % pageSize == 0) {
                    // The next page is derived from the rows already held: with 20 rows and
                    // pageSize 10, 20 % 10 is 0, so page 3 is requested; with 15 rows, or none,
                    // the else branch only closes the indicator.
                    pageNum = mData.size() / pageSize + 1;

                    getViewData(pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pulling down restarts from page 1, which makes getDataSucess replace rather than
                // append the list.
                pageNum = 1;
                getViewData(pageNum, pageSize);
            }
        });
    }


    public static SendReportDetailFragment newInstance(String date, String signCount) {
        Bundle args = new Bundle();
        args.putString(REPORT_DATE, date);
        args.putString(REPORT_SIGN_COUNT, signCount);
        SendReportDetailFragment fragment = new SendReportDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks the branch by the pageNum field rather than by the request that produced the rows,
     * then redraws the whole list once mData has been updated.
     */
    public void getDataSucess(List<SendReportByDayInfo.ListBean> datas) {
        if (pageNum == 1) {
            refresh(datas);
        } else {
            load(datas);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_report_mouth_express;
    }

    public void getViewData(int pageNum, int pageSize) {
        if (user == null) {
            return;
        }

        // beginDate and endDate both carry the single date from the arguments; page and rows carry
        // the paging values as strings.
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("beginDate", date);
        map.put("endDate", date);
        map.put("postmanCode", user.getCode());
        map.put("feeCode", "030201");
        map.put("page", pageNum + "");
        map.put("rows", pageSize + "");
        Call<HttpResult<SendReportByDayInfo>> call = ApiFactory.getApiService(UserApi.class).querySendReportByDay(map);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<SendReportByDayInfo>() {
            // Both failure forms only stop the refresh and load-more indicators, leaving the rows
            // already shown in place.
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
            public void success(SendReportByDayInfo result) {
                // A null body is handled like a failure: the indicators stop and the list is left
                // untouched.
                if (result != null) {
                    getDataSucess(result.getList());
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // Missing keys fall back to empty strings, so date and signCount are never null
        // afterwards.
        date = bundle.getString(REPORT_DATE, "");
        signCount = bundle.getString(REPORT_SIGN_COUNT, "");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The top total is hidden, and the second total shows the sign count passed in rather than
        // one computed from the rows.
        tvTotalCount.setVisibility(View.INVISIBLE);
        tvTotalCost.setText("签收：" + signCount + "单");
        // mData must exist before initReportRecycler builds the adapter and listeners over it, and
        // user must be set before the first getViewData, which returns without a request when no
        // user is logged in.
        mData = new ArrayList<SendReportByDayInfo.ListBean>();
        user = LoginUserManager.getInstance().getUser();
        initReportRecycler();

        getViewData(pageNum, pageSize);
    }

    @Override
    public void initView(View view) {
        titleLayout = view.findViewById(R.id.title_layout);
        tvTotalCount = view.findViewById(R.id.tv_totalCount);
        tvTotalCost = view.findViewById(R.id.tv_totalCost);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        dataView = view.findViewById(R.id.dataView);
        tvLabel1 = view.findViewById(R.id.tv_title1);
        tvLabel2 = view.findViewById(R.id.tv_title2);
        tvLabel3 = view.findViewById(R.id.tv_title3);
        tvLabel1.setText("运单号");
        tvLabel2.setVisibility(View.GONE);
        tvLabel3.setText("签收时间");
    }

    /**
     * An empty page, or one shorter than pageSize (for example 7 rows with pageSize 10), marks the
     * end and finishes load-more with no more data; a full page leaves load-more open.
     */
    public void load(List<SendReportByDayInfo.ListBean> response) {
        if (!response.isEmpty()) {
            mData.addAll(response);
            if (response.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * An empty or short first page disables further loading, and a full one re-enables it,
     * clearing a flag left by an earlier load; the refresh spinner is ended in every case.
     */
    public void refresh(List<SendReportByDayInfo.ListBean> response) {
        mData.clear();
        mData.addAll(response);
        if (!response.isEmpty()) {
            if (response.size() < pageSize) {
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
