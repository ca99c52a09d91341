/*
 * Drives the courier home screen: a header with the user's name and today's income, expense,
 * pickup and delivery figures, a banner carousel, and a four-column grid of function tiles that
 * can be reordered by dragging and show count badges. init loads the cached tile list into
 * homeList, builds the grid and refresh handling, registers two local broadcast receivers (removed
 * again in onDestroy) and starts one-off requests. onResume and pull-to-refresh reload the header
 * figures through a callback chain: getDeliveryCount or queryWaitSendCount feed getCount, which
 * feeds getUnRead, which reports the combined counts to numTipsCallback. Event bus messages
 * replace the tile list, show the message dot or refetch the badge count.
 */
package cn.jaldavo.sxz.core.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.SmartRefreshLayout;
import cn.jaldavo.refresh.api.RefreshFooter;
import cn.jaldavo.refresh.api.RefreshHeader;
import cn.jaldavo.refresh.api.RefreshLayout;
import cn.jaldavo.refresh.constant.RefreshState;
import cn.jaldavo.refresh.listener.OnMultiPurposeListener;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.sxz.base.BaseFragment;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.AnswerBean;
import cn.jaldavo.sxz.core.bean.HomeBannerRes;
import cn.jaldavo.sxz.core.bean.OrgStatus;
import cn.jaldavo.sxz.core.bean.SxzFunction;
import cn.jaldavo.sxz.core.broadcast.InitReceiver;
import cn.jaldavo.sxz.core.broadcast.QuitLoginReceiver;
import cn.jaldavo.sxz.core.cache.HomeFunctionCache;
import cn.jaldavo.sxz.core.cache.OrgSiteControlCache;
import cn.jaldavo.sxz.core.config.SxzFunctionEnum;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.engine.service.CloudDeliveryApi;
import cn.jaldavo.sxz.core.engine.service.CommonApi;
import cn.jaldavo.sxz.core.engine.service.CustomerApi;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.engine.service.HomeLinkApi;
import cn.jaldavo.sxz.core.engine.service.UserApi;
import cn.jaldavo.sxz.core.ui.delivery.DeliveryHelper;
import cn.jaldavo.sxz.core.ui.delivery.NewCountEntity;
import cn.jaldavo.sxz.core.utils.BannerImageLoader;
import cn.jaldavo.sxz.core.utils.CommonDialog;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;
import cn.jaldavo.sxz.core.utils.DateUtils;
import cn.jaldavo.sxz.core.utils.NumTipsUtils;
import cn.jaldavo.sxz.core.utils.ScreenUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.utils.SxzFunctionClickHelper;
import cn.jaldavo.sxz.core.view.RecyclerSpace;
import cn.jaldavo.sxz.core.view.dialog.AnswerDialog;
import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.engine.DeliveryDbEngine;

import com.alibaba.android.arouter.launcher.ARouter;
import com.milavan.wireless.bridge.service.biz.numtips.INumTipsCallback;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * @description: (首页)
 */
