/*
 * Fragment that lists per-waybill direct-subsidy entries for one date and one postman code, with
 * pull-to-refresh and paged load-more. newInstance stores the date, the totals and the postman
 * code as arguments, and handleArguments reads them back. initView finds the views and sets the
 * column labels. init writes the totals header into views found by initView, so initView must
 * already have run, then builds the list. The list's autoRefresh starts the first page request.
 * queryData asks for a single day, and getDataSucess replaces or appends rows by page before
 * telling the refresh layout whether more pages remain.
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
import cn.jaldavo.sxz.core.bean.DeliverySubsideDInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

public class DeliverySubsideDetailFragment extends BaseFragmentBridge {

    User user;

    public static final String REPORT_DATE = "report_date";
    public static final String REPORT_TOTAL_COUNT = "report_total_count";
    public static final String REPORT_TOTAL_WEIGHT = "report_total_weight";
    public static final String REPORT_POSTMAN_CODE = "report_postman_code";


    private TextView tvTotalCount;
    private TextView tvTotalCost;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView dataView;
    private TextView tvLabel1;
    private TextView tvLabel2;
    private TextView tvLabel3;

    /**
     * Sent as both beginDate and endDate, so every request covers just this one day.
     */
    String cDate;
    String totalCount;
    String totalWeight;
    String postmanCode;

    List<DeliverySubsideDInfo.ListBean> mData;
    /**
     * Page of the latest request. getDataSucess reads this field, not the queryData parameter, so
     * onRefresh and onLoadMore set it before querying.
     */
    private int pageNum = 1;
    /**
     * Also the full-page threshold: a page with fewer than 20 rows marks the end of the data.
     */
    private int pageSize = 20;

    BaseQuickAdapter<DeliverySubsideDInfo.ListBean, BaseViewHolder> mAdapter;
    WeakHashMap<String, String> parms;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_mouth_express;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // A missing key yields an empty string instead of null.
        cDate = arguments.getString(REPORT_DATE, "");
        totalCount = arguments.getString(REPORT_TOTAL_COUNT, "");
        totalWeight = arguments.getString(REPORT_TOTAL_WEIGHT, "");
        postmanCode = arguments.getString(REPORT_POSTMAN_CODE, "");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTotalCount.setText("直补数量：" + totalCount);
        // The amount line shows the value passed in as totalWeight.
        tvTotalCost.setText("直补金额：" + totalWeight);

        mData = new ArrayList<>();

        user = LoginUserManager.getInstance().getUser();

        initDataView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View view) {
        tvTotalCount = view.findViewById(R.id.tv_totalCount);
        tvTotalCost = view.findViewById(R.id.tv_totalCost);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        dataView = view.findViewById(R.id.dataView);
        tvLabel1 = view.findViewById(R.id.tv_title1);
        tvLabel2 = view.findViewById(R.id.tv_title2);
        tvLabel3 = view.findViewById(R.id.tv_title3);
        tvLabel1.setText("日期");
        tvLabel2.setText("运单号");
        tvLabel3.setText("直补金额/元");
    }



    private void initDataView() {
        // The adapter below is built over this list object, so later updates clear or add to it
        // rather than reassigning it.
        mData = new ArrayList<>();
        dataView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<DeliverySubsideDInfo.ListBean, BaseViewHolder>(R.layout.item_arrow_view_layout2, mData) {

            // The date cell keeps the text after the first hyphen and turns the remaining hyphens
            // into slashes. If there is no hyphen, indexOf returns -1 and the whole string is
            // kept. The arrow icon is hidden on every row.
            @Override
            protected void convert(@NonNull BaseViewHolder holder, DeliverySubsideDInfo.ListBean item) {
                // drop the year and show the date as MM/dd
                holder.setText(R.id.tv_date,
                        TextUtils.isEmpty(item.getAccountDate()) ? "" :
                                item.getAccountDate().substring(item.getAccountDate().indexOf("-") + 1, item.getAccountDate().length()).replace("-","/"));
                holder.setText(R.id.tv_count, item.getShipmentNo());
                holder.setText(R.id.tv_cost, item.getFee());
                holder.getView(R.id.iv_arrow).setVisibility(View.GONE);
            }
        };

        dataView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A next page is requested only when the rows fill whole pages. For example, 40
                // rows gives pageNum 40 / 20 + 1 = 3. With 35 rows, no request is made. With no
                // rows, the load-more indicator is ended at once.
                if (mData.size() != 0) {
                    if (mData.size() % pageSize == 0) {
                        pageNum = mData.size() / pageSize + 1;
                        queryData(pageNum, pageSize);
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, which makes getDataSucess replace the rows
                // instead of appending.
                pageNum = 1;
                queryData(pageNum, pageSize);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // Triggers onRefresh, which is how the first page is loaded.
        refreshLayout.autoRefresh();

    }

    /**
     * The parameters shadow the fields of the same names; the page and row counts are sent as
     * strings.
     */
    private void queryData(int pageNum, int pageSize) {
        parms = new WeakHashMap<>();
        parms.put("beginDate", cDate);
        parms.put("endDate", cDate);
        parms.put("postmanCode", postmanCode);
        parms.put("page", pageNum + "");
        parms.put("rows", pageSize + "");

        Call<HttpResult<DeliverySubsideDInfo>> call = ApiFactory.getApiService(UserApi.class).getDeliverySubsideDInfo(parms);
        HttpManager.getInstance().execute(call, getRequestId(),
                new StoResultCallBack<DeliverySubsideDInfo>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Both failure overloads end the refresh and load-more indicators,
                        // whichever one was running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void success(DeliverySubsideDInfo deliverySubsideDInfo) {
                        // A null body only stops the indicators and leaves the rows as they are. A
                        // body with a null list still goes to getDataSucess, where refresh clears
                        // the rows and load marks no more data.
                        if (deliverySubsideDInfo != null) {
                            getDataSucess(deliverySubsideDInfo.getList());
                        }else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 加载数据
     */
    public void getDataSucess(List<DeliverySubsideDInfo.ListBean> list) {
        // For example, after onLoadMore sets pageNum to 3, the rows are appended by load; on page
        // 1 they replace everything through refresh.
        if (this.pageNum == 1) {
            this.refresh(list);
        } else {
            this.load(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void load(List<DeliverySubsideDInfo.ListBean> list) {
        // An empty page ends loading. A short page, for example 12 rows against a page size of 20,
        // is appended and also marked as the last.
        if (list == null || list.isEmpty()) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            this.mData.addAll(list);
            if (list.size() < this.pageSize) {
                this.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                this.refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 初始化/刷新数据
     */
    public void refresh(List<DeliverySubsideDInfo.ListBean> list) {
        // Clearing first means a null or empty first page leaves the list empty. A full page of 20
        // sets no-more-data to false, which re-enables load-more after an earlier short result.
        this.mData.clear();
        if (list != null) {
            this.mData.addAll(list);
        }
        if (list == null || list.isEmpty()) {
            this.refreshLayout.setNoMoreData(true);
        } else {
            if (list.size() < this.pageSize) {
                this.refreshLayout.setNoMoreData(true);
            } else {
                this.refreshLayout.setNoMoreData(false);
            }
        }
        this.refreshLayout.finishRefresh();
    }

    /**
     * Puts the four values under the same keys that handleArguments reads back when the fragment
     * is set up.
     */
    public static DeliverySubsideDetailFragment newInstance(String cDate, String totalCount, String totalWeight, String postmanCode) {
        Bundle args = new Bundle();
        args.putString(DeliverySubsideDetailFragment.REPORT_DATE, cDate);
        args.putString(DeliverySubsideDetailFragment.REPORT_TOTAL_COUNT, totalCount);
        args.putString(DeliverySubsideDetailFragment.REPORT_TOTAL_WEIGHT, totalWeight);
        args.putString(DeliverySubsideDetailFragment.REPORT_POSTMAN_CODE, postmanCode);
        DeliverySubsideDetailFragment fragment = new DeliverySubsideDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
