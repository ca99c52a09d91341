/*
 * Lists notification messages twenty per page inside a pull-to-refresh layout and tracks which
 * ones have been read. init builds the adapter, then loads page one and the unread flag.
 * Pull-to-refresh goes back to page one, and load-more raises pageNum before it requests. Tapping
 * a row may route to a screen chosen by the msgType in the item's JSON extras, then reports the
 * item read. The all-read button marks everything read on the server and reloads.
 */
package cn.jaldavo.sxz.core.ui.system;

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
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.utils.CommonTimeUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.NoticeRes;
import cn.jaldavo.sxz.core.engine.service.MessageApi;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;

import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

public class NoticeFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * 页码
     */
    private int pageNum = 1;
    /**
     * Created in initRecyclerView, which init runs before any request, so the list callbacks can
     * write into it.
     */
    private BaseQuickAdapter<NoticeRes.NoticeList, BaseViewHolder> adapter;
    private QMUIRoundButton btnAllRead;


    /**
     * Requests page pageNum. On success it replaces the list for a first page or appends to it
     * otherwise. Both failure overloads undo a failed load-more step and stop the refresh and
     * load-more indicators.
     */
    private void getNewsList() {
        WeakHashMap<String, Object> m = new WeakHashMap<>();
        m.put("pageNum", pageNum);
        // Captured so the callbacks can tell whether pageNum changed while this request was in
        // flight.
        final int requestPage = pageNum;
        m.put("pageSize", 20);
        Call<HttpResult<NoticeRes>> call = ApiFactory.getApiService(MessageApi.class).searchList(m);
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<NoticeRes>(new CommonLoadingDialog(getContext())) {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                // Rolls back only a failed later page that is still current. If load-more raised
                // pageNum from 2 to 3 and page 3 fails, pageNum returns to 2, so the next
                // load-more asks for 3 again. If a refresh reset pageNum to 1 in the meantime, 1
                // != 3 and nothing changes.
                if (requestPage > 1 && pageNum == requestPage) {
                    pageNum = requestPage - 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (requestPage > 1 && pageNum == requestPage) {
                    pageNum = requestPage - 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void success(NoticeRes result) {
                refreshLayout.finishRefresh();
                if (result != null) {
                    if (result.isFirstPage()) {
                        adapter.setNewData(result.getList());
                    } else {
                        adapter.addData(result.getList());
                    }
                    // Without a next page, load-more stays off until refreshData calls
                    // setNoMoreData(false).
                    if (!result.isHasNextPage()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 全部已读
     */
    private void getOrderDetail() {
        // Marks every message read on the server. On success refreshData reloads page one and
        // queries the unread flag again, so the button follows the server state.
        Call<HttpResult<String>> call = ApiFactory.getApiService(MessageApi.class).readAll();
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String result) {
                refreshData();
            }
        });
    }

    /**
     * 获取消息按钮的类型
     */
    private void getUnRead() {
        // A result of exactly "1" means unread messages exist and enables the button. Any other
        // value, null included, disables it with the 暂无可读 label.
        Call<HttpResult<String>> call = ApiFactory.getApiService(MessageApi.class).unRead();
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String result) {
                if (TextUtils.equals(result, "1")) {
                    btnAllRead.setText("全部已读");
                    btnAllRead.setEnabled(true);
                } else {
                    btnAllRead.setText("暂无可读");
                    btnAllRead.setEnabled(false);
                }
            }
        });
    }

    /**
     * Sets up a vertical list with 4dp spacing, binds each row's time, unread dot, title, content
     * and order number, and wires row taps to routing plus read().
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerSpace(QMUIDisplayHelper.dp2px(getContext(), 4)));
        adapter = new BaseQuickAdapter<NoticeRes.NoticeList, BaseViewHolder>(R.layout.item_notice, null) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, NoticeRes.NoticeList item) {

                // createTime is split at spaces into a date part and a time part. The branches
                // below need a time part of at least five characters for substring(0, 5).
                String[] time = item.getCreateTime().split(" ");
                long timeSamp = System.currentTimeMillis();
                String currentTime = CommonTimeUtils.getStringDate(timeSamp);
                String currentTiemSp[] = currentTime.split(" ");
                // Yesterday is now minus 24 * 3600 * 1000 = 86,400,000 ms, formatted the same way,
                // so its date part can be compared as text with the item's date.
                String yesterday = CommonTimeUtils.getStringDate(timeSamp - 24 * 3600 * 1000);
                String yesterdaySp[] = yesterday.split(" ");
                // Today's date shows HH:mm, so a time part of 14:05:33 gives 14:05. Yesterday's
                // date shows 昨天 plus HH:mm. Any other date shows only the date part.
                if (TextUtils.equals(currentTiemSp[0], time[0])) {
                    //当天 00:00
                    baseViewHolder.setText(R.id.tv_time, time[1].substring(0, 5));
                } else if (TextUtils.equals(yesterdaySp[0], time[0])) {
                    //昨天 昨天 00:00
                    baseViewHolder.setText(R.id.tv_time, "昨天" + time[1].substring(0, 5));
                } else {
                    //更早的日期
                    baseViewHolder.setText(R.id.tv_time, time[0]);
                }

                // readStatus 0 shows the unread dot and any other value hides it; read() sets the
                // value to 1.
                baseViewHolder.getView(R.id.iv_read).setVisibility(item.getReadStatus() == 0 ? View.VISIBLE : View.GONE);

                // extras is a JSON string of string pairs, parsed again on every bind; the checks
                // below allow for a null result.
                Map<String, String> extraMap = GsonUtils.fromJson(item.getExtras(), new TypeToken<Map<String, String>>() {
                }.getType());
                baseViewHolder.setText(R.id.tv_title, CommonUtils.checkIsEmpty(item.getTitle()));
                baseViewHolder.setText(R.id.tv_content, CommonUtils.checkIsEmpty(item.getContent()));
                // The order line shows only for a non-empty orderId. Otherwise it is set to GONE,
                // so a recycled view does not keep an earlier row's number.
                if (extraMap != null && extraMap.containsKey("orderId") && !TextUtils.isEmpty(extraMap.get("orderId"))) {
                    baseViewHolder.setVisible(R.id.tv_waybillNo, true);
                    // An orderId starting with "ST" is labeled 订单号; any other orderId is labeled
                    // 运单号.
                    baseViewHolder.setText(R.id.tv_waybillNo, extraMap.get("orderId").startsWith("ST") ? "订单号：" + CommonUtils.checkIsEmpty(extraMap.get("orderId")) : "运单号：" + CommonUtils.checkIsEmpty(extraMap.get("orderId")));
                } else {
                    baseViewHolder.getView(R.id.tv_waybillNo).setVisibility(View.GONE);
                }

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(getContext(), R.layout.no_view_data_layout, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转
                NoticeRes.NoticeList t = (NoticeRes.NoticeList) adapter.getItem(position);
                Map<String, String> extraMap = GsonUtils.fromJson(t.getExtras(), new TypeToken<Map<String, String>>() {
                }.getType());
                // The three order types open the collect detail with orderId. Star incentive opens
                // the bill page. Customer details open the protocol examine screen with id. Other
                // types or missing keys route nowhere.
                if (extraMap != null && extraMap.containsKey("msgType")) {
                    if (TextUtils.equals("MSGTYPE_NEW_ORDERS", extraMap.get("msgType"))
                            || TextUtils.equals("MSGTYPE_TRANSFER_OF_ORDERS", extraMap.get("msgType"))
                            || TextUtils.equals("MSGTYPE_PAY", extraMap.get("msgType"))) {
                        if (extraMap.containsKey("orderId")) {
                            Router.getInstance().build("/sto/collect/detail").paramString("orderId", extraMap.get("orderId")).route();
                        }
                    } else if (TextUtils.equals("MSGTYPE_STAR_INCENTIVE", extraMap.get("msgType"))) {
                        Router.getInstance().build("/sto/mine/bill/main").route();
                    } else if (TextUtils.equals("MSGTYPE_CUSTOMER_DETAILS", extraMap.get("msgType"))) {
                        if (extraMap.containsKey("id")) {
                            Router.getInstance().build("/sto/client/protocol/examine")
                                    .paramString("id", extraMap.get("id")).route();
                        }
                    }
                }

                // Reached on every tap, routed or not. The immediate refresh still draws the old
                // status, so the dot hides only after read() succeeds.
                read(t);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public static NoticeFragment newInstance() {
        NoticeFragment fragment = new NoticeFragment();
        return fragment;
    }

    /**
     * 已读
     *
     * @param t 被点击的消息
     */
    private void read(NoticeRes.NoticeList t) {
        WeakHashMap<String, Object> m = new WeakHashMap<>();
        m.put("id", t.getId());
        Call<HttpResult<String>> call = ApiFactory.getApiService(MessageApi.class).read(m);
        HttpManager.getInstance().execute(call, m, new StoResultCallBack<String>() {
            @Override
            public void success(String result) {
                // Updates the local item instead of reloading the page, so the list keeps its
                // position while the dot disappears.
                t.setReadStatus(1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshData() {
        // Resetting pageNum to 1 and re-enabling load-more undoes an earlier
        // finishLoadMoreWithNoMoreData before the first page is fetched.
        pageNum = 1;
        refreshLayout.setNoMoreData(false);
        getNewsList();
        getUnRead();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initRecyclerView();
        getNewsList();
        getUnRead();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        btnAllRead = view.findViewById(R.id.btn_all_read);
    }

    @Override
    public void setListener() {
        super.setListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum goes up before the request, and getNewsList's failure callbacks lower it
                // again if that page fails.
                pageNum = pageNum + 1;
                getNewsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        btnAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrderDetail();
            }
        });
    }

}