public class SxzHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Backing list of the grid adapter. The adapter is built on this same instance, so code
     * changes the list in place and then calls notifyDataSetChanged instead of handing the adapter
     * a new list.
     */
    private List<SxzFunction> homeList = new ArrayList<>();

    private ImageView ivDot;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout ll_mes;
    private ImageView iv_scan;
    /**
     * Stays null until initRecyclerView runs, which is why the network callbacks check it before
     * notifying.
     */
    private BaseItemDraggableAdapter<SxzFunction, BaseViewHolder> mAdapter = null;
    private TextView tvName, tvIncome, tvExpend, tvReceive, tvSign, tvDeliveryCount;
    private LinearLayout ll_search, ll_qrCode, ll_income, ll_receive_finish, ll_expend, ll_sign;
    private QuitLoginReceiver quitLoginReceiver; //退出登录的广播接收
    /**
     * Read once when the fragment is created and read again in getAll and refreshNoUploadCount, so
     * a user who logs in later is picked up on the next resume; it can be null.
     */
    private User loginUser = LoginUserManager.getInstance().getUser();
    private InitReceiver initReceiver;

    private TextView tv_order, tv_delivery;

    private RelativeLayout qm_order, qm_delivery;


    /**
     * Re-reads the logged-in user on every call so the header matches the current account; with no
     * user, neither the name nor any figures are loaded.
     */
    public void getAll() {
        loginUser = LoginUserManager.getInstance().getUser();
        if (loginUser != null) {
            tvName.setText(loginUser.getRealName());
            getData();
        }
    }

    /**
     * Starts two independent requests; getDeliveryCount also starts the getCount → getUnRead chain
     * that ends in numTipsCallback.
     */
    private void getData() {
        todayBill();
        getDeliveryCount();
    }

    /**
     * Last count returned by applyCount; shown as the badge on the AGREEMENT_CUSTOMERS tile and
     * passed to SxzFunctionClickHelper when a tile is tapped.
     */
    private int photoCount = 0;

    /**
     * Delivered because isUseEventBus returns true; a null event or an unknown requestCode is
     * ignored.
     */
    @Override
    public void eventMain(MessageEvent event) {
        if (event != null) {
            switch (event.requestCode) {
                case EventConstant.HOME_FUNCTION_UPDATE:
                    // Unchecked cast: whoever posts HOME_FUNCTION_UPDATE must put a
                    // List<SxzFunction> in data, or a ClassCastException surfaces later when the
                    // list is read.
                    List<SxzFunction> functionList = (List<SxzFunction>) event.data;
                    homeList.clear();
                    homeList.addAll(functionList);
                    // MORE is appended after the chosen functions so it comes last, and the list
                    // saved next already contains it; init therefore restores it from the cache
                    // without appending it again.
                    homeList.add(SxzFunctionEnum.MORE.toSxzFunction());
                    mAdapter.notifyDataSetChanged();
                    // Saved under the same "default_data" key that init reads, so the new tile set
                    // survives a restart.
                    HomeFunctionCache.getInstance().saveCache("default_data", homeList);
                    break;
                case EventConstant.SHOW_HOME_DOT:
                    ivDot.setVisibility(View.VISIBLE);
                    break;
                case EventConstant.EVENT_CODE:
                    applyCount();
                    break;
            }
        }
    }

    /**
     * The server returns the count as a string. An empty string keeps the previous photoCount, and
     * a non-numeric string makes Integer.parseInt throw inside the callback. Both branches rebind
     * the grid so the badge reflects whatever count is current.
     */
    private void applyCount() {
        Call call = ApiFactory.getApiService(CustomerApi.class).applyCount();
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String o) {
                if (!TextUtils.isEmpty(o)) {
                    photoCount = Integer.parseInt(o);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if(mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only views registered in setListener reach this method; ll_search and ivDot have no click
     * handling here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_scan) {
            StatisticUtils.clickStatistic("btn_x_scan");
            // Uses REQCODE_LOGISTICS so the scanned waybill number comes back through
            // onActivityResult.
            Router.getInstance().build("/sto/input/scan").route(this, REQCODE_LOGISTICS, null);
        } else if (id == R.id.ll_mes) {
            Router.getInstance().build("/sto/message/main").route();
        } else if (id == R.id.ll_qrCode) {
            Router.getInstance().build("/sto/mine/qrcode").route();
        } else if (id == R.id.tv_name) {
            Router.getInstance().build("/sto/user_center").route();
        } else if (id == R.id.ll_receive_finish) {
            // Dialog only: the pickup-finished figure has no screen of its own and sends the user
            // to the pickup task list.
            CommonDialog.show(getContext(), "提示", "请至揽件任务中查看", "我知道了", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null, true);
        } else if (id == R.id.ll_sign) {
            StatisticUtils.clickStatistic("btn_x_entry_today_sign_task");
            // selectIndex 1 opens the delivery task screen on a different tab from the plain
            // qm_delivery route below, which passes no index.
            Router.getInstance().build("/sto/delivery_task").paramInt("selectIndex", 1).route();
        } else if (id == R.id.ll_income) {
            // A real-name status of "1" unlocks the bill list, filtered to all income for today's
            // device date in yyyy-MM-dd form; any other status shows the verification prompt
            // instead.
            if ("1".equals(loginUser.getRealNameStatus())) {
                Router.getInstance().build("/sto/mine/bill/main").paramString("filter_type", "allIn").paramString("filter_date", DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd")).route();
            } else {
                showRealNameDialog();
            }
        } else if (id == R.id.ll_expend) {
            // Same gate as income, but the bill list is filtered to all outgoing entries.
            if ("1".equals(loginUser.getRealNameStatus())) {
                Router.getInstance().build("/sto/mine/bill/main").paramString("filter_type", "allOut").paramString("filter_date", DateUtils.getStringByFormat(new Date(), "yyyy-MM-dd")).route();
            } else {
                showRealNameDialog();
            }
        } else if (id == R.id.qm_order) {
            Router.getInstance().build("/sto/collect_task").route();
        } else if (id == R.id.qm_delivery) {
            Router.getInstance().build("/sto/delivery_task").route();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sxz_home;
    }

    /**
     * Binds every view field. getBanners, the callbacks and setListener dereference these fields,
     * so this must run before init and setListener.
     */
    @Override
    public void initView(View rootView) {
        iv_scan = rootView.findViewById(R.id.iv_scan);
        ivDot = rootView.findViewById(R.id.iv_dot);
        ll_mes = rootView.findViewById(R.id.ll_mes);
        ll_search = rootView.findViewById(R.id.ll_search);
        tvName = rootView.findViewById(R.id.tv_name);
        ll_qrCode = rootView.findViewById(R.id.ll_qrCode);
        tvIncome = rootView.findViewById(R.id.tv_income);
        ll_income = rootView.findViewById(R.id.ll_income);
        tvExpend = rootView.findViewById(R.id.tv_expend);
        ll_expend = rootView.findViewById(R.id.ll_expend);
        tvReceive = rootView.findViewById(R.id.tv_receive);
        ll_receive_finish = rootView.findViewById(R.id.ll_receive_finish);
        tvSign = rootView.findViewById(R.id.tv_sign);
        ll_sign = rootView.findViewById(R.id.ll_sign);
        tvDeliveryCount = rootView.findViewById(R.id.tv_delivery_count);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        bannerView = rootView.findViewById(R.id.banner_view);
        tv_order = rootView.findViewById(R.id.tv_order);
        tv_delivery = rootView.findViewById(R.id.tv_delivery);
        qm_order = rootView.findViewById(R.id.qm_order);
        qm_delivery = rootView.findViewById(R.id.qm_delivery);
    }

    /**
     * Order matters: homeList is filled from the cache before the adapter is created so the first
     * layout already shows the saved tiles, and numTipsCallback is stored here so getUnRead can
     * report to it when the resume-triggered chain completes.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // Starts time sync; queryWaitSendCount later reads getServerTime from the same manager to
        // find the start of today.
        TimeSyncManager.getInstance(getContext()).timeSync();
        initRefreshLayout();
        // The cache key must match the key used in eventMain and onItemDragEnd, or the saved order
        // and tile set would not be restored.
        List<SxzFunction> functions = HomeFunctionCache.getInstance().getFunctions("default_data");
        homeList.addAll(functions);
        initRecyclerView();
        userIsActive();
        applyCount();
        registerQuitLoginReceiver();
        numTipsCallback = NumTipsUtils.getNumTipsCallback();
        getAnswer();
        getBanners();
        getOrgControlConfig();
    }

    /**
     * Receives the combined delivery, unfinished and unread figures from getUnRead; when it is
     * null, those figures are neither reported nor saved.
     */
    private INumTipsCallback numTipsCallback;

    @Override
    public void setListener() {
        iv_scan.setOnClickListener(this);
        ll_receive_finish.setOnClickListener(this);
        ll_mes.setOnClickListener(this);
        ll_income.setOnClickListener(this);
        ll_expend.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_qrCode.setOnClickListener(this);
        tvName.setOnClickListener(this);
        qm_order.setOnClickListener(this);
        qm_delivery.setOnClickListener(this);
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * Badge count for the DATA_DRAFTS tile: items not yet uploaded plus items whose upload failed,
     * for the current user's code. For example, 3 pending and 2 failed give a badge of 5. A user
     * without a code leaves the previous count untouched.
     */
    private void refreshNoUploadCount() {
        if (loginUser == null) {
            loginUser = LoginUserManager.getInstance().getUser();
        }
        if (loginUser != null) {
            if (TextUtils.isEmpty(loginUser.getCode())) {
                return;
            }
            noUploadCount = UploadFactory.getNoLoadCount(getContext(), loginUser.getCode()) + UploadFactory.getLoadErrorCount(getContext(), loginUser.getCode());
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();

            }
        }

    }

    /**
     * Both receivers go on the same LocalBroadcastManager and are unregistered in onDestroy, so
     * this runs once per fragment instance from init; calling it again would replace the fields
     * and leave the earlier receivers registered.
     */
    private void registerQuitLoginReceiver() {
        //将BroadcastReceiver实例注册到LocalBroadcastManager实例中。
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("sto.sxz.quit.login");
        quitLoginReceiver = new QuitLoginReceiver();
        broadcastManager.registerReceiver(quitLoginReceiver, filter);

        //注册初始化数据的广播
        initReceiver = new InitReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("http_init_action");
        broadcastManager.registerReceiver(initReceiver, intentFilter);
    }

    /**
     * 加载轮播图
     */
    Banner bannerView;

    /**
     * Reused across loads and cleared before each fill, so refreshing does not duplicate images.
     */
    List<String> bannerImages = new ArrayList<>();

    private void getBanners() {
        // Height is one fifth of the screen width; a 1080 px wide screen gives a 216 px tall
        // banner.
        CommonUtils.setHeight(bannerView, ScreenUtils.getScreenWidth(getContext()) / 5);
        Call call = ApiFactory.getApiService(HomeApi.class).getBanners("3");
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<List<HomeBannerRes>>() {
            @Override
            public void success(List<HomeBannerRes> list) {
                // A null or empty response leaves the carousel as it was, so a refresh that
                // returns nothing does not blank it.
                if (list != null && list.size() > 0) {
                    bannerImages.clear();
                    for (HomeBannerRes res : list) {
                        // Each image URL is built from the item's src through CoreSpUtils.
                        bannerImages.add(CoreSpUtils.getStoImageUrl(getContext(), res.getSrc()));
                    }

                    //设置图片加载器
                    bannerView.setImageLoader(new BannerImageLoader())
                            //设置图片集合
                            .setImages(bannerImages)
                            //设置轮播时间
                            .setDelayTime(3000)
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // position indexes the response list captured by this
                                    // callback; it matches bannerImages because both were filled
                                    // in the same order by the loop above.
                                    HomeBannerRes res = list.get(position);
                                    // jumpType "2" opens the HTML page with only the banner id;
                                    // "1" also passes the banner's url to load. Any other jumpType
                                    // makes the banner unclickable.
                                    if (TextUtils.equals(res.getJumpType(), "2")) {
                                        ARouter.getInstance().build("/user/sys/ShowHtml").withString("html_title", res.getName()).withString("html_bid", res.getId()).navigation();
                                    } else if (TextUtils.equals(res.getJumpType(), "1")) {
                                        ARouter.getInstance().build("/user/sys/ShowHtml").withString("html_title", res.getName()).withString("html_loadurl", res.getUrl()).withString("html_bid", res.getId()).navigation();
                                    }
                                }
                            })
                            //启动轮播图
                            .start();

                    // Auto-play is started explicitly after start() so the carousel cycles every
                    // 3000 ms.
                    bannerView.startAutoPlay();
                }
            }
        });
    }

    /**
     * Shows the quiz dialog when the server returns one. When isForce is "0", the dialog is
     * skipped if the day stored under "answer_day" plus the user code in the "answer_sp_name"
     * preferences equals today in yyMMdd form. Any other isForce value shows it every time. This
     * method does not write that day.
     */
    private void getAnswer() {
        Call call = ApiFactory.getApiService(UserApi.class).getAnswer();
        HttpManager.getInstance().execute(call, new StoResultCallBack<AnswerBean>() {
            @Override
            public void success(AnswerBean bean) {
                if (bean != null) {
                    //非强制答题时，如果在当前日期已经回答过的则不弹出答题框
                    if ("0".equals(bean.getIsForce())) {
                        String day = TimeUtil.getCurrentDate("yyMMdd");
                        SPUtils spUtils = SPUtils.getInstance(AppBaseWrapper.getApplication(), "answer_sp_name");
                        String lastAnswerDay = spUtils.getString("answer_day" + loginUser.getCode());
                        if (day.equals(lastAnswerDay)) {
                            return;
                        }
                    }
                    // The response can arrive after the fragment has detached, so the host
                    // activity is null-checked before the dialog is built.
                    Activity activity = getContext();
                    if (activity != null) {
                        new AnswerDialog(activity, bean).show();
                    }
                }
            }
        });
    }

    /**
     * The positive button dismisses the dialog and opens real-name verification; "取消" has no
     * listener.
     */
    private void showRealNameDialog() {
        CommonDialog.show(getContext(), "温馨提示", "未实名认证前，不能使用该功能\n请在实名认证后使用。", "实名认证", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Router.getInstance().build("/sto/setting/account_security/real_name_auth").route();
            }
        }, null, true);
    }

    /**
     * Four tiles per row with 2 dp spacing, plus drag-to-reorder through the adapter's
     * ItemTouchHelper support.
     */
    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(2)));

        mAdapter = new BaseItemDraggableAdapter<SxzFunction, BaseViewHolder>(R.layout.item_sxz_function, homeList) {
            @Override
            protected void convert(BaseViewHolder helper, SxzFunction item) {
                helper.setText(R.id.tv, item.getTitle());
                helper.setBackgroundRes(R.id.iv, CommonUtils.getMipmapId(item.getImage()));

                // Holders are recycled, so the badge is reset on every bind; without this, a tile
                // could keep another tile's badge after scrolling or dragging.
                helper.setVisible(R.id.tv_countBadge, false);
                helper.setText(R.id.tv_countBadge, "");
                // Tiles are matched by title, not by position, so the badge follows the tile after
                // reordering. Counts above 99 show "99+": 150 shows "99+", 7 shows "7".
                if (TextUtils.equals(item.getTitle(), SxzFunctionEnum.DATA_DRAFTS.getTitle())
                        && noUploadCount > 0) {
                    helper.setVisible(R.id.tv_countBadge, true);
                    helper.setText(R.id.tv_countBadge, noUploadCount > 99 ? "99+" : String.valueOf(noUploadCount));
                }
                if (TextUtils.equals(item.getTitle(), SxzFunctionEnum.AGREEMENT_CUSTOMERS.getTitle())
                        && photoCount > 0) {
                    helper.setVisible(R.id.tv_countBadge, true);
                    helper.setText(R.id.tv_countBadge, photoCount > 99 ? "99+" : String.valueOf(photoCount));
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        // The callback and the helper are wired to the same adapter so that moves during a drag
        // reorder homeList directly.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                // Pull-to-refresh is disabled while a tile is dragged; otherwise a downward drag
                // near the top would also pull the refresh header.
                refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Saves the reordered homeList as soon as the tile is dropped, then turns refresh
                // back on.
                HomeFunctionCache.getInstance().saveCache("default_data", homeList);
                refreshLayout.setEnableRefresh(true);
            }
        };
        // Drag starts on a long press of the item's root view.
        mAdapter.enableDragItem(mItemTouchHelper, R.id.root, true);
        mAdapter.setOnItemDragListener(onItemDragListener);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps within ViewClickUtils' fast-click window are dropped so a function
                // does not open twice.
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                // position indexes homeList directly because it is the adapter's data list.
                SxzFunction function = homeList.get(position);
                SxzFunctionClickHelper.functionClick(getContext(), function, photoCount);
            }
        });
    }

    /**
     * Sends the user id and fills the income and expense figures. Income is formatted to 2
     * decimals and expense to 3 through CommonUtils.getFormatterNum. A missing key or empty value
     * keeps the previous text, a non-numeric value makes Double.parseDouble throw, and a failed
     * request changes nothing.
     */
    private void todayBill() {
        WeakHashMap paramMap = new WeakHashMap();
        paramMap.put("userId", loginUser.getId());

        Call reqCall = ApiFactory.getApiService(CommonApi.class).billOfToday(ReqBodyWrapper.getReqBody(paramMap));
        HttpManager.getInstance().execute(reqCall, getRequestId(), new StoResultCallBack<Map<String, String>>() {
            @Override
            public void success(Map<String, String> map) {
                if (map != null) {
                    if (map.containsKey("income")) {

                        String income = map.get("income");
                        if (!TextUtils.isEmpty(income)) {
                            income = CommonUtils.getFormatterNum(Double.parseDouble(income), 2);
                            tvIncome.setText(income);
                        }
                    }

                    if (map.containsKey("expend")) {
                        String expend = map.get("expend");
                        if (!TextUtils.isEmpty(expend)) {
                            expend = CommonUtils.getFormatterNum(Double.parseDouble(expend), 3);
                            tvExpend.setText(expend);
                        }
                    }

                }

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }


    //未上传及上传失败的数量
    private long noUploadCount = 0;

    /**
     * Only header movement and refresh are handled; load-more and footer callbacks are empty.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The search bar fades as the header is pulled: at 40% pull the alpha is 0.6. The
                // parent turns white only when the header is fully closed (percent 0) and is
                // transparent while it is open.
                ll_search.setAlpha(1 - percent);
                ((ViewGroup) refreshLayout.getParent()).setBackgroundColor(percent == 0 ? Color.parseColor("#FFFFFF") : Color.TRANSPARENT);
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            // finishRefresh is called straight after starting the requests, so the spinner closes
            // before the responses arrive; each view updates when its own response comes in.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBanners();
                getData();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }
        });
    }

    /**
     * Scan type used both for the server list request and for deleting and counting the local
     * Delivery rows.
     */
    public static final String WAIT_SEND = "710";

    /**
     * 已收派
     */
    private void getDeliveryCount() {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        WeakHashMap paramMap = new WeakHashMap();

        paramMap.put("empCode", user.getCode());
        paramMap.put("companyCode", user.getCompanyCode());

        Call reqCall = LinkApiFactory.getApiService(CloudDeliveryApi.class).getDeliveryCount(GsonUtils.toJson(paramMap));
        HttpManager.getInstance().execute(reqCall, getRequestId(), new StoLinkResultCallBack<NewCountEntity>() {
            @Override
            public void success(NewCountEntity deliveryCount) {
                tvDeliveryCount.setText(deliveryCount.getDeliveryCount());
                tvSign.setText(CommonUtils.checkIsEmpty(deliveryCount.getSignedCount()));
                tv_delivery.setText(CommonUtils.checkIsEmpty(String.valueOf(deliveryCount.getDeliveryCount())));
                getCount(Integer.parseInt(CommonUtils.checkIsEmptyReplaceZero(deliveryCount.getDeliveryCount())));
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                getCount(null);
            }
        });
    }

    /**
     * Runs the database work on the io scheduler and handles the result on the main thread. The
     * stream is bound to the fragment lifecycle, so views are not updated after it ends. The
     * result, or null on error, is passed on to getCount, just as getDeliveryCount does.
     */
    @SuppressLint("CheckResult")
    private void queryWaitSendCount(List<Delivery> list) {
        Observable.just(list).subscribeOn(Schedulers.io()).map(new Function<List<Delivery>, String>() {
            @Override
            public String apply(List<Delivery> deliveries) throws Exception {

                ExpressSignInDbEngine signInDbEngine = DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class);
                //今天0点的时间戳值
                String today = TimeUtil.getStringByFormat(TimeSyncManager.getInstance(getContext()).getServerTime(), "yyyy-MM-dd");
                long todayStartTime = TimeUtil.getDateByFormat(today + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();

                // Removal goes through the iterator because removing from the list inside a
                // for-each loop would throw ConcurrentModificationException; this also changes the
                // list the caller passed in.
                Iterator<Delivery> it = deliveries.iterator();
                while (it.hasNext()) {
                    Delivery x = it.next();
                    // A waybill already signed in since today's start, under the engine's op code,
                    // is dropped so it is not cached as still pending.
                    if (signInDbEngine.contains(signInDbEngine.getOpCode(), x.getWaybillNo(), todayStartTime)) {
                        it.remove();
                    }
                }

                // All cached WAIT_SEND rows are deleted before the fresh list is inserted, so
                // waybills the server no longer returns do not linger in the count.
                DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()).deleteByScanType(WAIT_SEND);
                DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()).insertOrReplace(deliveries);

                //统计今天缓存的待处理单号数量
                String startTime = TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd") + " 00:00:00";
                String endTime = TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd") + " 23:59:59";

                return String.valueOf(DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()).getCount(WAIT_SEND, startTime, endTime));
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                tvDeliveryCount.setText(s);
                Integer count = Integer.parseInt(CommonUtils.checkIsEmptyReplaceZero(s));
                getCount(count);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                getCount(null);
            }
        });

    }

    /**
     * Public entry for refreshing the pending-delivery count from the server's WAIT_SEND list. A
     * null list or a failed request leaves the current figures unchanged.
     */
    public void getDeliveryListFromServer() {
        DeliveryHelper.getDeliveryListFromServer(getRequestId(), WAIT_SEND, "", new StoLinkResultCallBack<List<Delivery>>() {
            @Override
            public void success(List<Delivery> list) {
                if (list != null) {
                    queryWaitSendCount(list);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
    }


    /**
     * Sends the user's code, name and company name and fills the unfinished-order and
     * completed-pickup figures. The unfinishedCount, or 0 when empty, is passed to getUnRead with
     * deliveryCount; on failure, null is passed in its place.
     */
    private void getCount(Integer deliveryCount) {
        WeakHashMap paramMap = new WeakHashMap();

        paramMap.put("empCode", loginUser.getCode());
        paramMap.put("empName", loginUser.getRealName());
        paramMap.put("companyName", loginUser.getCompanyName());

        Call reqCall = LinkApiFactory.getApiService(HomeLinkApi.class).getCount(GsonUtils.toJson(paramMap));
        HttpManager.getInstance().execute(reqCall, getRequestId(), new StoLinkResultCallBack<Map<String, String>>() {
            @Override
            public void success(Map<String, String> map) {
                if (map.containsKey("unfinishedCount")) {
                    tv_order.setText(CommonUtils.checkIsEmpty(map.get("unfinishedCount")));
                }

                if (map.containsKey("completedCount")) {
                    tvReceive.setText(CommonUtils.checkIsEmpty(String.valueOf(map.get("completedCount"))));
                }
                getUnRead(deliveryCount, Integer.parseInt(CommonUtils.checkIsEmptyReplaceZero(map.get("unfinishedCount"))));

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                getUnRead(deliveryCount, null);
            }
        });
    }


    /**
     * A response of "1" shows the message dot, and any other non-null value hides it. The same
     * flag, or null when the request fails, is combined with both counts by NumTipsUtils. The
     * result is reported to numTipsCallback and saved only when the callback exists.
     */
    private void getUnRead(Integer deliveryCount, Integer completedCount) {

        Call reqCall = ApiFactory.getApiService(HomeApi.class).unRead();
        HttpManager.getInstance().execute(reqCall, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String s) {
                if (s != null) {
                    if (TextUtils.equals(s, "1")) {
                        ivDot.setVisibility(View.VISIBLE);
                    } else {
                        ivDot.setVisibility(View.GONE);
                    }

                    if (numTipsCallback != null) {
                        numTipsCallback.onResult(NumTipsUtils.getNumTips(deliveryCount, completedCount, TextUtils.equals(s, "1")));

                        NumTipsUtils.saveNumTips(deliveryCount, completedCount, TextUtils.equals(s, "1"));
                    }

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (numTipsCallback != null) {
                    numTipsCallback.onResult(NumTipsUtils.getNumTips(deliveryCount, completedCount, null));

                    NumTipsUtils.saveNumTips(deliveryCount, completedCount, null);
                }
            }
        });
    }


    /**
     * Sends the user code to the activity endpoint; the response and any failure are ignored.
     */
    private void userIsActive() {
        if (loginUser == null) {
            return;
        }
        Call reqCall = ApiFactory.getApiService(HomeApi.class).userIsActive(loginUser.getCode());
        HttpManager.getInstance().execute(reqCall, getRequestId(), new StoResultCallBack<String>() {
            @Override
            public void success(String map) {

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    private static final int REQCODE_LOGISTICS = 100;

    /**
     * Only a successful result for REQCODE_LOGISTICS is handled: the scanned text under
     * "scan_result_data" opens the waybill query screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQCODE_LOGISTICS) {
            String result = data.getStringExtra("scan_result_data");
            Router.getInstance().build("/sto/waybill/query").paramString("wayBillNo", result).route();
        }
    }

    /**
     * Unregisters the two receivers that registerQuitLoginReceiver added, pairing with the one
     * registration made in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消广播注册
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        broadcastManager.unregisterReceiver(quitLoginReceiver);
        broadcastManager.unregisterReceiver(initReceiver);
    }

    /**
     * Runs on every return to the screen: recomputes the upload badge, then reloads the name and
     * all header figures.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshNoUploadCount();
        getAll();
    }

    /**
     * 获取组织控制角色状态
     */
    private void getOrgControlConfig() {
        if (loginUser == null) {
            return;
        }

        Map<String, Object> exhParams = new HashMap<>();
        exhParams.put("orgCode", loginUser.getCompanyCode());

        Call orgStatusCall = ApiFactory.getApiService(CommonApi.class).getOrgStatus(ReqBodyWrapper.getReqBody(exhParams));
        HttpManager.getInstance().execute(orgStatusCall, getRequestId(), new StoResultCallBack<OrgStatus>() {
            @Override
            public void success(OrgStatus orgStatus) {
                if (null != orgStatus) {
                    OrgSiteControlCache.getInstance().beanToJsonString(GsonUtils.toJson(orgStatus));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }

            @Override
            public void onFailure(int code, String msg) {
            }

        });
    }

}
