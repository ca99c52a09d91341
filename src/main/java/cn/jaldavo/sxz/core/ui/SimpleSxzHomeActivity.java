/*
 * Home screen activity that shows a four-column grid of fixed function tiles, today's delivery and
 * signed counts, and a pending-upload badge on the drafts tile. On every resume it runs three
 * refreshes. First, it fetches the waiting-delivery list from the server, drops waybills already
 * signed since midnight in the local scan database, replaces the locally cached waiting records,
 * and shows today's count. Second, it asks the server for the signed count. Third, it recomputes
 * the pending-upload total and rebinds the grid. Listeners set in setListener depend on the views
 * and adapter that init assigns.
 */
package cn.jaldavo.sxz.core.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.SxzFunction;
import cn.jaldavo.sxz.core.broadcast.QuitLoginReceiver;
import cn.jaldavo.sxz.core.config.SxzFunctionEnum;
import cn.jaldavo.sxz.core.engine.service.HomeLinkApi;
import cn.jaldavo.sxz.core.ui.delivery.DeliveryHelper;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.RecyclerSpace;
import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.engine.DeliveryDbEngine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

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

@Route(path = "/sto/entry_delivery")
public class SimpleSxzHomeActivity extends SxzCoreThemeActivity {

    /**
     * Array order is the tile order in the grid; init converts each entry with toSxzFunction into
     * moduleList.
     */
    public static final SxzFunctionEnum[] DEFAULT_SIMPLE_FUNCTIONS
            = {SxzFunctionEnum.SCAN_DELIVERY, SxzFunctionEnum.SCAN_SIGN, SxzFunctionEnum.SCAN_PHOTO_SIGN,
            SxzFunctionEnum.SCAN_PROBLEM, SxzFunctionEnum.SCAN_ARRIVE, SxzFunctionEnum.DATA_RECORDS,
            SxzFunctionEnum.DATA_DRAFTS, SxzFunctionEnum.EXPRESS_QUERY, SxzFunctionEnum.SUPER_QUERY, SxzFunctionEnum.INTERCEPT,
            SxzFunctionEnum.AGING_THREE_SECTIONS_CODE, SxzFunctionEnum.CUPBOARD, SxzFunctionEnum.BOTTOM_SHEET};
    /**
     * Scan-type code used both as the server query filter and as the local DeliveryDbEngine scan
     * type, so the records deleted, inserted and counted locally line up with what the server
     * returned.
     */
    public static final String WAIT_SEND = "710";
    /**
     * Request code passed when opening the scan screen; onActivityResult only acts on results
     * carrying this code.
     */
    private static final int WAYBILLNO = 100;

    private TitleLayout tl;
    private RecyclerView rvModule;
    private LinearLayout ll_delivery;

    private List<SxzFunction> moduleList = new ArrayList<>();
    private BaseQuickAdapter<SxzFunction, BaseViewHolder> adapter;
    private LinearLayout ll_sign_center;//签收

