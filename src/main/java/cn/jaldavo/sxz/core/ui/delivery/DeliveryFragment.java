/*
 * Shows one tab of a courier's waybill list for a single scan status, read from the fragment
 * arguments, with paging, select-all and batch actions. The owning DeliveryActivity calls
 * onReqServer, onSearch, onSearchIssue, search or refresh to change the filter fields and, when
 * asked, restart at page 0. getDeliveryListFromServer then builds a request from those fields and
 * the logged-in user. Its callback replaces or appends adapter rows, rewrites the activity's tab
 * title count through changeNum and settles the refresh layout. currentPage is shared by the
 * refresh and load-more listeners and that callback. Separate paths store deliveries in the local
 * database and rebuild grouped entities from it, and a downward scroll that comes to rest reports
 * the visible waybill numbers through sendAction.
 */
package cn.jaldavo.sxz.core.ui.delivery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.base.LifecycleActivity;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.view.SmoothCheckBox;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.listener.OnRefreshLoadMoreListener;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.DeliveryGroupSp;
import cn.jaldavo.sxz.core.bean.DeliveryGroupWrapEntity;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.adapter.DeliveryInnerQuickAdapter;
import cn.jaldavo.sxz.core.ui.adapter.OnCheckedListener;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.SxzDbManager;
import cn.jaldavo.sxz.db.engine.DeliveryDbEngine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * 快递单列表展示
 *
 */
public class DeliveryFragment extends BaseFragment {

    /**
     * Scan status codes: each is sent as "scanType", and changeNum compares status against them to
     * choose which activity tab title to rewrite.
     */
    public static final String ISSUE = "410";         //问题件
    public static final String RECIVED = "795";       //签收件
    public static final String STORES_COLLECTING = "790";   //末端代收
    public static final String WAIT_SEND = "710";     //待派件
    public static final String FILTER_PARAM = "filter_param";

    private static final int REFRESH = 10;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Zero-based page sent as "currentPage". Every refresh entry resets it to 0, load-more
     * increments it, and onFinish steps it back when a load-more gets no handled body.
     */
    private int currentPage;
    /**
     * Page size reported by the server. A page holding fewer records than this is treated as the
     * last page.
     */
    private float pageSize;
    /**
     * Search keyword, sent as "keyword" and used by the local search. search() sets it, clearData
     * empties it, and changeNum keeps it.
     */
    private String condition = "";
    /**
     * Day being shown as "yyyy-MM-dd", starting as today's device date until onReqServer replaces
     * it. Local queries span date 00:00:00 to 23:59:59.
     */
    private String date = TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd");
    /**
     * Issue category codes, sent with their real values only while status is ISSUE.
     */
    private String parentCode = "";
    private String childCode = "";

    private RelativeLayout mRlBottom;
    /**
     * Captured when the fragment is built. A null user stops getDeliveryListFromServer before any
     * request is made.
     */
    private User user = LoginUserManager.getInstance().getUser();
    /**
     * Current scan status. setUserVisibleHint reloads it from the arguments, and each public entry
     * method overwrites it.
     */
    private String status;
    private LinearLayout mLlAll;
    private SmoothCheckBox mCheckbox;
    /**
     * Mirrors the select-all checkbox. The select-all row flips it, the adapter's check listener
     * recomputes it, and clearData resets it.
     */
    private boolean checkAll;
    private DeliveryInnerQuickAdapter adapter;
    private TextView mTvCheckCount;
    private LinearLayout mLlContact;
    private SmoothCheckBox mContactCheckbox;
    private TextView mTvContactCount;
    private TextView mTvMore;
    /**
     * Set by any downward scroll and consumed by the next idle scroll state, so visible waybills
     * are reported once per downward scroll.
     */
    private boolean downSlide;
    /**
     * Reused result of the local queries, cleared and refilled on the io thread on each run.
     */
    private List<DeliveryGroupWrapEntity> list = new ArrayList<>();
    /**
     * Whether deliveries are grouped by receiver address. It starts from the saved preference, and
     * onSearch can change it. The adapter keeps the value this field had when initRecyclerView
     * ran.
     */
    private boolean group = DeliveryGroupSp.getDeliveryGroupSp().isGroup();
    private boolean isDL;
    private String successFLag;
    private boolean isCND;
    private String typeName = "";
    private boolean visible;
    private DeliveryDbEngine instance;
    private List<Delivery> search;
    /**
     * Scan kind sent by sendAction. It is set just before each call because sendAction reads this
     * field, not a parameter.
     */
    private String type = "1"; //1开始扫码 3时隙扫码

