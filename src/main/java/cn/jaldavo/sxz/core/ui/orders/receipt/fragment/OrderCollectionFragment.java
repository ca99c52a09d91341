/*
 * Lists the logged-in user's orders twenty at a time with pull-to-refresh and load-more, lets the
 * user search by order number, totals the fees of checked orders, and routes the checked orders to
 * the Alipay scan screen. pageNum is shared state: refresh, the Done key, an empty search box and
 * a search reset it to 1, load-more raises it, and refreshData reads it to choose between
 * replacing and appending mList. Orders with status "已取消" are dropped from each non-empty page
 * before display. The adapter reports checkbox changes through calcPayMoney, which recomputes the
 * total and the receipt button's state.
 */
package cn.jaldavo.sxz.core.ui.orders.receipt.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderListBean;
import cn.jaldavo.sxz.core.bean.RespOrderListBean;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.ui.orders.receipt.adapter.OrderListAdapter;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.milavan.wireless.sdk.router.Router;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

public class OrderCollectionFragment extends BaseFragment implements TextView.OnEditorActionListener {

    EditText etSearch;
    ImageView ivScanGray;
    SmartRefreshLayout refreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout llBottom;
    TextView tvTotalPrice;
    TextView receiptsAction;

    private int pageNum = 1, pageSize = 20;
    private User loginUser = null;
    private OrderListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and appended in place and never
     * reassigned, so the adapter's reference stays the one being filled.
     */
    private List<RespOrderListBean> mList = new ArrayList<>();

    public OrderCollectionFragment() {
    }