    private TextView tv_delivery_count; //今日派送数
    private TextView tv_sign_count; //今日签收数
    /**
     * Read by the adapter's convert and written by refreshNoUploadCount; the badge appears only
     * when this is above zero.
     */
    private long noUploadCount = 0;//草稿箱待上传数量
    /**
     * Cached lazily by refreshNoUploadCount on first use.
     */
    private User loginUser;
    private QuitLoginReceiver quitLoginReceiver;//退出登陆监听广播

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_sxz_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // queryWaitSendCount later reads getServerTime from this same manager to find the start of
        // the current day.
        TimeSyncManager.getInstance(getContext()).timeSync();
        // Registered once here and unregistered in onDestroy.
        registerQuitLoginReceiver();
        rvModule = findViewById(R.id.rvModule);
        tl = findViewById(R.id.tl);
        ll_delivery = findViewById(R.id.llDelivery);
        tl.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ll_delivery = findViewById(R.id.llDelivery);
        ll_sign_center = findViewById(R.id.ll_sign);
        tv_delivery_count = findViewById(R.id.tv_delivery_count);
        tv_sign_count = findViewById(R.id.tv_sign_count);
        // moduleList is filled once and handed to the adapter as its data, so click positions from
        // the adapter index straight into moduleList.
        for (SxzFunctionEnum f : DEFAULT_SIMPLE_FUNCTIONS) {
            moduleList.add(f.toSxzFunction());
        }
        // With 4 columns, the 13 default tiles fill three full rows and leave one tile on a fourth
        // row.
        rvModule.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvModule.addItemDecoration(new RecyclerSpace(QMUIDisplayHelper.dp2px(getApplicationContext(), 3), CommonUtils.getColor(R.color.bg_color)));
        adapter = new BaseQuickAdapter<SxzFunction, BaseViewHolder>(R.layout.item_sxz_function, moduleList) {
            @Override
            protected void convert(BaseViewHolder helper, SxzFunction item) {
                helper.setText(R.id.tv, item.getTitle());
                helper.setImageResource(R.id.iv, CommonUtils.getMipmapId(item.getImage()));
                // Only the drafts tile, matched by title, can show a badge. For example, a count
                // of 7 shows "7", 150 shows "99+", and 0 hides it.
                if (!TextUtils.equals(item.getTitle(), SxzFunctionEnum.DATA_DRAFTS.getTitle()) || noUploadCount <= 0) {
                    helper.setVisible(R.id.tv_countBadge, false);
                } else {
                    helper.setVisible(R.id.tv_countBadge, true);
                    helper.setText(R.id.tv_countBadge, noUploadCount > 99 ? "99+" : String.valueOf(noUploadCount));
                }

            }
        };

        rvModule.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so data is only read when the scan returned OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case WAYBILLNO:
                // The scanned code is forwarded unchanged as the waybillno parameter of the query
                // screen.
                String codes = data.getStringExtra("scan_result_data");
                Router.getInstance().build("/sto/waybill/query").paramString("waybillno", codes).route();
                break;
            default:
                return;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerQuitLoginReceiver called from init.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(quitLoginReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three refreshes run on every resume, so counts reflect work done in screens opened
        // from here.
        getDeliveryListFromServer();
        getCount();
        refreshNoUploadCount();

    }

    /**
     * Requests waiting-delivery records for the current request id. A null list or a failure
     * leaves the shown delivery count as it was.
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


    @Override
    public void setListener() {
        super.setListener();
        tl.setRightIv2(R.mipmap.milavan_main_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_search");
                Router.getInstance().build("/sto/waybill/query").route();
            }
        });
        tl.setRightIv(R.mipmap.milavan_main_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_scan");
                // Routing with a request code makes the scan result come back through
                // onActivityResult.
                Router.getInstance()
                        .build("/sto/input/scan")
                        .route(getContext(), WAYBILLNO, null);
            }
        });
        ll_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_entry_delivery_task");
                Router.getInstance().build("/sto/delivery_task").route();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StatisticUtils.clickStatistic(moduleList.get(position).getEventId());
                Router.getInstance().build(moduleList.get(position).getRouteUri()).route();
            }
        });
        ll_sign_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_entry_today_sign_task");
                // Opens the delivery task screen with pos 1 and passes the current text of the
                // delivery count view as "count".
                Router.getInstance()
                        .build("/sto/delivery_task")
                        .paramInt("pos", 1)
                        .paramString("count", CommonUtils.getTextString(tv_delivery_count))
                        .route();
            }
        });
    }

    /**
     * Sends employee code, name and company as a JSON body; only a "signedCount" key in the reply
     * updates the view, and other keys are ignored. Expects a logged-in user, since getUser's
     * result is used directly.
     */
    private void getCount() {
        User user = LoginUserManager.getInstance().getUser();
        Map<String, String> paramHashMap = new WeakHashMap<>();
        paramHashMap.put("empCode", user.getCode());
        paramHashMap.put("empName", user.getRealName());
        paramHashMap.put("companyName", user.getCompanyName());
        Call countCall = LinkApiFactory.getApiService(HomeLinkApi.class).getCount(GsonUtils.toJson(paramHashMap));
        HttpManager.getInstance().execute(countCall, getRequestId(), new StoLinkResultCallBack<Map<String, String>>() {
            @Override
            public void success(Map<String, String> data) {
                if (data.containsKey("signedCount")) {
                    tv_sign_count.setText(CommonUtils.checkIsEmpty(String.valueOf(data.get("signedCount"))));
                }
            }
        });
    }