    public DeliveryFragment() {
    }

    /**
     * clearData also empties condition, so the keyword is saved and restored to keep it for later
     * pages. The tab matching status then gets its count, for example status "795" with totalSize
     * "12" sets index 1 to "签收(12)".
     */
    private void changeNum(String totalSize) {
        String keyword = condition;
        clearData();
        condition = keyword;
        // With no activity to cast, this returns after the selection reset and the keyword
        // restore.
        if (getActivity() == null) return;

        if (TextUtils.equals(status, WAIT_SEND))
            //待派
            ((DeliveryActivity) getActivity()).mTitleList.set(0, "待派(" + totalSize + ")");
        else if (TextUtils.equals(status, RECIVED))
            //签收
            ((DeliveryActivity) getActivity()).mTitleList.set(1, "签收(" + totalSize + ")");
        else if (TextUtils.equals(status, ISSUE))
            //问题件
            ((DeliveryActivity) getActivity()).mTitleList.set(2, "问题件(" + totalSize + ")");
        else if (TextUtils.equals(status, STORES_COLLECTING))
            //末端代收
            ((DeliveryActivity) getActivity()).mTitleList.set(3, "末端代收(" + totalSize + ")");

        ((DeliveryActivity) getActivity()).mAdapter.notifyDataSetChanged();
    }

    /**
     * Resets selection and keyword. The view checks are needed because the views stay null until
     * initView binds them.
     */
    private void clearData() {
        checkAll = false;
        condition = "";
        if (mCheckbox != null)
            mCheckbox.setChecked(checkAll);
        if (mTvCheckCount != null)
            mTvCheckCount.setText("全选(已选0)");
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data. group and status are captured at this moment.
        adapter = new DeliveryInnerQuickAdapter(R.layout.item_delivery, null, group, status);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(getActivity(), R.layout.no_view_data_layout, null));
        // After each item check the label shows "反选" when every item is checked and "全选"
        // otherwise, always with the checked count, and the bottom checkbox follows.
        adapter.setOnCheckedListener(new OnCheckedListener() {
            @Override
            public void onChecked() {
                if (DeliveryHelper.isAllChecked(adapter.getData())) {
                    mTvCheckCount.setText("反选(已选" + DeliveryHelper.getCheckedCount(adapter.getData()) + ")");
                    checkAll = true;
                } else {
                    mTvCheckCount.setText("全选(已选" + DeliveryHelper.getCheckedCount(adapter.getData()) + ")");
                    checkAll = false;
                }
                mCheckbox.setChecked(checkAll);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only when a downward scroll comes to rest. It examines the items before the
                // last visible position, for example items 0 to 4 when position 5 is the last
                // visible one.
                if (downSlide && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    List<String> list = new ArrayList<>();
                    List<String> list1 = new ArrayList<>();
                    for (int i = 0; i < lastVisibleItemPosition; i++) {
                        // Items with an empty sendGuideType are skipped. All other items go into
                        // list, and those with a slot position also go into list1.
                        if (TextUtils.isEmpty(DeliveryHelper.getData(adapter.getData()).get(i).getSendGuideType()))
                            continue;
                        if (!TextUtils.isEmpty(DeliveryHelper.getData(adapter.getData()).get(i).getSlotPosition())) {
                            list1.add(DeliveryHelper.getData(adapter.getData()).get(i).getWaybillNo());
                        }
                        list.add(DeliveryHelper.getData(adapter.getData()).get(i).getWaybillNo());
                    }
                    // Two requests may follow: list with type "1", then list1 with type "3". A
                    // waybill with a slot position is sent in both.
                    if (list.size() > 0) {
                        type = "1";
                        sendAction(list);
                    }
                    if (list1.size() > 0) {
                        type = "3";
                        sendAction(list1);
                    }
                    // Cleared so that the next idle state needs another downward scroll before it
                    // reports anything.
                    downSlide = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only positive dy counts as scrolling toward later items.
                if (dy > 0) {
                    downSlide = true;
                }
            }
        });
    }

