/*
 * Builds the home-screen badge counts (waiting-delivery packages, unfinished packages and a
 * new-message flag) for the bridge layer by chaining three network requests. queryNumTips starts
 * the chain with getDeliveryCount, which hands its count to getCount, which hands both counts to
 * getUnRead, which finally calls the callback and stores the result through NumTipsUtils. A failed
 * request does not stop the chain; it passes null for its own value and the next request still
 * runs. getDeliveryListFromServer takes a different route to the first count: it rebuilds the
 * local waiting-delivery table from a server list and counts it on an IO thread before joining the
 * same getCount step.
 */
package cn.jaldavo.sxz.core.service;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.SxzCoreSDK;
import cn.jaldavo.sxz.core.engine.service.CloudDeliveryApi;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.engine.service.HomeLinkApi;
import cn.jaldavo.sxz.core.ui.delivery.DeliveryHelper;
import cn.jaldavo.sxz.core.ui.delivery.NewCountEntity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.NumTipsUtils;
import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.engine.DeliveryDbEngine;

import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.biz.IBizStoService;
import com.milavan.wireless.bridge.service.biz.numtips.INumTipsCallback;
import com.milavan.wireless.bridge.service.biz.numtips.NumTips;
import com.milavan.wireless.bridge.service.user.IUserService;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

public class BizStoService implements IBizStoService {

    /**
     * Scan-type code used both as the server query filter for the waiting-delivery list and as the
     * key for the local delivery rows that are deleted and counted.
     */
    public static final String WAIT_SEND = "710";

    @Override
    public void queryNumTips(final INumTipsCallback callback) {
        IUserService service = ServiceUtil.userService();
        // A missing user service, a logged-out user or an expired session answers at once with
        // zero counts and no new message, and no request is made.
        if (service == null || !service.isLogin() || service.isExpired()) {
            NumTips numTips = new NumTips();
            numTips.mWaitDeliveryPackageNum = 0;
            numTips.mWaitCollectPackageNum = 0;
            numTips.mHasNewMessage = false;
            if (callback != null) {
                callback.onResult(numTips);
            }
            return;
        }

        //获取待派件数量,走网络接口获取
        getDeliveryCount(callback);

    }