    /**
     * Runs on the io scheduler: it filters the server list, rewrites the local cache of waiting
     * records, counts today's records, then posts the count to the main thread. The subscription
     * is tied to the activity lifecycle by bindToLifecycle. Errors are only printed, so the count
     * view keeps its old text.
     */
    @SuppressLint("CheckResult")
    private void queryWaitSendCount(List<Delivery> deliveryList) {
        io.reactivex.Observable
                .just(deliveryList)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<Delivery>, String>() {
                    @Override
                    public String apply(List<Delivery> deliveryList) throws Exception {
                        ExpressSignInDbEngine expressSignInDbEngine = DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class);
                        // Midnight is built by formatting server time as a day string, appending "
                        // 00:00:00", and parsing it back to milliseconds.
                        String currentDate = TimeUtil.getStringByFormat(TimeSyncManager.getInstance(getContext()).getServerTime(), "yyyy-MM-dd");
                        long startSignDate = TimeUtil.getDateByFormat(currentDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
                        // An explicit Iterator allows removal while looping. The server list
                        // passed in is changed in place.
                        for (Iterator<Delivery> iterator = deliveryList.iterator(); iterator.hasNext(); ) {
                            Delivery dbDelivery = (Delivery) iterator.next();
                            // A waybill counts as signed when the scan database holds it under the
                            // sign-in op code at or after today's midnight.
                            boolean existDb = expressSignInDbEngine.contains(expressSignInDbEngine.getOpCode(), dbDelivery.getWaybillNo(), startSignDate);
                            if (existDb) {
                                iterator.remove();
                            }
                        }
                        // Delete runs before insert, so the cache ends up holding exactly the
                        // filtered list. Inserting first would leave stale waiting records in
                        // place.
                        DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()).deleteByScanType(WAIT_SEND);
                        DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()).insertOrReplace(deliveryList);
                        // The count window runs from 00:00:00 to 23:59:59 of the device's current
                        // date. This uses new Date(), not the server time used above.
                        long count = DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication())
                                .getCount(WAIT_SEND, TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd") + " " + "00:00:00"
                                        , TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd") + " " + "23:59:59");
                        return String.valueOf(count);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        tv_delivery_count.setText(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取待上传的任务信息
     */
    private void refreshNoUploadCount() {
        // Loaded once and kept for later resumes.
        if (loginUser == null) {
            loginUser = LoginUserManager.getInstance().getUser();
        }
        if (loginUser != null) {
            // A user without a code leaves noUploadCount and the badge unchanged.
            if (TextUtils.isEmpty(loginUser.getCode())) {
                return;
            }
            // Adds records not yet uploaded to records whose upload failed. For example, 3 pending
            // plus 2 failed gives a badge of "5".
            noUploadCount = UploadFactory.getNoLoadCount(getContext(), loginUser.getCode())
                    + UploadFactory.getLoadErrorCount(getContext(), loginUser.getCode());
            if (adapter != null) {
                // The whole grid is rebound because convert reads noUploadCount when it draws the
                // drafts tile.
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void registerQuitLoginReceiver() {
        LocalBroadcastManager lbroadcast = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // A quit-login broadcast only reaches QuitLoginReceiver if it is sent through
        // LocalBroadcastManager with exactly this action.
        intentFilter.addAction("sto.sxz.quit.login");
        quitLoginReceiver = new QuitLoginReceiver();
        lbroadcast.registerReceiver(quitLoginReceiver, intentFilter);
    }
}
