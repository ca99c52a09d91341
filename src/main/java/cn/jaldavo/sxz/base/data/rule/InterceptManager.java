/*
 * Checks whether a waybill or bag code is held for interception, using the local intercept table,
 * and reports the outcome through a ScanRuleCallBack. An exact match on the number wins over a
 * range match. A code with neither match is passed on as a normal waybill or bag code. Each result
 * is either posted to the given Handler or, when the handler is null, called directly on the
 * calling thread.
 */
package cn.jaldavo.sxz.base.data.rule;

import android.os.Handler;
import android.text.TextUtils;

import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import java.util.List;

/**
 * <p>
 * 拦截件规则管理类
 * <p>
 */

public class InterceptManager {
    /**
     * Lazily created single instance, built on the first getInstance call.
     */
    private static InterceptManager manager;
    private InterceptExpressDbEngine interceptExpressDbEngine = DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class);
    private List<InterceptExpress> range;

    private InterceptManager() {
    }

    public static InterceptManager getInstance() {
        if (manager == null) {
            manager = new InterceptManager();
        }
        return manager;
    }

    //处理运单条码或者包/袋签号条码
    private void handlerNo(final String waybillNo, final String weight, final ScanRuleCallBack callBack, final EnumScanCode code, Handler handler) {
        // Only CODE_WAY_BILL and CODE_BAG_TYPE produce a callback; any other code passes through
        // with no call.
        if (handler != null) {
            if (code == EnumScanCode.CODE_WAY_BILL) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.next(waybillNo, weight);
                    }
                });
            }
            if (code == EnumScanCode.CODE_BAG_TYPE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.bagNext(waybillNo, weight);
                    }
                });
            }
        } else {
            if (code == EnumScanCode.CODE_WAY_BILL) {
                callBack.next(waybillNo, weight);
            }
            if (code == EnumScanCode.CODE_BAG_TYPE) {
                callBack.bagNext(waybillNo, weight);
            }
        }
    }

    //处理运单拦截件
    private void interceptRange(final ScanRuleCallBack callBack, final String waybillNo, final InterceptExpress interceptExpres, Handler handler) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.interceptRange(waybillNo, interceptExpres);
                }
            });
        } else {
            callBack.interceptRange(waybillNo, interceptExpres);
        }
    }

    public void intercept(final String waybillNo, final String weight, final ScanRuleCallBack callBack, final EnumScanCode code, final Handler handler) {
        if (callBack == null) {
            return;
        }
        // An empty number skips both database lookups and goes straight to the normal waybill or
        // bag callback.
        if (TextUtils.isEmpty(waybillNo)) {
            handlerNo(waybillNo, weight, callBack, code, handler);
            return;
        }

        // Database queries run on the caller's thread even when a handler is given; only the
        // callback is posted.
        final List<InterceptExpress> interceptExpressList = interceptExpressDbEngine.queryByWaybillNo(waybillNo);
        // When several intercept rows match, only the first one returned is reported.
        if (interceptExpressList != null && !interceptExpressList.isEmpty()) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.interceptWaybill(waybillNo, interceptExpressList.get(0));
                    }
                });
            } else {
                callBack.interceptWaybill(waybillNo, interceptExpressList.get(0));
            }
            return;
        }

        // The range lookup runs only when no exact intercept exists, so a number that is both
        // listed and inside a range is reported through interceptWaybill.
        final List<InterceptExpress> interceptExpressRangeList = interceptExpressDbEngine.queryRangeByWaybillNo(waybillNo);
        if (interceptExpressRangeList != null && !interceptExpressRangeList.isEmpty()) {
            //有handler时回调在handler中执行
            interceptRange(callBack, waybillNo, interceptExpressRangeList.get(0), handler);
            return;
        }
        handlerNo(waybillNo, weight, callBack, code, handler);
    }
}
