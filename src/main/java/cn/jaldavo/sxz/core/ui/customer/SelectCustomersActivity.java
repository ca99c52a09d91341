/*
 * Lists real-name customers that match a fuzzy search and returns the one the user taps to the
 * caller. init binds the views, builds an adapter over mList, wires pull-to-refresh, load-more and
 * a search-box watcher, then sends the first query. Every query goes through
 * fuzzyQueryRealAuthInfo, which sends pageNum, pageSize and the current search text. Its callback
 * passes the page to refreshData, which replaces or extends mList depending on pageNum. The
 * listeners and the callback share pageNum and mList, so a listener must set pageNum before it
 * calls the query.
 */
package cn.jaldavo.sxz.core.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespFuzzyQueryRealnameBean;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.ui.orders.handler.HandlerInputFilter;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 选择实名认证客户界面
 */
@Route(path = "/sto/client/choose")
public class SelectCustomersActivity extends SxzCoreThemeActivity {

    private TitleLayout tl;
    private ImageView ivSearch;
    private EditText et_condition;
    private LinearLayout llTop;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * This is the list the adapter is created with; refresh replaces its contents and load appends
     * to it.
     */
    private List<RespFuzzyQueryRealnameBean.ListBean> mList = null;
    private BaseQuickAdapter mAdapter = null;

    /**
     * pageNum is the 1-based page to request. pageSize is both the page size sent to the server
     * and the threshold that marks a short, final page.
     */
    private int pageNum = 1 , pageSize = 20 ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_customers;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        tl = (TitleLayout) findViewById(R.id.tl);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        et_condition = (EditText) findViewById(R.id.et_condition);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(1), CommonUtils.getColor(R.color.color_D8D8D8)));
        // Each row shows name and mobile. A tap returns the item under the extra key
        // "RespFuzzyQueryRealnameBean" with RESULT_OK and closes the screen.
        mAdapter = new BaseQuickAdapter<RespFuzzyQueryRealnameBean.ListBean, BaseViewHolder>(R.layout.item_select_customer_rcv, mList) {

            @Override
            protected void convert(BaseViewHolder helper, RespFuzzyQueryRealnameBean.ListBean item) {

                helper.setText(R.id.tvName,item.getName());
                helper.setText(R.id.tvMobile, item.getMobile());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("RespFuzzyQueryRealnameBean", item);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }

        };

        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested only when mList holds a whole multiple of pageSize,
                // that is when every page so far came back full. With 40 rows, pageNum goes from 2
                // to 3 and a query is sent; with 45 rows no query is sent.
                if (mList.size() % pageSize == 0) {
                    pageNum ++;
                    fuzzyQueryRealAuthInfo();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes refreshData replace the list instead of appending to
                // it.
                pageNum = 1;
                fuzzyQueryRealAuthInfo() ;

            }
        });

        // The first query asks for page 1 with the box still empty.
        fuzzyQueryRealAuthInfo();

        HandlerInputFilter.setEtFilter(et_condition, "", 20);
        // The watcher is added after the first query. Every later edit resets pageNum to 1 and
        // queries again with the new text.
        et_condition.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // a new search starts again from the first page
                pageNum = 1;
                fuzzyQueryRealAuthInfo();
            }
        });
    }

    private void fuzzyQueryRealAuthInfo() {
        // The text is read when the request is sent, so each request carries the box contents at
        // that moment.
        String lastQueryParam = et_condition.getText().toString();
        Call call = ApiFactory.getApiService(BusinessApi.class).fuzzyQueryRealAuthInfo(pageNum,pageSize,lastQueryParam);
        HttpManager.getInstance().execute(call, new StoResultCallBack<RespFuzzyQueryRealnameBean>() {

            @Override
            public void success(RespFuzzyQueryRealnameBean nameBean) {

                // A null body is treated as an empty page. On page 1 this clears the list; on a
                // later page it marks that there is no more data.
                if (nameBean != null) {
                    List<RespFuzzyQueryRealnameBean.ListBean> list = nameBean.getList();
                    refreshData(list);
                } else {
                    List<RespFuzzyQueryRealnameBean.ListBean> list = new ArrayList<>();
                    refreshData(list);
                }

            }
        });
    }

    /**
     * Appends a page of rows. A page shorter than pageSize, or an empty one, ends load-more with
     * no more data. With pageSize 20, 12 rows end paging, while 20 rows allow another load.
     */
    private void load(List<RespFuzzyQueryRealnameBean.ListBean> list) {
        if (!list.isEmpty()) {
            mList.addAll(list);

            if (list.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void refresh(List<RespFuzzyQueryRealnameBean.ListBean> list) {
        // Nothing happens if the refresh layout was never bound. Exceptions while the list is
        // swapped are only printed.
        if (refreshLayout == null) {
            return;
        }
        try {
            mList.clear();
            mList.addAll(list);

            // The no-more-data flag is reset on every refresh, so a full first page turns
            // load-more back on after an earlier short result.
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshData(List<RespFuzzyQueryRealnameBean.ListBean> list) {
        // The branch follows pageNum at the time the response arrives: page 1 replaces the list
        // and any later page appends to it.
        if (pageNum == 1) {
            refresh(list);
        } else {
            load(list);
        }

        // Both branches only edit mList, so this redraw is what shows the change.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