    /**
     * Load-more moves to the next page. Refresh returns to page 0, re-enables load-more, and
     * clears the selection and keyword before fetching.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                currentPage++;
                getDeliveryListFromServer();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                currentPage = 0;
                refreshlayout.setNoMoreData(false);
                clearData();
                getDeliveryListFromServer();
            }
        });
    }

    private boolean first = true;

    /**
     * Stores the status code under FILTER_PARAM, and setUserVisibleHint reads it back from there.
     */
    public static DeliveryFragment newInstance(String param) {
        DeliveryFragment fragment = new DeliveryFragment();
        Bundle args = new Bundle();
        args.putString(FILTER_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On the io thread this detaches the entities cached in the DAO session, so the search builds
     * fresh entities instead of reusing cached ones. It then searches the table with the current
     * filters over the whole day and wraps the results into list. Any error shows the "查询失败"
     * toast.
     */
    @SuppressLint("CheckResult")
    private void queryFromDb() {
        Observable.just(DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()))//
                .observeOn(Schedulers.io())//
                .compose(bindToLifecycle())
                .map(new Function<DeliveryDbEngine, List<DeliveryGroupWrapEntity>>() {
                    @Override
                    public List<DeliveryGroupWrapEntity> apply(DeliveryDbEngine deliveryDbEngine) throws Exception {
                        SxzDbManager.getInstance(getContext()).getDaoSession().getDeliveryDao().detachAll();//清除会话中缓存的实体
                        /**
                         * 根据条件查询
                         */
                        search = DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()).search(
                                status, date + " 00:00:00", date + " 23:59:59", isDL,
                                successFLag, isCND, typeName, condition);
                        list.clear();
                        /**
                         *查看是否需要分组
                         */
                        if (group) {
                            // Makes one entity per address group, counting that group's deliveries
                            // and naming it after its first delivery's receiver address. For
                            // example, three deliveries to one address and one to another give
                            // counts 3 and 1.
                            for (Map.Entry<String, List<Delivery>> entry : DeliveryHelper.groupByAddress(search).entrySet()) {
                                DeliveryGroupWrapEntity entity = new DeliveryGroupWrapEntity();
                                entity.setCount(entry.getValue().size());
                                entity.setGroupName(entry.getValue().get(0).getReceiverAddress());
                                entity.setDelivery(entry.getValue());
                                entity.setGroup(group);
                                list.add(entity);
                            }
                        } else {
                            // Without grouping, each delivery gets its own single-item entity, so
                            // four deliveries give four entities.
                            for (Delivery delivery : search) {
                                DeliveryGroupWrapEntity entity = new DeliveryGroupWrapEntity();
                                List<Delivery> d = new ArrayList<>();
                                d.add(delivery);
                                entity.setGroup(group);
                                entity.setDelivery(d);
                                list.add(entity);
                            }
                        }
                        return list;
                    }
                })//
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new Consumer<List<DeliveryGroupWrapEntity>>() {
                    @Override
                    public void accept(List<DeliveryGroupWrapEntity> groupEntities) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyToastUtils.showErrorToast("查询失败");
                    }
                });
    }

    /**
     * Binds to the host activity's lifecycle, so getContext() must be a LifecycleActivity.
     * Waybills already in today's sign-in scan records are dropped before the stored rows for this
     * status are rewritten and searched again.
     */
    @SuppressLint("CheckResult")
    private void saveAndqueryWaitSend(List<Delivery> arrived) {
        Observable.just(arrived)//
                .observeOn(Schedulers.io())//
                .compose(((LifecycleActivity) getContext()).bindToLifecycle())
                .map(new Function<List<Delivery>, List<DeliveryGroupWrapEntity>>() {
                    @Override
                    public List<DeliveryGroupWrapEntity> apply(List<Delivery> deliveries) throws Exception {
                        /**
                         *校验是否已在签收扫描记录中
                         */
                        ExpressSignInDbEngine localEngine = DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class);
                        // The day boundary comes from synced server time, not the device clock. It
                        // is formatted to a date, then parsed back at 00:00:00 into milliseconds.
                        String serverDate = TimeUtil.getStringByFormat(TimeSyncManager.getInstance(getContext()).getServerTime(), "yyyy-MM-dd");
                        long beginTime = TimeUtil.getDateByFormat(serverDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
                        // The iterator removes entries from the caller's list in place, and only
                        // the remaining deliveries are written.
                        Iterator<Delivery> arrivedIt = deliveries.iterator();
                        while (arrivedIt.hasNext()) {
                            Delivery deliveryTask = arrivedIt.next();
                            boolean contains = localEngine.contains(localEngine.getOpCode(), deliveryTask.getWaybillNo(), beginTime);
                            if (contains) {
                                //存在的，就剔除
                                arrivedIt.remove();
                            }
                        }

                        /**
                         * 按当前扫描类型删除旧数据后重新写入
                         */
                        DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()).deleteByScanType(status);
                        // Rows of this scan type are deleted first, so rows missing from the new
                        // batch do not linger.
                        DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()).insertOrReplace(deliveries);
                        /**
                         * 根据条件查询
                         */
                        search = DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()).search(
                                status, date + " 00:00:00", date + " 23:59:59", isDL,
                                successFLag, isCND, typeName, condition);
                        list.clear();
                        /**
                         *查看是否需要分组
                         */
                        if (group) {
                            for (Map.Entry<String, List<Delivery>> entry : DeliveryHelper.groupByAddress(search).entrySet()) {
                                DeliveryGroupWrapEntity entity = new DeliveryGroupWrapEntity();
                                entity.setCount(entry.getValue().size());
                                entity.setGroupName(entry.getValue().get(0).getReceiverAddress());
                                entity.setDelivery(entry.getValue());
                                entity.setGroup(group);
                                list.add(entity);
                            }
                        } else {
                            for (Delivery delivery : search) {
                                DeliveryGroupWrapEntity entity = new DeliveryGroupWrapEntity();
                                List<Delivery> d = new ArrayList<>();
                                d.add(delivery);
                                entity.setDelivery(d);
                                entity.setGroup(group);
                                list.add(entity);
                            }
                        }

                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(new Consumer<List<DeliveryGroupWrapEntity>>() {
                    @Override
                    public void accept(List<DeliveryGroupWrapEntity> groupEntities) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MyToastUtils.showErrorToast("查询失败");
                    }
                });
    }

    /**
     * The delete and insert run on the calling thread. Only the following queryFromDb read-back
     * runs on the io thread.
     */
    private void saveDeliveryDb(List<Delivery> arrived) {
        instance = DeliveryDbEngine.getInstance(getActivity());
        /**
         * 按当前扫描类型删除旧数据后重新写入
         */
        instance.deleteByScanType(status);
        instance.insertOrReplace(arrived);
        queryFromDb();
    }

    /**
     * Posts the type field and the waybill numbers as "mailNoList" through HomeApi.sendAction,
     * tagged with this fragment's request id.
     */
    private void sendAction(List<String> list) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("type", type);
        map.put("mailNoList", list);
        Call call = ApiFactory.getApiService(HomeApi.class).sendAction(ReqBodyWrapper.getReqBody(map));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String o) {
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    /**
     * The request carries page, status, date, keyword and user codes. "orderByAddr" is added only
     * for the waiting-to-send tab, and the issue codes are empty strings outside the issue tab.
     */
    public void getDeliveryListFromServer() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        if (user == null) return;
        params.put("currentPage", String.valueOf(currentPage));
        if (WAIT_SEND.equals(status)) {
            params.put("orderByAddr", group ? "1" : "0");
        }
        if (ISSUE.equals(status)) {
            params.put("issueCategoryCode", parentCode);
            params.put("issueTypeCode", childCode);
        } else {
            params.put("issueCategoryCode", "");
            params.put("issueTypeCode", "");
        }

        if (user != null) {
            params.put("empCode", user.getCode());
            params.put("companyCode", user.getCompanyCode());
        }
        params.put("scanType", status);
        params.put("date", date);
        params.put("keyword", CommonUtils.checkIsEmpty(condition));
        // handled becomes true only when success receives a non-null body, and onFinish reads it.
        DeliveryHelper.getDeliveryFromServer(getRequestId(), params, new StoLinkResultCallBack<DeliveryBean>(new CommonLoadingDialog(getContext())) {
            private boolean handled;

            // The refresh animation always stops here. When a load-more page above 0 was not
            // handled, the page steps back so the next pull retries it. For example, a failed page
            // 2 leaves currentPage at 1, and the next load-more asks for 2 again.
            @Override
            public void onFinish() {
                super.onFinish();
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();
                if (mRefreshLayout != null && !handled && currentPage > 0) {
                    currentPage--;
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void success(DeliveryBean arrived) {
                if (mRefreshLayout == null) return;
                mRefreshLayout.finishRefresh();
                if (arrived != null) {
                    handled = true;
                    List records = arrived.getRecords();
                    if (records != null && records.size() > 0) {
                        pageSize = Float.parseFloat(arrived.getPageSize());
                        // changeNum also runs clearData, so every non-empty page resets the
                        // select-all state. The keyword is kept for later load-more requests.
                        changeNum(arrived.getTotalSize());
                        // Page 0 replaces the adapter data, and later pages append to it.
                        if (currentPage == 0) {
                            adapter.setNewData(records);
                        } else {
                            adapter.addData(records);
                        }
                        //判断是否已加载完毕
                        if (records == null || records.size() < pageSize)
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        else
                            mRefreshLayout.finishLoadMore();
                    } else {
                        //没有数据
                        if (currentPage == 0) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(View.inflate(getActivity(), R.layout.no_view_data_layout, null));
                            changeNum(String.valueOf(0));
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delivery;
    }

    /**
     * The bottom bar is hidden on the signed tab. The checkbox is disabled, so selection toggles
     * through the row click set in setListener. This relies on initView having bound the views and
     * on status being already set.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        mRlBottom.setVisibility(RECIVED.equals(status) ? View.GONE : View.VISIBLE);
        mCheckbox.setEnabled(false);
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mCheckbox = (SmoothCheckBox) view.findViewById(R.id.checkbox);
        mTvCheckCount = (TextView) view.findViewById(R.id.tv_check_count);
        mLlAll = (LinearLayout) view.findViewById(R.id.ll_all);
        mContactCheckbox = (SmoothCheckBox) view.findViewById(R.id.contact_checkbox);
        mTvContactCount = (TextView) view.findViewById(R.id.tv_contact_count);
        mLlContact = (LinearLayout) view.findViewById(R.id.ll_contact);
        mTvMore = (TextView) view.findViewById(R.id.tv_more);
        mRlBottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
    }

    /**
     * Fetches page 0 if setUserVisibleHint marked the fragment visible before it was attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (visible) {
            currentPage = 0;
            getDeliveryListFromServer();
        }
    }

    /**
     * The sel flag decides whether to fetch now, starting again from the first page.
     */
    public void onReqServer(String status, String date, boolean sel) {
        this.status = status;
        this.date = date;
        if (sel) {
            currentPage = 0;
            getDeliveryListFromServer();
        }
    }

    /**
     * group also controls "orderByAddr" in server requests. isDL, successFLag and isCND feed only
     * the local database search.
     */
    public void onSearch(String status, boolean group, boolean isDL, String successFLag, boolean isCND, boolean sel) {
        this.status = status;
        this.group = group;
        this.isDL = isDL;
        this.successFLag = successFLag;
        this.isCND = isCND;
        if (sel) {
            currentPage = 0;
            getDeliveryListFromServer();
        }
    }

    /**
     * The codes reach the server only while status equals ISSUE.
     */
    public void onSearchIssue(String status, String parentCode, String childCode, boolean sel) {
        this.status = status;
        this.parentCode = parentCode;
        this.childCode = childCode;
        if (sel) {
            currentPage = 0;
            getDeliveryListFromServer();
        }
    }

    /**
     * currentPage is reset here, as with pull-to-refresh.
     */
    public void refresh() {
        // Through clearData this also empties the keyword and the selection.
        currentPage = 0;
        clearData();
        getDeliveryListFromServer();
    }

    /**
     * The keyword set here is restored by changeNum after each non-empty page, so later load-more
     * requests still send it.
     */
    public void search(String status, String condition, boolean sel) {
        this.status = status;
        this.condition = condition;
        if (sel) {
            currentPage = 0;
            getDeliveryListFromServer();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Needs at least one checked item, then passes the full adapter data to the batch dialog.
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击埋点
                StatisticUtils.clickStatistic("btn_x_batch_more");
                if (DeliveryHelper.getCheckedCount(adapter.getData()) <= 0) {
                    MyToastUtils.showWarnToast("请勾选你要选择的快递单号");
                    return;
                }
                DeliveryHelper.showMoreDialog(getContext(), adapter.getData());
            }
        });

        // Applies the new select-all state to every item. Unchecking shows a count of 0 without
        // recounting.
        mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_batch_check");
                checkAll = !checkAll;
                DeliveryHelper.setCheckAll(adapter.getData(), checkAll);
                mCheckbox.setChecked(checkAll);
                mTvCheckCount.setText(checkAll ? "反选(已选" + DeliveryHelper.getCheckedCount(adapter.getData()) + ")" : "全选(已选0)");
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads status from the arguments on every call, so the fragment must have arguments, as
     * newInstance provides. The visibility recorded here lets onAttach decide whether to fetch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        status = getArguments().getString(FILTER_PARAM);
        visible = isVisibleToUser;
    }
}
