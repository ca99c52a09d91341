/*
 * Shows one paged list of messages for the logged-in user, filtered by the type string passed
 * through newInstance. init creates the shared row list and reads the user, then initDataView
 * wires up the adapter and the refresh layout and starts an automatic refresh. Refresh and
 * load-more both go through getViewData. Its success path picks refresh or load from the current
 * pageNum field, and every outcome ends the refresh layout's animation. Tapping a row opens the
 * detail screen with that message's ID.
 */
package cn.jaldavo.sxz.core.ui.user.message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.MsgInfoBean;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.user.BaseFragmentBridge;
import cn.jaldavo.sxz.core.ui.user.tools.ConstUtils;
import cn.jaldavo.sxz.core.utils.DateUtils;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MessageBoardFragment extends BaseFragmentBridge {

    private BaseQuickAdapter<MsgInfoBean, BaseViewHolder> mAdapter;

    RecyclerView dataView;
    SmartRefreshLayout refreshLayout;
    /**
     * The page being requested, starting at 1. pageSize is the page length and is also the
     * threshold that detects the last page.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private String type;
    /**
     * This is the same list object the adapter renders, so rows change only by mutating it and
     * then notifying the adapter.
     */
    private List<MsgInfoBean> mData;
    private User user;

    private void getViewData(int pageNum, int pageSize) {
        // With no logged-in user, no request is sent and neither finish call is made.
        if (user == null) {
            return;
        }
        // The parameters shadow the fields. The request sends the type, the user's company ID and
        // user ID, an empty string, and the page asked for.
        Call viewCall = ApiFactory.getApiService(UserApi.class).getMsgInfoByType("shenxingzheApp", type, user.getCompanyId(), user.getId(), "", pageNum, pageSize);

        HttpManager.getInstance().execute(viewCall, getRequestId(), new StoResultCallBack<List<MsgInfoBean>>() {
            @Override
            public void onFailure(int errCode, String e) {
                // Rolls the field back one page only if this failed request was for a page above 1
                // and the field still holds that page; for example, a failed page 3 sets it back
                // to 2.
                if (pageNum > 1 && MessageBoardFragment.this.pageNum == pageNum) {
                    MessageBoardFragment.this.pageNum = pageNum - 1;
                }
                // The view may be gone by the time the callback runs. Both finish calls are made
                // because the code does not track which gesture started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String errMsg, String msg) {
                if (pageNum > 1 && MessageBoardFragment.this.pageNum == pageNum) {
                    MessageBoardFragment.this.pageNum = pageNum - 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void success(List<MsgInfoBean> data) {
                getViewDataSucess(data);
            }
        });
    }

    public void getViewDataSucess(List<MsgInfoBean> data) {
        // A null layout means the view is gone, so the result is dropped.
        if (refreshLayout == null) {
            return;
        }
        // The choice comes from the field, not from the page number the request carried.
        if (pageNum == 1) {
            refresh(data);
        } else {
            load(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void load(List<MsgInfoBean> tData) {
        // A short page ends loading for good: with pageSize 20, a page of 13 rows is appended and
        // no-more-data is flagged. An empty or null page flags it without adding rows.
        if (tData != null && !tData.isEmpty()) {
            mData.addAll(tData);
            if (tData.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 刷新信息,用接口返回的第一页数据替换列表
     */
    public void refresh(List<MsgInfoBean> tData) {
        // The list is cleared first, so a null or empty first page leaves it empty and the empty
        // view showing.
        mData.clear();
        if (tData != null && !tData.isEmpty()) {
            mData.addAll(tData);
            if (tData.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        } else {
            refreshLayout.setNoMoreData(true);
        }
        refreshLayout.finishRefresh();
    }

    private void initDataView() {

        dataView.setLayoutManager(new LinearLayoutManager(mContext));
        // For type "1" every row gets a fixed tag text in tv_status; other types leave it blank.
        mAdapter = new BaseQuickAdapter<MsgInfoBean, BaseViewHolder>(R.layout.item_message_layout, mData) {
            @Override
            protected void convert(BaseViewHolder helper, MsgInfoBean item) {
                helper.setImageResource(R.id.iv_typeImg, ConstUtils.getMessageType(item.getMessageType()));
                helper.setText(R.id.tv_typeAndNo, item.getMessageType() + "（" + item.getBillCode() + "）");
                helper.setText(R.id.tv_status, "1".equals(type) ? "【由我发起】" : "");
                helper.setText(R.id.tv_wordsTime, DateUtils.formatDisplayTime2(item.getModifiedOn(), "yyyy-MM-dd HH:mm"));
                helper.setText(R.id.tv_wordsAlert, item.getDescribe());
            }
        };
        dataView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mData directly because mData is the adapter's own list.
            Router.getInstance().build("/sto/leave_message/detail").paramString(MessageDetailActivity.MESSAGE_ID, mData.get(position).getID()).route();

        });
        // The adapter is bound before setEmptyView, which inflates the empty layout into this
        // RecyclerView.
        mAdapter.bindToRecyclerView(dataView);
        mAdapter.setEmptyView(R.layout.message_empty_view, dataView);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 只有当前页已满时才请求下一页
                if (mData.size() != 0 && (mData.size() % pageSize == 0)) {
                    // The next page follows from the row count: 40 rows with pageSize 20 gives
                    // page 3. With 35 rows this line is never reached, and the else branch only
                    // stops the animation.
                    pageNum = mData.size() / pageSize + 1;
                    getViewData(pageNum, pageSize);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getViewData(pageNum, pageSize);
            }
        });
        // Triggers onRefresh, which loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // The key must match the one written in newInstance.
        type = bundle.getString("type");
    }

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        // mData and user are set before initDataView because the adapter takes mData, and the
        // automatic refresh it starts calls getViewData, which needs user.
        mData = new ArrayList<>();
        user = LoginUserManager.getInstance().getUser();
        initDataView();
    }

    public static MessageBoardFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MessageBoardFragment fragment = new MessageBoardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads page 1 without the pull animation, and the result replaces the list through refresh.
     */
    public void doRefresh() {
        pageNum = 1;
        getViewData(pageNum, pageSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.comm_refresh_layout;
    }

    @Override
    public void initView(View contentView) {
        dataView = contentView.findViewById(R.id.recyclerView);
        // initDataView depends on these two views being assigned here.
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
    }

}
