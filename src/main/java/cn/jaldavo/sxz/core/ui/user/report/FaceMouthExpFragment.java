/*
 * Shows a paged list of per-date counts and deductions for the logged-in user, in one of two modes
 * picked by the factory used. In mode 0 it queries one month by searchDate and shows footer totals
 * passed in as arguments. In mode 1 it queries a named or custom date range and takes the totals
 * from the response. Refresh, load-more and the first load all call getFaceExpressData. Its
 * callbacks funnel into getDataSucess, which reads the pageNum field to decide whether to replace
 * or append rows and how to close the refresh layout's spinners.
 */
package cn.jaldavo.sxz.core.ui.user.report;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.FaceExpressMInfo;
import cn.jaldavo.sxz.core.bean.FaceExpressQuickInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FaceMouthExpFragment extends BaseFragmentBridge {

    private LinearLayout headLayout;
    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvTitle3;

    private LinearLayout bottomLayout;
    private TextView tvTotalCount;
    private TextView tvTotalCost;


    private SmartRefreshLayout refreshLayout;
    private RecyclerView dataView;

    /**
     * Bound to mData, which is changed in place, so new rows appear only after
     * notifyDataSetChanged.
     */
    BaseQuickAdapter<FaceExpressMInfo.ListBean, BaseViewHolder> mAdapter;
    private List<FaceExpressMInfo.ListBean> mData;
    private String searchDate;
    private String type;
    private String startDate;
    private String endDate;
    private String account;
    private String gross;
    private User user;
    /**
     * The factories set this to 0 or 1; any other value makes getFaceExpressData send no request
     * at all.
     */
    private int searchType = -1;
    /**
     * One-based page index. getDataSucess also reads this field to choose replace or append, so it
     * must hold the page last requested.
     */
    private int pageNum = 1;
    /**
     * Serves as both the request size and the end-of-data threshold: a page with fewer than 20
     * rows stops further load-more.
     */
    private int pageSize = 20;

    public static FaceMouthExpFragment newInstance(String userId, String type, String startDate, String endDate) {
        FaceMouthExpFragment fragment = new FaceMouthExpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("type", type);
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        // Range mode: type names the range, and the dates may be empty strings when a named range
        // is used.
        bundle.putInt("searchType", 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Month mode: searchDate selects the month, and account and gross are totals already known,
     * which go straight into the footer.
     */
    public static FaceMouthExpFragment newInstance(String userId, String searchDate, String account, String gross, String type) {
        FaceMouthExpFragment fragment = new FaceMouthExpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("searchDate", searchDate);
        bundle.putString("account", account);
        bundle.putString("gross", gross);
        bundle.putInt("searchType", 0);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Each factory puts only its own keys, so the fields of the other mode stay null.
        searchType = arguments.getInt("searchType");
        type = arguments.getString("type");
        startDate = arguments.getString("startDate");
        endDate = arguments.getString("endDate");
        searchDate = arguments.getString("searchDate");
        account = arguments.getString("account");
        gross = arguments.getString("gross");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_mouth_express;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mData = new ArrayList<>();
        // Read once here; if no user is logged in, every request is skipped and the list keeps
        // showing the empty view.
        user = LoginUserManager.getInstance().getUser();

        dataView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<FaceExpressMInfo.ListBean, BaseViewHolder>(R.layout.item_arrow_view_layout2, mData) {
            @Override
            protected void convert(BaseViewHolder helper, FaceExpressMInfo.ListBean item) {
                helper.setText(R.id.tv_date, item.getDate());
                helper.setText(R.id.tv_count, item.getCount());
                helper.setText(R.id.tv_cost, item.getGross());
            }
        };
        dataView.setAdapter(mAdapter);
        // Taps for which ViewClickUtils.isFastClick returns true are ignored. Otherwise the tapped
        // row's date, count and gross are handed to FaceExpDetailFragment.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (!ViewClickUtils.isFastClick()) {
                showFragment(FaceExpDetailFragment.newInstance(mData.get(i).getDate(), mData.get(i).getCount(), mData.get(i).getGross()));
            }
        });
        mAdapter.bindToRecyclerView(dataView);
        mAdapter.setEmptyView(R.layout.no_view_data_layout, dataView);

        // Only mode 0 knows its totals up front; mode 1 fills the footer from the response
        // statistics in its success callback.
        if (searchType == 0) {
            tvTotalCount.setText("数量：" + account);
            tvTotalCost.setText("扣款：" + BigDecimalUtils.formatMicrometer(gross));
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int count = mData.size();
                // The next page is derived from the rows already held. For example, 40 rows gives
                // pageNum 3. A count of 0, or a partial count such as 45, means the last page was
                // short, so no request is sent and only the spinner is closed.
                if (count == 0 || count % pageSize != 0) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                pageNum = count / pageSize + 1;
                getFaceExpressData(pageNum, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getDataSucess replace mData instead of appending to it.
                pageNum = 1;
                getFaceExpressData(pageNum, pageSize);
            }
        });
        // The first load runs with pageNum 1, so its result goes through refresh().
        getFaceExpressData(pageNum, pageSize);
    }

    @Override
    public void initView(View rootView) {
        headLayout = (LinearLayout) rootView.findViewById(R.id.head_layout);
        tvTitle1 = (TextView) rootView.findViewById(R.id.tv_title1);
        tvTitle2 = (TextView) rootView.findViewById(R.id.tv_title2);
        tvTitle3 = (TextView) rootView.findViewById(R.id.tv_title3);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        tvTotalCount = (TextView) rootView.findViewById(R.id.tv_totalCount);
        tvTotalCost = (TextView) rootView.findViewById(R.id.tv_totalCost);

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        dataView = (RecyclerView) rootView.findViewById(R.id.dataView);


    }

    /**
     * The parameters shadow the fields of the same name. getDataSucess reads the field pageNum, so
     * callers set the field before calling.
     */
    public void getFaceExpressData(int pageNum, int pageSize) {
        if (user == null) {
            return;
        }
        if (searchType == 0) {
            Call call = ApiFactory.getApiService(UserApi.class).getFaceExpressMouth(pageNum, pageSize, user.getId(), searchDate);
            HttpManager.getInstance().execute(call, new StoResultCallBack<FaceExpressMInfo>() {
                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    // Both failure overloads close both spinners, because the request may have
                    // come from either a refresh or a load-more.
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
                public void success(FaceExpressMInfo data) {
                    if (data != null) {
                        // The list may be null; refresh and load treat null like an empty page.
                        getDataSucess(data.getList());
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        } else if (searchType == 1) {
            // The range query returns a different shape. Its rows are converted to
            // FaceExpressMInfo.ListBean so the adapter and paging code are shared with mode 0.
            Call call = ApiFactory.getApiService(UserApi.class).getFaceExpressQuick(pageNum, pageSize, user.getId(), type, startDate, endDate);
            HttpManager.getInstance().execute(call, new StoResultCallBack<FaceExpressQuickInfo>() {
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
                public void success(FaceExpressQuickInfo data) {
                    if (data != null) {
                        List<FaceExpressMInfo.ListBean> list = new ArrayList<>();
                        // A null page list becomes an empty list, which marks the end of the data.
                        if (data.getPageInfo().getList() != null) {
                            for (FaceExpressQuickInfo.PageInfoBean.ListBean m : data.getPageInfo().getList()) {
                                list.add(new FaceExpressMInfo.ListBean(m.getDate(), m.getCount(), m.getGross()));
                            }
                        }
                        getDataSucess(list);
                        // Statistics come with every page, so the footer is overwritten on each
                        // load.
                        if (data.getStatistics() != null) {
                            tvTotalCount.setText("数量：" + data.getStatistics().getCount());
                            tvTotalCost.setText("扣款：" + BigDecimalUtils.formatMicrometer(data.getStatistics().getGross()));
                        }
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }

    public void getDataSucess(List<FaceExpressMInfo.ListBean> list) {
        // The choice comes from the field, not from the page the response belongs to.
        if (pageNum == 1) {
            refresh(list);
        } else {
            load(list);
        }
        // Needed after both paths, since refresh and load only change mData.
        mAdapter.notifyDataSetChanged();
    }

    public void refresh(List<FaceExpressMInfo.ListBean> queryO) {
        mData.clear();
        if (queryO != null) {
            mData.addAll(queryO);
        }
        // An empty or short first page turns off load-more. For example, 12 rows with pageSize 20
        // sets no more data.
        if (queryO == null || queryO.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        } else if (queryO.size() < pageSize) {
            refreshLayout.setNoMoreData(true);
        }
        refreshLayout.finishRefresh();
    }

    public void load(List<FaceExpressMInfo.ListBean> queryO) {
        // A full page of 20 closes normally, so another load-more can fire. A short or empty page
        // closes with no more data.
        if (queryO != null && !queryO.isEmpty()) {
            mData.addAll(queryO);
            if (queryO.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
