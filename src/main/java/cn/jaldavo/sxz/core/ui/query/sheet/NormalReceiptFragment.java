/*
 * Shows the current user's uploaded receipts for a date range as a paged list of 20 rows per page.
 * Paging state is held in pageNum, startDate and endDate. getData sends these to the server, and
 * its callback adds the page to sheets, the list the adapter was built on, clearing it first for a
 * first page. The range starts as today and is changed through a time pop-up, which resets paging
 * before fetching. Load-more advances pageNum, and a failed step rolls it back so the same page
 * can be retried.
 */
package cn.jaldavo.sxz.core.ui.query.sheet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnLoadMoreListener;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.utils.CommonTimeUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.BottomSheet;
import cn.jaldavo.sxz.core.bean.BottomSheetQuery;
import cn.jaldavo.sxz.core.engine.service.BottomSheetApi;
import cn.jaldavo.sxz.core.view.RangeTimeView;
import cn.jaldavo.sxz.core.view.pop.BottomSheetSelectTimePop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 一般签收
 */

public class NormalReceiptFragment extends BaseFragment {
    private LinearLayout llData;
    private TextView tvSelectTime;
    private RecyclerView rv;
    private LinearLayout llEmpty;
    private SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter<BottomSheet, BaseViewHolder> adapter;
    private User user = LoginUserManager.getInstance().getUser();
    /**
     * Page to request next, counted from 1; it only rises above 1 through load-more.
     */
    private int pageNum = 1;
    /**
     * Date part of a formatted time, sent to the server as a string; equal to endDate for a single
     * day.
     */
    private String startDate;
    private String endDate;
    private BottomSheetSelectTimePop pop;
    private List<BottomSheet> sheets = new ArrayList<>();

    public static NormalReceiptFragment newInstance() {
        return new NormalReceiptFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_normal_receipt;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initTime writes to tvSelectTime, so the views must already be assigned; initRv must run
        // before getData because the callback notifies adapter.
        initTime();
        initRv();
        getData();
    }

    private void initTime() {
        long startTime = System.currentTimeMillis();
        // Keeps only the text before the first space of the formatted time, which makes start and
        // end both today.
        startDate = CommonTimeUtils.getStringDate(startTime).split(" ")[0];
        endDate = startDate;
        tvSelectTime.setText("今天");
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<BottomSheet, BaseViewHolder>(R.layout.item_signing_receipt_fragment, sheets) {
            @Override
            protected void convert(BaseViewHolder helper, final BottomSheet item) {
                TextView tvDay = (TextView) helper.getView(R.id.tvDay);
                tvDay.setVisibility(View.GONE);
                HCommonLinearLayout hcl = (HCommonLinearLayout) helper.getView(R.id.HCLBillNoAndTime);
                hcl.setDesText(item.getWaybillNumber());
                hcl.setContentText(TimeUtil.getStringByFormat(item.getCreateTime(), "MM-dd HH:mm"));

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BottomSheetDetailActivity.class);
                        intent.putExtra(BottomSheetDetailActivity.WAY_BILL_NO, item.getWaybillNumber());
                        intent.putExtra(BottomSheetDetailActivity.PIC_URL, item.getPath());
                        startActivity(intent);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }

    private void getData() {
        HashMap<String, Object> body = new HashMap<>();
        // Captured so onFinish can tell whether pageNum still points at the page this call asked
        // for.
        final int requestedPage = pageNum;
        body.put("pageNum", pageNum);
        body.put("pageSize", 20);
        body.put("siteCode", user.getCompanyCode());
        body.put("employeeCode", user.getCode());
        body.put("startDate", startDate);
        body.put("endDate", endDate);

        Call<HttpResult<BottomSheetQuery>> call = ApiFactory.getApiService(BottomSheetApi.class).getBottomSheet(body);
        HttpManager.getInstance().execute(
                call,
                getRequestId(),
                new StoResultCallBack<BottomSheetQuery>() {
                    private boolean succeeded;

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.finishLoadMore();
                        // For example, load-more raises pageNum to 3 and the request fails, so
                        // pageNum is set back to 2 and the next load-more asks for 3 again. Page 1
                        // is never rolled back. If a range change has meanwhile reset pageNum to
                        // 1, the mismatch leaves it alone.
                        if (!succeeded && requestedPage > 1 && pageNum == requestedPage) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void success(BottomSheetQuery data) {
                        succeeded = true;
                        if (data != null) {
                            // A first page replaces the old rows so that a new range does not mix
                            // with the previous results.
                            if (data.isFirstPage) {
                                sheets.clear();
                            }
                            if (data.list != null) {
                                sheets.addAll(data.list);
                            }
                            if (!data.hasNextPage) {
                                // Stops further load-more; picking or resetting a range turns it
                                // back on.
                                refreshLayout.setNoMoreData(true);
                            }
                            // 总数只在第一页时追加到时间标签后
                            if (data.isFirstPage) {
                                // The total is appended once per range, so a label for a range
                                // holding 35 receipts gains "(35)", and later pages do not repeat
                                // it.
                                tvSelectTime.setText(tvSelectTime.getText().toString() + "(" + data.total + ")");
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Visibility follows all of sheets rather than this page, so an empty
                        // later page keeps earlier rows on screen.
                        llData.setVisibility(sheets.isEmpty() ? View.GONE : View.VISIBLE);
                        llEmpty.setVisibility(sheets.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        llData = view.findViewById(R.id.ll_data);
        tvSelectTime = view.findViewById(R.id.tv_select_time);
        rv = view.findViewById(R.id.rv);
        llEmpty = view.findViewById(R.id.ll_empty);
        refreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    public void setListener() {
        tvSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up is built on the first tap and reused afterwards.
                if (pop == null) {
                    pop = new BottomSheetSelectTimePop(getContext(), new RangeTimeView.OnCheckedListener() {
                        @Override
                        public void onCheck(String content, long[] values) {
                            tvSelectTime.setText(content);
                            // values holds the start and end times in milliseconds, each cut to
                            // its date part as initTime does.
                            startDate = CommonTimeUtils.getStringDate(values[0]).split(" ")[0];
                            endDate = CommonTimeUtils.getStringDate(values[1]).split(" ")[0];
                            // A new range starts again from page 1 and re-enables load-more, since
                            // the previous range may have reached its end.
                            pageNum = 1;
                            refreshLayout.setNoMoreData(false);
                            getData();
                        }

                        @Override
                        public void reset() {
                            initTime();
                            pageNum = 1;
                            refreshLayout.setNoMoreData(false);
                            getData();
                        }
                    });
                }
                pop.showAsDropDown(tvSelectTime);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances first so getData asks for the next page; onFinish undoes this if the
                // request fails.
                pageNum++;
                getData();
            }
        });
    }
}
