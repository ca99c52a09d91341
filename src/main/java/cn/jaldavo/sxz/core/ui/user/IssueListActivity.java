/*
 * Shows a paged list of help issues for one category and opens the tapped issue as HTML. init
 * reads the category from the intent, finds the views and builds the adapter. autoRefresh then
 * starts the first onRefresh, which calls doSearchData for page 1. A successful response goes
 * through getNewsDataSucess, which either replaces the list (refresh) or appends to it (load),
 * depending on the pageNum field. mData is the adapter's backing list, and every page is added to
 * it in place.
 */
package cn.jaldavo.sxz.core.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.HCommonLinearLayout;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.HelpLabelName;
import cn.jaldavo.sxz.core.bean.IssueInfo;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/sto/setting/biz_help")
public class IssueListActivity extends SxzCoreThemeActivity {
    /**
     * Intent extra key whose int value is one of the four category constants below; the same ints
     * are the ids in the labels built here.
     */
    public static final String ISSUE_ITEM = "issue_item";
    public static final int BUSINESS = 0;
    public static final int WALLET = 1;
    public static final int ACCOUNT_SECURITY = 2;
    public static final int OTHER = 3;


    /**
     * Builds a new list on each call with one label per category constant, in constant order,
     * using the same type keys that autoWriedParam picks from.
     */
    public static List<HelpLabelName> getHelpLabels() {
        List<HelpLabelName> labels = new ArrayList<>();
        labels.add(new HelpLabelName(BUSINESS, "业务相关 ", "business", "扫描、打印、拦截件"));
        labels.add(new HelpLabelName(WALLET, "钱包问题 ", "notecase", "充值提现、账单"));
        labels.add(new HelpLabelName(ACCOUNT_SECURITY, "账户安全 ", "security", "实名、密码修改"));
        labels.add(new HelpLabelName(OTHER, "其他问题", "others", "其他"));
        return labels;
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView dataView;
    /**
     * One-based page index of the last request; getNewsDataSucess reads this field to choose
     * between replacing and appending.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private BaseQuickAdapter<IssueInfo.ListBean, BaseViewHolder> mAdapter;
    /**
     * The same list instance is handed to the adapter, so refresh and load edit it in place and
     * then rely on notifyDataSetChanged.
     */
    private List<IssueInfo.ListBean> mData;

    /**
     * Category of the list being shown; its type key is sent as the filter on every page request.
     */
    HelpLabelName LabelName;

    private void autoWriedParam() {
        // A missing extra falls back to OTHER, and so does any value outside 0 to 2 through the
        // default branch, so this method always assigns LabelName.
        int issueItem = new BundleWarp(getIntent()).getInt(ISSUE_ITEM, OTHER);
        switch (issueItem) {
            case BUSINESS:
                LabelName = new HelpLabelName(BUSINESS, "业务相关 ", "business", "扫描、打印、拦截件");
                break;
            case WALLET:
                LabelName = new HelpLabelName(WALLET, "钱包问题 ", "notecase", "充值提现、账单");
                break;
            case ACCOUNT_SECURITY:
                LabelName = new HelpLabelName(ACCOUNT_SECURITY, "账户安全 ", "security", "实名、密码修改");
                break;
            default:
                LabelName = new HelpLabelName(OTHER, "其他问题 ", "others", "其他");
                break;
        }
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        dataView = (RecyclerView) findViewById(R.id.dataView);
    }

    private void initIssueAdapter() {
        mData = new ArrayList<>();
        dataView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<IssueInfo.ListBean, BaseViewHolder>(R.layout.item_arrow_view_layout, mData) {
            @Override
            protected void convert(BaseViewHolder helper, IssueInfo.ListBean item) {
                HCommonLinearLayout arrowItem = helper.getView(R.id.arrowItem);
                arrowItem.setDesText(item.getTitle());
            }
        };
        dataView.setAdapter(mAdapter);

        // Fast repeat taps are dropped. The title and content of the tapped row are passed to the
        // HTML screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ViewClickUtils.isFastClick()) return;
            Router.getInstance().build(UserTextRouter.SHOW_HTML)
                    .paramString(WebShowHtmlActivity.HTML_TITLE, ((IssueInfo.ListBean) adapter.getData().get(position)).getTitle())
                    .paramString(WebShowHtmlActivity.HTML_CONTENT, ((IssueInfo.ListBean) adapter.getData().get(position)).getContent())
                    .route();
        });

        mAdapter.bindToRecyclerView(dataView);
        // The empty layout is bound to dataView, which is why it must be set after
        // bindToRecyclerView. It shows whenever mData has no rows.
        mAdapter.setEmptyView(R.layout.no_view_data_layout, dataView);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page number comes from the row count, not a counter. For example, 40
                // rows with a page size of 20 gives page 3. A count that is not a multiple of 20,
                // such as 35, means the last page came back short, so no request is made.
                if (mData.size() != 0 && (mData.size() % pageSize == 0)) {
                    pageNum = mData.size() / pageSize + 1;
                    doSearchData(pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting pageNum to 1 makes getNewsDataSucess clear mData rather than append to
                // it.
                pageNum = 1;
                doSearchData(pageNum, pageSize);
            }
        });
        // Starts the first load through onRefresh. This only happens after LabelName, the views
        // and mData are set, because doSearchData and the result handlers depend on all three.
        refreshLayout.autoRefresh();
    }

    private void doSearchData(int pageNum, int pageSize) {
        // The parameters shadow the fields. The response handler reads the pageNum field, which
        // the listeners set before calling this method.
        if (LabelName == null) return;
        Call<HttpResult<IssueInfo>> issueList = ApiFactory.getApiService(UserApi.class)
                .getIssueList(pageNum, pageSize, LabelName.getType());
        HttpManager.getInstance().execute(issueList, new StoResultCallBack<IssueInfo>() {

            @Override
            public void onFailure(int code, String msg) {
                // Both failure overloads stop both spinners, because either a refresh or a
                // load-more may be pending.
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
            public void success(IssueInfo issueInfo) {
                // A null body or list leaves mData unchanged and only stops the spinners.
                if (issueInfo != null && issueInfo.getList() != null) {
                    getNewsDataSucess(issueInfo.getList());
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.comm_recyclerview_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        autoWriedParam();
        initView();
        initIssueAdapter();
    }

    public void getNewsDataSucess(List<IssueInfo.ListBean> list) {
        // Uses the pageNum field as it was when the request was sent; a page of 1 replaces the
        // list.
        if (pageNum == 1) {
            refresh(list);
        } else {
            load(list);
        }
        // Called after either branch, because both edit mData directly, bypassing the adapter's
        // own add methods.
        mAdapter.notifyDataSetChanged();

    }

    public void load(List<IssueInfo.ListBean> list) {
        if (list == null || list.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();

        } else {
            mData.addAll(list);
            // A page shorter than pageSize is treated as the last page, so load-more is disabled.
            if (list.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    public void refresh(List<IssueInfo.ListBean> list) {
        if (refreshLayout == null) {
            return;
        }
        // The old rows are cleared before the empty check, so an empty first page leaves the list
        // empty and shows the empty view.
        mData.clear();
        if (list == null || list.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        } else {
            mData.addAll(list);
            // For example, 20 rows keeps load-more enabled, while 19 rows sets no-more-data.
            if (list.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }

        }
        refreshLayout.finishRefresh();
    }
}
