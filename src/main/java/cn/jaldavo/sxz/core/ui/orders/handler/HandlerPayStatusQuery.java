/*
 * Calls PayApi.queryPayStatus for a trade number and reports the first successful reply to
 * onSuccess, whatever its content. Failed requests are retried at most every five seconds,
 * measured from the start of the previous attempt, until five minutes have passed since
 * construction. A failure after that is reported through onFailure. Each attempt calls onStart,
 * and nothing is sent if tradeNo is empty or the activity is finishing.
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
 * 轮询支付状态查询
 */
public class HandlerPayStatusQuery {
    private static final long ONETIME = 5 * 1000;
    private static final long TOTALTIME = 5 * 60 * 1000;
    private BaseResultCallBack baseResultCallBack = null;
    private final Activity mActivity;
    private long time;

    public HandlerPayStatusQuery(Activity activity, BaseResultCallBack resultCallBack) {
        this.mActivity = activity;
        this.baseResultCallBack = resultCallBack;
        time = System.currentTimeMillis();
    }

    public void query(final Object requestId, final String tradeNo) {
        if (TextUtils.isEmpty(tradeNo))
            return;
        if (mActivity.isFinishing())
            return;
        final long oneOldTime = System.currentTimeMillis();
        baseResultCallBack.onStart();
        Call call = ApiFactory.getApiService(PayApi.class).queryPayStatus(tradeNo);
        HttpManager.getInstance().execute(call, requestId, new StoResultCallBack<Object>() {

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                long twoOldTime = System.currentTimeMillis();
                // Example: a failure at 4 min 58 s leaves 2000 ms, so another attempt is
                // scheduled. A failure at 5 min 1 s gives -1000 and goes to onFailure.
                long leftTime = TOTALTIME - (twoOldTime - time);
                if (leftTime >= 0) {
                    long costTime = twoOldTime - oneOldTime;
                    if (costTime < ONETIME) {
                        // A new Handler binds to the current thread's Looper, so the delayed retry
                        // runs on the thread delivering this callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                query(requestId, tradeNo);
                            }
                        }, ONETIME - costTime);
                    } else {
                        query(requestId, tradeNo);
                    }
                } else {
                    // Integer.parseInt throws NumberFormatException when errorCode is not decimal
                    // integer text.
                    baseResultCallBack.onFailure(Integer.parseInt(errorCode), errorMessage);
                }
            }


            @Override
            public void success(Object data) {
                baseResultCallBack.onSuccess(data);
            }
        });
    }
}
