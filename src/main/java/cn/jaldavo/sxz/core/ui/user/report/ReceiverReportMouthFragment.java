/*
 * Shows a receiver report for a date range as one row per scan date, with pickup count and weight,
 * and opens a day's detail when a row is tapped. newInstance stores the range and an optional
 * total count, and handleArguments reads them. init disables refresh and load-more, builds the
 * list over mData, and makes a single request. The success callback appends rows, sums the weights
 * into the footer and, only when no count was passed, sums the counts too. init relies on the
 * views found by initView.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import cn.jaldavo.android.base.http.HttpResult;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.ReciverReportWInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ReceiverReportMouthFragment extends BaseFragmentBridge {

    private LinearLayout headLayout;
    private LinearLayout bottomLayout;
    private SmartRefreshLayout refreshLayout;
    private TextView tvTitle1, tvTitle2, tvTitle3, tvTotalCount, tvTotalCost;
    private RecyclerView dataView;

    private List<ReciverReportWInfo> mData;
    BaseQuickAdapter<ReciverReportWInfo, BaseViewHolder> mAdapter;

    private User user;
    private String startDate;
    private String endDate;
    /**
     * An empty string means no total was supplied, so the header total is computed from the
     * response instead.
     */
    private String count;


    /**
     * One unpaged request covers the whole range; a CommonLoadingDialog is passed to the callback.
     */
    private void getRecReportByMouth() {
        if (user == null) {
            return;
        }
        Call<HttpResult<List<ReciverReportWInfo>>> recReportByTime = ApiFactory.getApiService(UserApi.class).getRecReportByTime(user.getRealName(),
                user.getCompanyName(), startDate, endDate);
        HttpManager.getInstance().execute(recReportByTime, new StoResultCallBack<List<ReciverReportWInfo>>(new CommonLoadingDialog(mContext)) {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(List<ReciverReportWInfo> list) {
                if (list != null) {
                    // Rows are appended to the list the adapter was built over; this is the only
                    // request init makes, so the list starts empty.
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    // Weights are accumulated through BigDecimalUtils.add starting from 0.00, and
                    // the total is shown through Double's default string form.
                    Double sumWeight=0.00;
                    for (ReciverReportWInfo info:list){
                        sumWeight= BigDecimalUtils.add(sumWeight,info.getConsignweight());
                    }
                    tvTotalCost.setText("重量：" + sumWeight + "kg");

                    // When a count was supplied, the header keeps the value set in init; otherwise
                    // counts of 3 and 5 show as "揽件：8单".
                    if("".equals(count)){
                        int sumCount =0;
                        for(ReciverReportWInfo info:list){
                            sumCount =sumCount +info.getConsigncount();
                        }
                        tvTotalCount.setText("揽件：" + sumCount + "单");
                    }

                }
            }
        });

    }

    public static ReceiverReportMouthFragment newInstance(String startDate, String endDate, String counts) {
        Bundle bundle = new Bundle();
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        bundle.putString("count", counts);
        ReceiverReportMouthFragment fragment = new ReceiverReportMouthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ReceiverReportMouthFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_mouth_express;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // A missing start or end date gives null, while a missing count becomes an empty string.
        startDate = arguments.getString("startDate");
        endDate = arguments.getString("endDate");
        count = arguments.getString("count", "");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        user = LoginUserManager.getInstance().getUser();
        tvTitle2.setText("揽收量/单");
        tvTitle3.setText("重量/kg");
        // The list is filled once, so every pull gesture is turned off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        mData = new ArrayList<>();
        dataView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<ReciverReportWInfo, BaseViewHolder>(R.layout.item_arrow_view_layout2, mData) {
            @Override
            protected void convert(BaseViewHolder helper, ReciverReportWInfo item) {
                helper.setText(R.id.tv_date, item.getScandate());
                helper.setText(R.id.tv_count, item.getConsigncount() + "");
                helper.setText(R.id.tv_cost, item.getConsignweight() + "");
            }
        };
        dataView.setAdapter(mAdapter);
        // Passes the tapped row's date, count and weight as strings to the detail fragment, which
        // pages that day's waybills.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String date = mData.get(position).getScandate();
            String count = mData.get(position).getConsigncount() + "";
            String weight = mData.get(position).getConsignweight() + "";
            showFragment(ReceiverReportDetailFragment.newInstance(date, count, weight));
        });
        mAdapter.bindToRecyclerView(dataView);
        // The layout no_view_data_layout appears while mData is empty, including before the
        // response arrives.
        mAdapter.setEmptyView(R.layout.no_view_data_layout, dataView);

        // An empty count leaves the total blank until the response fills it in.
        tvTotalCount.setText("".equals(count) ? "" : "揽件：" + count + "单"); //数据总量
        getRecReportByMouth();
    }

    @Override
    public void initView(View rootView) {
        headLayout = rootView.findViewById(R.id.head_layout);
        tvTitle1 = rootView.findViewById(R.id.tv_title1);
        tvTitle2 = rootView.findViewById(R.id.tv_title2);
        tvTitle3 = rootView.findViewById(R.id.tv_title3);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        tvTotalCount = rootView.findViewById(R.id.tv_totalCount);
        tvTotalCost = rootView.findViewById(R.id.tv_totalCost);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        dataView = rootView.findViewById(R.id.dataView);

    }


}
