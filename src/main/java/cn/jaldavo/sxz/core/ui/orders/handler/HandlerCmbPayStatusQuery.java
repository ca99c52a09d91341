/*
 * Calls PayApi.cmbPayForm for a trade number repeatedly until the reply is the text SUC0000, then
 * hands that text to onSuccess. Each attempt calls onStart first. A failed request, or any other
 * reply, goes through doQuery. doQuery starts the next attempt no sooner than five seconds after
 * the last one began, and only while the one-minute window opened by the constructor lasts.
 */
package cn.jaldavo.sxz.core.ui.orders.handler;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.sxz.core.engine.service.PayApi;

import retrofit2.Call;

/**
 * 招行支付状态查询
 */
public class HandlerCmbPayStatusQuery {
    private static final long ONETIME = 5 * 1000;
    private static final long TOTALTIME = 1 * 60 * 1000;
    private BaseResultCallBack baseResultCallBack = null;
    private final Activity mActivity;
    private long time;

    public HandlerCmbPayStatusQuery(Activity activity, BaseResultCallBack resultCallBack) {
        this.mActivity = activity;
        this.baseResultCallBack = resultCallBack;
        time = System.currentTimeMillis();
    }

    private void doQuery(long oneOldTime, final Object requestId, final String tradeNo) {
        long twoOldTime = System.currentTimeMillis();
        // The window counts from construction, not from the first query. Still retrying at 61 s
        // gives leftTime -1000, so polling stops with no further callback.
        long leftTime = TOTALTIME - (twoOldTime - time);
        if (leftTime >= 0) {
            // Example: an attempt started at 10.0 s that answered at 11.2 s gives costTime 1200,
            // so the retry is posted 3800 ms later. An answer that took 6 s is retried at once.
            long costTime = twoOldTime - oneOldTime;
            if (costTime < ONETIME) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        query(requestId, tradeNo);
                    }
                }, ONETIME - costTime);
            } else {
                query(requestId, tradeNo);
            }
        }
    }

    public void query(final Object requestId, final String tradeNo) {
        if (mActivity.isFinishing())
            return;
        final long oneOldTime = System.currentTimeMillis();
        baseResultCallBack.onStart();
        Call call = ApiFactory.getApiService(PayApi.class).cmbPayForm(tradeNo);
        HttpManager.getInstance().execute(call, requestId, new StoResultCallBack<String>() {

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                doQuery(oneOldTime, requestId, tradeNo);
            }


            @Override
            public void success(String data) {
                if (TextUtils.equals(data, "SUC0000")) {
                    baseResultCallBack.onSuccess(data);
                } else {
                    doQuery(oneOldTime, requestId, tradeNo);
                }
            }
        });
    }
}