    /**
     * Second step of the chain, which asks for the unfinished count. deliveryCount may be null
     * when an earlier step failed and is passed on unchanged.
     */
    private void getCount(Integer deliveryCount, final INumTipsCallback callback) {
        User user = LoginUserManager.getInstance().getUser();
        WeakHashMap<String, String> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("empCode", user.getCode());
        weakHashMap.put("empName", user.getRealName());
        weakHashMap.put("companyName", user.getCompanyName());
        // The request body is the JSON of the employee code, name and company name, all read from
        // the cached login user.
        Call call = LinkApiFactory.getApiService(HomeLinkApi.class).getCount(GsonUtils.toJson(weakHashMap));
        final Integer finalDeliveryCount = deliveryCount;
        HttpManager.getInstance().execute(call, null, new StoLinkResultCallBack<Map<String, String>>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the unfinished count is passed on as null, so getUnRead still runs
                // and the callback is still reached.
                getUnRead(finalDeliveryCount, null, callback);
            }

            @Override
            public void success(Map<String, String> data) {
                // Integer.parseInt throws NumberFormatException if the helper's result is not
                // numeric text, which would stop the chain inside this callback.
                int count = Integer.parseInt(CommonUtils.checkIsEmptyReplaceZero(data.get("unfinishedCount")));

                getUnRead(finalDeliveryCount, count, callback);
            }
        });
    }

    /**
     * 获取待派件数量
     */
    private void getDeliveryCount(final INumTipsCallback iNumTipsCallback) {
        // With no cached user this returns without any request, so the callback is not called on
        // this path.
        final User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        //待派件数量网络接口
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("empCode", user.getCode());
        params.put("companyCode", user.getCompanyCode());
        // The request body is the JSON of the employee and company codes.
        final Call delivery = LinkApiFactory.getApiService(CloudDeliveryApi.class).getDeliveryCount(GsonUtils.toJson(params));
        HttpManager.getInstance().execute(delivery, "", new StoLinkResultCallBack<NewCountEntity>() {

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failed count request continues the chain with a null delivery count instead of
                // zero.
                getCount(null, iNumTipsCallback);
            }

            @Override
            public void success(NewCountEntity newCountEntity) {
                int deliveryCount = Integer.parseInt(CommonUtils.checkIsEmptyReplaceZero(newCountEntity.getDeliveryCount()));
                getCount(deliveryCount, iNumTipsCallback);
            }
        });

    }

    /**
     * Final step of the chain. It reads the unread flag and produces the NumTips result from the
     * three values gathered so far.
     */
    private void getUnRead(final Integer deliveryCount, final Integer completedCount, final INumTipsCallback callback) {
        final Call unRead = ApiFactory.getApiService(HomeApi.class).unRead();
        HttpManager.getInstance().execute(unRead, null, new StoResultCallBack<String>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (callback != null) {
                    // Both the callback result and the saved tips use null for the message flag,
                    // so a failed request is kept distinct from "no new message".
                    callback.onResult(NumTipsUtils.getNumTips(deliveryCount, completedCount, null));
                    NumTipsUtils.saveNumTips(deliveryCount, completedCount, null);
                }
            }

            @Override
            public void success(String data) {
                // A null body, or a null callback, skips both the callback and the save. Only the
                // exact text "1" counts as a new message; any other value gives false.
                if (data != null && callback != null) {
                    callback.onResult(NumTipsUtils.getNumTips(deliveryCount, completedCount, TextUtils.equals(data, "1")));
                    NumTipsUtils.saveNumTips(deliveryCount, completedCount, TextUtils.equals(data, "1"));
                }
            }
        });
    }


    /**
     * 查询待派件接口
     */
    public void getDeliveryListFromServer(final INumTipsCallback callback) {
        // The list request fetches the WAIT_SEND scan type; the first and third arguments are
        // passed as null and empty.
        DeliveryHelper.getDeliveryListFromServer(null, WAIT_SEND, "", new StoLinkResultCallBack<List<Delivery>>() {
            // A failed list request is dropped and the callback is never called.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }

            @Override
            public void success(List<Delivery> list) {
                // A null list also ends this path without a callback. An empty list still goes on
                // to clear the local table.
                if (list != null) {
                    queryWaitSendCount(list, callback);
                }
            }
        });
    }

    /**
     * 获取待派件数量
     */
    @SuppressLint("CheckResult")
    private void queryWaitSendCount(final List<Delivery> list, final INumTipsCallback callback) {
        // The database work runs on an IO thread. The result is moved back to the main thread
        // before getCount starts its network request.
        Observable.just(list).subscribeOn(Schedulers.io()).map(new Function<List<Delivery>, String>() {
            @Override
            public String apply(List<Delivery> deliveryList) throws Exception {
                ExpressSignInDbEngine scanDbEngine = DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class);
                // "Today" for the sign-in filter comes from server-synced time. For a server time
                // of 15:30, timestamp becomes midnight of that same day in milliseconds.
                String curDateStr = TimeUtil.getStringByFormat(TimeSyncManager.getInstance(SxzCoreSDK.getInstance().getApplication()).getServerTime(), "yyyy-MM-dd");
                long timestamp = TimeUtil.getDateByFormat(curDateStr + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
                //去除当天已在签收表中的单号
                Iterator<Delivery> iterator = deliveryList.iterator();
                while (iterator.hasNext()) {
                    Delivery next = iterator.next();
                    // Removes waybills already in the sign-in table since that midnight. For
                    // example, a list of 5 with 2 signed today leaves 3 to store.
                    if (scanDbEngine.contains(scanDbEngine.getOpCode(), next.getWaybillNo(), timestamp)) {
                        iterator.remove();
                    }

                }
                //删除所有待派件列表
                DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()).deleteByScanType(WAIT_SEND);
                //重新插入新的待派件列表
                DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()).insertOrReplace(deliveryList);

                // The counting window uses the device clock rather than the synced server time,
                // covering 00:00:00 to 23:59:59 inclusive of the current day.
                long wait_send_num = DeliveryDbEngine.getInstance(AppBaseWrapper.getApplication()).getCount(WAIT_SEND, TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd") + " 00:00:00", TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd") + " 23:59:59");
                return String.valueOf(wait_send_num);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleAndroid.<String>bindActivity(BehaviorSubject.<ActivityEvent>create()))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String deliveryCount) throws Exception {
                        // The count is returned as a string and parsed back to an int before
                        // joining the shared getCount step.
                        getCount(Integer.parseInt(CommonUtils.checkIsEmptyReplaceZero(deliveryCount)), callback);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Any error in the filtering, database or count step still continues the
                        // chain, with a null delivery count.
                        getCount(null, callback);
                    }
                });
    }

}
