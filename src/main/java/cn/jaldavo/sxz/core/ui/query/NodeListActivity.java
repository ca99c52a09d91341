/*
 * Lists sites returned by the searchOrganize call one page at a time and opens the detail screen
 * for a tapped site. init reads cityId and districtId from the intent and loads the first page.
 * Pull-to-refresh resets pageNum to 1, load-more advances it, and both then run getOrganize. The
 * shared pageNum decides in the success callback whether a page replaces or extends the list, and
 * the failure callbacks undo a load-more's increment.
 */
package cn.jaldavo.sxz.core.ui.query;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrganizeRes;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * 网点列表
 */
@Route(path = "/sto/exceed_delivery/site_list")
public class NodeListActivity extends SxzCoreThemeActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<OrganizeRes.OrganizeList, BaseViewHolder> adapter;
    /**
     * Current page, starting at 1; a value of 1 makes success replace the list instead of
     * appending to it.
     */
    private int pageNum = 1;
    /**
     * Sent to the server as the page size, and also used as the threshold for deciding whether
     * more pages may exist.
     */
    private int pageSize = 20;
    private String cityId = "";
    private String districtId;
    /**
     * Sent with every request; nothing on this screen changes it.
     */
    private int distanceRange = 3000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_node_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        cityId = getIntent().getStringExtra("cityId");
        districtId = getIntent().getStringExtra("districtId");
        initRefreshLayout();
        initRecyclerView();
        getOrganize();
    }

    private void getOrganize() {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // City and district filters are sent only when the intent supplied a non-empty value.
        if (!TextUtils.isEmpty(cityId)) {
            params.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(districtId)) {
            params.put("districtId", districtId);
        }
        params.put("distanceRange", distanceRange);
        Call<HttpResult<OrganizeRes>> call = ApiFactory.getApiService(HomeApi.class).searchOrganize(params);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<OrganizeRes>(new CommonLoadingDialog(this)) {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                // Undoing the increment from onLoadMore makes the next load-more ask for the same
                // page again. For example, a failed request for page 3 leaves pageNum at 2, and
                // the next load-more requests page 3 once more. Both finish calls are made because
                // the failure may come from either a refresh or a load-more.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A network error comes here instead, and is handled the same way.
                super.onFailure(code, msg);
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void success(OrganizeRes data) {
                // The refresh is finished on every success; load-more is finished below, depending
                // on how full the page was.
                refreshLayout.finishRefresh();
                if (data != null) {
                    if (pageNum == 1) {
                        adapter.setNewData(data.getList());
                    } else {
                        adapter.addData(data.getList());
                    }
                    // A full page means more may follow. With pageSize 20, a page of 20 keeps
                    // load-more enabled, while 12 items or a null list end it.
                    if (data.getList() != null && data.getList().size() >= pageSize) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A null body is treated as the end of the list and leaves the current items
                    // in place.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getOrganize();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                // Clears any end-of-list state set by an earlier short page, so load-more works
                // again after the refresh.
                refreshlayout.setNoMoreData(false);
                getOrganize();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(4)));
        adapter = new BaseQuickAdapter<OrganizeRes.OrganizeList, BaseViewHolder>(R.layout.item_nodelist, null) {
            @Override
            protected void convert(BaseViewHolder helper, OrganizeRes.OrganizeList item) {
                helper.setText(R.id.tv_fullName, item.getFullName());
                helper.setText(R.id.tv_phone, item.getOuterPhone());
                helper.setText(R.id.tv_address, item.getAddress());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(getContext(), R.layout.no_view_data_layout, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped site is passed as a Parcelable under "data", the route and key that
                // QueryResultsActivity reads.
                Router.getInstance().build("/sto/exceed_delivery/site_detail").paramParcelable("data", (OrganizeRes.OrganizeList) adapter.getItem(position)).route();
            }
        });
    }
}