    public static OrderCollectionFragment newInstance() {
        OrderCollectionFragment fragment = new OrderCollectionFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_collection;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both requests read the user code from this user, so getOrderList and queryOrderList
        // expect it to be set here first.
        loginUser = LoginUserManager.getInstance().getUser();

        initRecycler();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit: clearing the box reloads page 1 of the full list, while any
                // other text sends a search for that text, which also resets pageNum.
                if (TextUtils.isEmpty(s.toString())) {
                    pageNum = 1;
                    getOrderList();
                } else {
                    queryOrderList(s.toString());
                }
            }
        });

        etSearch.setOnEditorActionListener(this);

    }

    @Override
    public void initView(View rootView) {
        etSearch = rootView.findViewById(R.id.et_search);
        ivScanGray = rootView.findViewById(R.id.iv_scan_gray);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        llBottom = rootView.findViewById(R.id.ll_bottom);
        tvTotalPrice = rootView.findViewById(R.id.tvTotalPrice);
        receiptsAction = rootView.findViewById(R.id.receiptsAction);
    }

    @Override
    public void setListener() {

        receiptsAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes only the adapter's checked orders under the key "orders"; with none
                // checked it shows a warning and stays.
                if (mAdapter == null) {
                    return;
                }

                ArrayList<RespOrderListBean> checkedList = mAdapter.getCheckedList();
                if (checkedList == null || checkedList.isEmpty()) {
                    MyToastUtils.showWarnToast("你还未选择订单哦!");
                    return;
                }

                Router.getInstance().build("/sto/receivables/alipay/scan_self")
                        .paramParcelableArrayList("orders", checkedList)
                        .route();
            }
        });

    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's callback ignores the position and recomputes the whole total from mList.
        mAdapter = new OrderListAdapter(getContext(), mList, position -> calcPayMoney());
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page. Paging ends through the no-more-data flag set after
                // each load, which uses the page size before cancelled orders are removed.
                pageNum++;
                getOrderList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 so refreshData replaces the list instead of
                // appending.
                pageNum = 1;
                getOrderList();
            }
        });
    }

    /**
     * 订单列表
     */
    private void getOrderList() {
        // Requests page pageNum of size pageSize for the user's code with the fixed argument "0";
        // a null result or list leaves refreshData uncalled.
        String userCode = loginUser.getCode();
        Call call = ApiFactory.getApiService(BusinessApi.class).getOrderList(pageNum, pageSize, userCode, "0");
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<OrderListBean>() {

            @Override
            public void success(OrderListBean result) {
                if (result != null) {
                    List<RespOrderListBean> list = result.getList();
                    if (list != null) {
                        refreshData(list);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A network error gets no respCode; it is handled like a failed answer.
                onFailure(String.valueOf(code), msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A failed later page is requested again on the next load-more.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Both indicators are stopped because the failed call may have come from either a
                // refresh or a load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * 订单查询
     */
    private void queryOrderList(String orderNo) {
        // Setting pageNum to 1 makes refreshData treat the search result as a fresh first page
        // that replaces the list. The typed text goes as the order number with the fixed arguments
        // "0" and "1", and the reply is a plain list rather than a paged bean.
        pageNum = 1;
        String userCode = loginUser.getCode();
        Call call = ApiFactory.getApiService(BusinessApi.class).queryOrderList(userCode, orderNo, "0", "1");
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<List<RespOrderListBean>>() {
            @Override
            public void success(List<RespOrderListBean> list) {
                if (list != null) {
                    refreshData(list);
                }
            }
        });
    }

    /**
     * After either branch the adapter is notified and reset, and the total label goes back to
     * zero, since the rows it summed may have changed.
     */
    private void refreshData(List<RespOrderListBean> list) {
        if (pageNum == 1) {
            refresh(list);
        } else {
            load(list);
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mAdapter.reset();
            tvTotalPrice.setText(String.format("¥ %s", CommonUtils.getFormatterNum(0.0)));
        }
    }


    /**
     * Replaces mList with the first page. The no-more-data flag uses the size before cancelled
     * orders are removed: 20 rows with 3 cancelled show 17 rows yet still allow load-more, while
     * 15 rows stop it.
     */
    private void refresh(List<RespOrderListBean> list) {
        mList.clear();
        if (list == null || list.isEmpty()) {
            refreshLayout.setNoMoreData(true);
        } else {
            if (list.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
            removeCancelOrders(list);
            mList.addAll(list);
        }

        refreshLayout.finishRefresh();
    }

    /**
     * Appends a later page; a null list returns without finishing the load-more indicator, and an
     * empty list ends paging.
     */
    private void load(List<RespOrderListBean> list) {
        if (list == null) {
            return;
        }

        if (!list.isEmpty()) {
            // Taken before removal: 20 rows with 5 cancelled add 15 and keep load-more open, while
            // 12 rows end it.
            int size = list.size();
            removeCancelOrders(list);
            mList.addAll(list);

            if (size < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Changes the caller's list in place, removing through the iterator so the loop can delete
     * while walking.
     */
    private void removeCancelOrders(@NonNull List<RespOrderListBean> list) {
        if (list.isEmpty()) {
            return;
        }

        for (Iterator<RespOrderListBean> iterator = list.iterator(); iterator.hasNext(); ) {
            RespOrderListBean bean = iterator.next();
            if (TextUtils.equals(bean.getStatus(), "已取消")) {
                iterator.remove();
            }
        }
    }

    /**
     * Sums tranFee plus rewardPrice of each checked order in mList through BigDecimalUtils.add,
     * with empty or null strings counted as 0. For two checked orders with fees "5" and "2.5" and
     * no reward the total is 7.5 and the button is enabled; with nothing checked it shows 0 and is
     * disabled.
     */
    void calcPayMoney() {
        double totalPrice = 0f;
        for (RespOrderListBean bean : mList) {
            if (bean.isChecked()) {
                // 收货费
                double tranFee = !TextUtils.isEmpty(bean.getTranFee()) ? Double.parseDouble(bean.getTranFee()) : 0f;
                // 打赏
                double rewardPrice = !TextUtils.isEmpty(bean.getRewardPrice()) ? Double.parseDouble(bean.getRewardPrice()) : 0f;

                totalPrice = BigDecimalUtils.add(totalPrice, BigDecimalUtils.add(tranFee, rewardPrice));
            }
        }

        // Receipt needs a positive total, so checked orders whose fees are all zero still leave
        // the button disabled.
        if (totalPrice > 0) {
            receiptsAction.setEnabled(true);
        } else {
            receiptsAction.setEnabled(false);
        }

        tvTotalPrice.setText(String.format("¥ %s", CommonUtils.getFormatterNum(totalPrice)));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Done key reloads page 1 of the full list, not a search on the box's text; true is
        // returned for every action, so each editor action counts as handled.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                pageNum = 1;
                getOrderList();
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks the refresh layout to refresh on each resume; the null check skips this while
        // refreshLayout is not yet bound.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }
}
