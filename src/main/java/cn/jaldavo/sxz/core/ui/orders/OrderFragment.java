/*
 * Shows one tab of a paged order list, fetching pages from the server through
 * OrderHelper.getOrderList and filling an OrderAdapter inside a pull-to-refresh layout. The tab's
 * status and print status come from the arguments set in newInstance and are read in
 * handleArguments whenever the visibility hint changes. Filter choices arrive through onReqServer,
 * are turned into server codes and start a fresh load through refresh. Load-more bumps pageNum,
 * and a failed request rolls it back. Two selection modes on the adapter drive batch real-name and
 * batch print screens opened through Router.
 */
package cn.jaldavo.sxz.core.ui.orders;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.NewOrderRes;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.ui.adapter.OrderAdapter;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;
import cn.jaldavo.sxz.core.view.orderfilter.OnSearchListener;
import cn.jaldavo.sxz.core.view.orderfilter.OrderFilterView;

import com.milavan.wireless.sdk.router.Router;

import java.util.ArrayList;
import java.util.Date;

public class OrderFragment extends BaseFragment implements OnSearchListener {

    /**
     * Bundle keys written by newInstance and read back in handleArguments; NOTJUMP is the boolean
     * route parameter sent when opening order creation.
     */
    public static final String FILTER_PARAM = "filter_param";
    public static final String PRINT_STATUS = "printStatus";
    public static final String NOTJUMP = "notJump";
    /**
     * Status codes sent as the status request value. ALL is empty, so no status is sent; CANCEL
     * also hides the filter and bottom bar and skips the tab count update.
     */
    public static final String ALL = "";
    public static final String UNFINISHED = "0";
    public static final String FINISHED = "1";
    public static final String CANCEL = "2";
    private OrderFilterView filterView;
    private RecyclerView recyclerView;
    private LinearLayout empty;
    public OrderAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvRealName;
    private LinearLayout llAll;
    private LinearLayout llCancel;
    private LinearLayout llConfirm;
    private LinearLayout llCancelConfirm;
    private LinearLayout llRealName;
    private LinearLayout llAllPrint;
    private LinearLayout llCreateOrder;
    private LinearLayout llRm;
    private TextView tvRm;
    private LinearLayout llCreatePrint;
    private LinearLayout llBottom;
    private TextView tvAllPrint;
    private TextView tvCreateOrder;
    private TextView tvConfirm;
    private TextView tvCancel;
    private AppCompatCheckBox unRealName;
    private AppCompatCheckBox checkbox;


