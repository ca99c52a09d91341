/*
 * Shows the logged-in user's signed-for totals per date over a date range, loaded by a single
 * request with pull-to-refresh and load-more switched off. newInstance stores the range and an
 * optional count, and handleArguments reads them back. init configures the shared list layout,
 * builds the adapter over mData and fires getSendReportByMouth. The response rows are appended to
 * mData and redrawn, and tapping a row opens SendReportDetailFragment for that row's date and
 * quantity. When no count was passed, the bottom total is summed from the returned rows instead.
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

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.SendReportBean;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import retrofit2.Call;

public class SendReportMouthFragment extends BaseFragmentBridge {
    private LinearLayout headLayout;
    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvTitle3;
    private LinearLayout bottomLayout;
    private TextView tvTotalCount;
    private TextView tvTotalCost;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView dataView;
    BaseQuickAdapter<SendReportBean.ListBean, BaseViewHolder> mAdapter;
    private List<SendReportBean.ListBean> mData;
    private User user;
    private String startDate;
    private String endDate;
    /**
     * Preset total shown at the bottom; an empty string means none was given, and the total is
     * then computed from the response.
     */
    private String count;

    private void getSendReportByMouth() {
        if (user == null) {
            return;
        }

        // Sends the stored range and user code with fixed extra filters; when no user is logged
        // in, the method returns before this point and no request is made.
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("beginDate", startDate);
        map.put("endDate", endDate);
        map.put("postmanCode", user.getCode());
        map.put("dateDms", "1");
        map.put("dataDms", "2");
        map.put("feeCodes", "030201");
        Call<HttpResult<SendReportBean>> call = ApiFactory.getApiService(UserApi.class).querySendReportByTime(map);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<SendReportBean>() {
            @Override
            public void success(SendReportBean result) {
                // Rows are added only when both the body and its list are present; otherwise
                // nothing changes.
                if (result != null && result.getList() != null) {
                    mData.addAll(result.getList());
                    mAdapter.notifyDataSetChanged();

                    // With no preset count, the total is summed over the returned rows, so
                    // quantities 3 and 5 give 8; otherwise the label set in init stays.
                    if ("".equals(count)) {
                        int quantity=0;
                        for (SendReportBean.ListBean bean: result.getList()) {
                            quantity+=bean.getQty();
                        }
                        tvTotalCount.setText("签收："+quantity+"单");
                    }
                }
            }
        });
    }

    public SendReportMouthFragment() {
    }

    public static SendReportMouthFragment newInstance(String startDate, String endDate, String count) {
        Bundle args = new Bundle();
        args.putString("startDate", startDate);
        args.putString("endDate", endDate);
        args.putString("count", count);
        SendReportMouthFragment fragment = new SendReportMouthFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send_report_mouth_express;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // The dates have no default and may be null when missing; count falls back to an empty
        // string, which init and the success callback both test for.
        startDate = bundle.getString("startDate");
        endDate = bundle.getString("endDate");
        count = bundle.getString("count", "");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        user = LoginUserManager.getInstance().getUser();

        tvTitle2.setVisibility(View.GONE);
        tvTotalCost.setVisibility(View.GONE);
        tvTitle3.setText("签收量/单");
        // Only one request is made, so paging and pull-to-refresh are turned off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        mData = new ArrayList<SendReportBean.ListBean>();
        dataView.setLayoutManager(new LinearLayoutManager(mContext));

        // Reuses the detail screen's row layout, with the date in the first column and the
        // quantity in the third; the middle view is hidden to match tvTitle2 being gone.
        mAdapter = new BaseQuickAdapter<SendReportBean.ListBean, BaseViewHolder>(R.layout.item_arrow_view_layout2, mData) {
            @Override
            protected void convert(BaseViewHolder helper, SendReportBean.ListBean item) {
                helper.setText(R.id.tv_date, item.getAccountDate());
                helper.setText(R.id.tv_cost, item.getQty() + "");
                helper.getView(R.id.tv_count).setVisibility(View.GONE);
            }
        };
        dataView.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The detail fragment receives the date with every hyphen removed and the row's
                // quantity as its sign count.
                String sendSignDate = mData.get(position).getAccountDate().replace("-", "");
                showFragment(SendReportDetailFragment.newInstance(sendSignDate, mData.get(position).getQty() + ""));
            }
        });

        // The empty view is attached to dataView and appears while mData has no rows.
        mAdapter.bindToRecyclerView(dataView);
        mAdapter.setEmptyView(R.layout.no_view_data_layout, dataView);
        // A preset count is shown at once; otherwise the label stays blank until the response has
        // been summed.
        tvTotalCount.setText("".equals(count)?"":"派件："+count+"单");
        getSendReportByMouth();
    }

    @Override
    public void initView(View view) {
        headLayout = view.findViewById(R.id.head_layout);
        tvTitle1 = view.findViewById(R.id.tv_title1);
        tvTitle2 = view.findViewById(R.id.tv_title2);
        tvTitle3 = view.findViewById(R.id.tv_title3);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        tvTotalCount = view.findViewById(R.id.tv_totalCount);
        tvTotalCost = view.findViewById(R.id.tv_totalCost);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        dataView = view.findViewById(R.id.dataView);
    }

}