    /**
     * Request state that getOrderList sends on every call. The filter fields hold server codes
     * from the turn* methods, not display labels, and endTime starts as today's date, formatted
     * when the fragment object is created.
     */
    public String beginTime = "";
    public String endTime = TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd");
    /**
     * One-based page index: refresh sets it to 1, load-more increments it, and a failed later page
     * decrements it.
     */
    public int pageNum = 1;
    /**
     * Stays "0" until handleArguments replaces it with the argument value.
     */
    public String status = "0";
    private String printStatus = "0";
    private String payType = "";
    private String payTypeDaiShou = "";
    private String realNameStatus = "";
    private String payStatus = "";
    private String sortField = "";
    private String productType = "";
    /**
     * Last value passed to setUserVisibleHint; onAttach only loads data when it is true.
     */
    private boolean visible;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orders;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        filterView = rootView.findViewById(R.id.filterView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        empty = rootView.findViewById(R.id.empty);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        unRealName = rootView.findViewById(R.id.unRealName);
        checkbox = rootView.findViewById(R.id.checkbox);
        llAll = rootView.findViewById(R.id.ll_all);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        llCancel = rootView.findViewById(R.id.ll_cancel);
        tvRm = rootView.findViewById(R.id.tv_rm);
        llRm = rootView.findViewById(R.id.ll_rm);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
        llConfirm = rootView.findViewById(R.id.ll_confirm);
        llCancelConfirm = rootView.findViewById(R.id.ll_cancel_confirm);
        tvCreateOrder = rootView.findViewById(R.id.tv_create_order);
        llCreateOrder = rootView.findViewById(R.id.ll_create_order);
        tvRealName = rootView.findViewById(R.id.tv_real_name);
        llRealName = rootView.findViewById(R.id.ll_real_name);
        tvAllPrint = rootView.findViewById(R.id.tv_all_print);
        llAllPrint = rootView.findViewById(R.id.ll_all_print);
        llCreatePrint = rootView.findViewById(R.id.ll_create_print);
        llBottom = rootView.findViewById(R.id.ll_bottom);

        // The refresh layout and the adapter are created before the filter is wired, so a search
        // callback always finds both.
        initRefreshLayout();
        initRecyclerView();
        recyclerView.setNestedScrollingEnabled(false);
        //通过这个回调处理条件搜索
        filterView.setOnSearchListener(this);
        //默认选中对应状态的搜索
        filterView.switchType(status);
        filterView.setVisibility(TextUtils.equals(status, CANCEL) ? View.GONE : View.VISIBLE);
        llBottom.setVisibility(TextUtils.equals(status, CANCEL) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Sets up a vertical list with a 4dp gap between items and keeps the header checkboxes in step
     * with the adapter's selection.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(4)));
        adapter = new OrderAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnCheckedListener(new OrderAdapter.OnCheckedListener() {
            @Override
            public void isSelectAll(boolean value) {
                // Type 1 is the print selection mode and type 0 the real-name mode, set by the
                // llAllPrint and llRealName clicks, so only the active mode's select-all box is
                // updated.
                if (adapter.getType() == 1) {
                    checkbox.setChecked(value);
                } else if (adapter.getType() == 0) {
                    unRealName.setChecked(value);

                }
            }

            @Override
            public void onCheck(int num) {
                // Shows the selected count in the active box's label, and clears the box once
                // nothing is selected.
                if (adapter.getType() == 1) {
                    checkbox.setText("全选去打印(已选" + num + ")");
                    if (num == 0) {
                        checkbox.setChecked(false);
                    }
                } else if (adapter.getType() == 0) {
                    unRealName.setText("全选去实名(已选" + num + ")");
                    if (num == 0) {
                        unRealName.setChecked(false);
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailure steps it back so the same
                // page is asked for again.
                pageNum++;
                getOrderList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }


    /**
     * Used only to judge whether more pages may exist; the request itself is not given a page
     * size.
     */
    private int pageSize = 20;

    public void getOrderList() {
        // Sends every current filter field together with the page number. The callback gets a
        // CommonLoadingDialog built on this context.
        OrderHelper.getOrderList(getContext(), status, pageNum, beginTime, endTime,
                printStatus, payType, realNameStatus, payStatus, sortField, productType, new StoResultCallBack<NewOrderRes>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(NewOrderRes result) {
                        //处理订单列表数据
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (adapter != null) {
                            // The first page replaces the list, and later pages append to it.
                            if (pageNum == 1) {
                                adapter.getData().clear();
                            }
                            if (result != null && result.getList() != null) {
                                adapter.addData(result.getList());
                            }
                            // More data is assumed only while the list holds exactly pageNum full
                            // pages. With pageNum 2, 40 items keeps load-more on, while 35 items,
                            // or 0 items on page 1, ends it.
                            if (adapter.getData().size() % pageSize == 0 && (pageSize * pageNum) == adapter.getData().size()) {
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();

                            }

                            // Swaps in the empty view when nothing is loaded, including after a
                            // first page that came back empty.
                            if (adapter.getData().isEmpty()) {
                                empty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                empty.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        }

                        // Tab counts come only from first-page answers and are never set for the
                        // cancelled tab, which hides its filter.
                        if (!TextUtils.equals(status, CANCEL) && pageNum == 1) {
                            changeNum(result);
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
                        // Both animations are ended because a failure may follow either a
                        // pull-to-refresh or a load-more.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Writes the server's total count into the OrdersActivity tab title and redraws the tabs. It
     * returns early when the fragment has no activity, and a null result counts as 0.
     */
    private void changeNum(NewOrderRes value) {
        if (getActivity() == null) {
            return;
        }
        int num = 0;
        if (value != null) {
            // The total arrives as a string and is parsed as an int.
            num = Integer.parseInt(value.getTotalNum());
        }
        // The title index follows the pager's current item rather than this fragment's status.
        // Items other than 0 to 2 leave the titles unchanged, but the adapter is still notified.
        if (((OrdersActivity) getActivity()).viewPager.getCurrentItem() == 0) {
            ((OrdersActivity) getActivity()).titleList.set(0, "待处理(" + num + ")");
        } else if (((OrdersActivity) getActivity()).viewPager.getCurrentItem() == 1) {
            ((OrdersActivity) getActivity()).titleList.set(1, "待打印(" + num + ")");

        } else if (((OrdersActivity) getActivity()).viewPager.getCurrentItem() == 2) {
            ((OrdersActivity) getActivity()).titleList.set(2, "已揽件(" + num + ")");
        }
        ((OrdersActivity) getActivity()).mAdapter.notifyDataSetChanged();
    }

    /**
     * Creates a tab for one status and print status; both are stored as arguments so
     * handleArguments can read them later.
     */
    public static OrderFragment newInstance(String status, String printStatus) {
        OrderFragment f1 = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FILTER_PARAM, status);
        bundle.putString(PRINT_STATUS, printStatus);
        f1.setArguments(bundle);
        return f1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Arguments are read again on every visibility change, and visible is set afterwards,
        // ready for onAttach.
        super.setUserVisibleHint(isVisibleToUser);
        handleArguments();
        visible = isVisibleToUser;
    }

    private void handleArguments() {
        // Status and print status are always re-read. sortField and beginTime are filled only
        // while empty, so a value set through onReqServer survives later visibility changes.
        status = getArguments().getString(FILTER_PARAM);
        if (TextUtils.isEmpty(sortField)) {
            // Defaults the sort to completion time for the finished tab and to pickup time for
            // every other tab.
            sortField = TextUtils.equals(status, FINISHED) ? "完成时间" : "取件时间";
        }
        printStatus = getArguments().getString(PRINT_STATUS);

        // For the ALL status none of the branches match, so beginTime stays empty.
        if (TextUtils.isEmpty(beginTime)) {
            //待处理加载近两天的，已完成只加载当天的，已取消加载近30天的
            if (TextUtils.equals(status, UNFINISHED)) {
                beginTime = TimeUtil.getStringByFormat (CommonUtils.setDate(-2), "yyyy-MM-dd");
            } else if (TextUtils.equals(status, FINISHED)) {
                beginTime = TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd");
            } else if (TextUtils.equals(status, CANCEL)) {
                beginTime = TimeUtil.getStringByFormat(CommonUtils.setDate(-30), "yyyy-MM-dd");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Loads only when the fragment was already marked visible before attaching, starting again
        // from page 1.
        if (visible) {
            pageNum = 1;
            refresh();
        }
    }

    @Override
    public void onReqServer(String beginTime, String endTime, String payType, String payStatus, String realNameStatus, String sortField, String productType) {
        // Display labels from the filter view are turned into server codes before the reload, and
        // the dates are stored as given.
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.payType = turnPayType(payType);
        this.realNameStatus = turnRealName(realNameStatus);
        this.payStatus = turnPayStatus(payStatus);
        // An empty sort choice keeps the previous or default sort field.
        if (!TextUtils.isEmpty(sortField)) {
            this.sortField = sortField;
        }
        this.productType = turnParams(productType);
        refresh();
    }


    /**
     * Treats both an empty label and the "全部" (all) label as no filter and returns an empty
     * string.
     */
    private String turnParams(String s) {
        if (TextUtils.isEmpty(s) || TextUtils.equals("全部", s)) {
            return "";
        }
        return s;
    }

    /**
     * Maps the unpaid label to "0" and the paid label to "1"; any other label, including all,
     * gives "".
     */
    private String turnPayStatus(String payType) {

        if ("未支付".equals(turnParams(payType))) {
            return "0";
        } else if ("已支付".equals(turnParams(payType))) {
            return "1";
        } else {
            return "";
        }
    }

    /**
     * Maps the verified label to "1" and the unverified label to "0"; anything else gives "".
     */
    private String turnRealName(String payType) {

        if ("已实名".equals(turnParams(payType))) {
            return "1";
        } else if ("未实名".equals(turnParams(payType))) {
            return "0";
        } else {
            return "";
        }
    }

    /**
     * Maps the four payment labels to "1" through "4" in the order checked, so "到付" gives "3"; an
     * unknown label sends no pay type.
     */
    private String turnPayType(String payType) {

        if ("现付".equals(turnParams(payType))) {
            return "1";
        } else if ("月结".equals(turnParams(payType))) {
            return "2";
        } else if ("到付".equals(turnParams(payType))) {
            return "3";
        } else if ("代收".equals(turnParams(payType))) {
            return "4";
        } else {
            return "";
        }
    }

    /**
     * Starts a new first-page load and clears any selection state kept from the old list. The null
     * checks let it run before initView has found the views.
     */
    public void refresh() {
        pageNum = 1;
        //防止上划后再刷新，失败了
        if (refreshLayout != null) {
            // Load-more is turned back on, since the last page may have switched it off with
            // finishLoadMoreWithNoMoreData.
            refreshLayout.setNoMoreData(false);

        }
        if (adapter != null) {
            // The adapter's count and lastOrderRes are reset with the labels so the new list
            // starts without old selection data.
            adapter.count = 0;
            adapter.lastOrderRes = null;
            if (adapter.getType() == 1) {
                if (checkbox != null) {
                    checkbox.setText("全选去打印(已选" + 0 + ")");
                    checkbox.setChecked(false);
                }
            } else if (adapter.getType() == 0) {
                if (unRealName != null) {
                    unRealName.setText("全选去实名(已选" + 0 + ")");
                    unRealName.setChecked(false);
                }

            }
        }
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
        getOrderList();
    }

    @Override
    public void setListener() {
        super.setListener();
        // After the click the box already shows its new state, and that state is applied to every
        // order in real-name mode.
        unRealName.setOnClickListener(v -> {
            if (adapter == null) {
                return;
            }
            adapter.checkAllUnRealName(unRealName.isChecked());
        });

        // Same for print mode: the box's new checked state is passed to handlerCheck.
        checkbox.setOnClickListener(v -> {
            if (adapter == null) {
                return;
            }
            adapter.handlerCheck(checkbox.isChecked());
        });
        // Opens order creation with the notJump flag set to true.
        llCreateOrder.setOnClickListener(v -> {
            Router.getInstance()
                    .build("/sto/order/create")
                    .paramBoolean(NOTJUMP, true)
                    .route();
        });
        // Enters real-name mode: it shows the real-name select-all box and the llRm action, hides
        // the print controls, and then shows row checkboxes.
        llRealName.setOnClickListener(v -> {
            llCreatePrint.setVisibility(View.GONE);
            unRealName.setVisibility(View.VISIBLE);
            checkbox.setVisibility(View.GONE);
            llRm.setVisibility(View.VISIBLE);
            llConfirm.setVisibility(View.GONE);
            adapter.setType(0);
            setShowCheckBox(true);
        });


        // Enters print mode, the mirror of the real-name branch, with the print select-all box and
        // the llConfirm action.
        llAllPrint.setOnClickListener(v -> {
            llCreatePrint.setVisibility(View.GONE);
            unRealName.setVisibility(View.GONE);
            checkbox.setVisibility(View.VISIBLE);
            llRm.setVisibility(View.GONE);
            llConfirm.setVisibility(View.VISIBLE);
            adapter.setType(1);
            setShowCheckBox(true);
        });

        // Leaves selection mode: row checkboxes are hidden, the adapter clears its selections,
        // both labels go back to zero, and the create and print entry row is shown again.
        llCancel.setOnClickListener(v -> {
            setShowCheckBox(false);
            if (adapter != null) {
                adapter.cancleAll();
            }
            checkbox.setChecked(false);
            unRealName.setChecked(false);
            checkbox.setText("全选去打印(已选" + 0 + ")");
            unRealName.setText("全选去实名(已选" + 0 + ")");
            llCreatePrint.setVisibility(View.VISIBLE);
        });
        llRm.setOnClickListener(v -> {
            ArrayList<OrderRes> list = new ArrayList<>();
            for (OrderRes select : adapter.getData()) {
                // Orders whose isAuth is "1" are left out, so only checked orders not yet verified
                // go to the real-name screen.
                if (select != null && select.isChecked() && !TextUtils.equals("1", select.getIsAuth())) {
                    list.add(select);
                }
            }
            if (list.isEmpty()) {
                MyToastUtils.showWarnToast("请选择要实名的订单");
                return;
            }
            Router.getInstance().build("/sto/real_name/sender")
                    .paramParcelableArrayList("orders", list)
                    .route();
        });


        llConfirm.setOnClickListener(v -> {
            ArrayList<OrderRes> list = new ArrayList<>();
            for (OrderRes select : adapter.getData()) {
                if (select != null && select.isChecked()) {
                    list.add(select);
                }
            }
            if (list.isEmpty()) {
                MyToastUtils.showWarnToast("请选择要打印的订单");
                return;
            }
            // A batch may hold at most 20 checked orders; a larger selection only shows a warning,
            // and nothing is opened.
            if (list.size() > 20) {
                MyToastUtils.showWarnToast("单次最多打印20单");
                return;
            }

            //去打印
            Router.getInstance().build("/sto/collect/batch_print")
                    .paramParcelableArrayList("orderRes", list)
                    .route();
        });
    }

    /**
     * Switches the row checkboxes and the select-all bar together, and redraws every row so the
     * checkbox change appears.
     */
    private void setShowCheckBox(boolean show) {
        adapter.setShowCheckBox(show);
        adapter.notifyDataSetChanged();
        llAll.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
