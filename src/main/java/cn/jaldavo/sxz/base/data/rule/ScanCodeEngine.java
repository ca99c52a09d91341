/*
 * Entry point for scanned codes. It resolves the code with ProcessScanCode, calls the
 * ScanRuleCallBack method for that outcome and then scanRuleFinish. Waybill and bag codes first
 * pass through InterceptManager, which may report an interception instead of next or bagNext.
 * handlerScanCode posts every callback to the main thread, while handlerScanCodeCurrent calls them
 * directly on the caller's thread. In both, classification and database lookups run on the
 * caller's thread.
 */
package cn.jaldavo.sxz.base.data.rule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.base.data.upload.ScanDataEnum;

/**
 * <p>
 * 扫描码主题流程
 * <p>
 */
public class ScanCodeEngine {
    private Context context;
    private static ScanCodeEngine engine;
    /**
     * Bound to the main looper in the constructor, so posted callbacks run on the UI thread
     * whichever thread calls handlerScanCode.
     */
    private android.os.Handler handler;

    private ScanCodeEngine(Context context) {
        this.context = context;
        this.handler = new android.os.Handler(Looper.getMainLooper());
    }

    /**
     * The first context passed is kept by the single shared instance; later contexts are ignored.
     */
    public static ScanCodeEngine getInstance(Context context) {
        if (engine == null) {
            engine = new ScanCodeEngine(context);
        }
        return engine;
    }

    /**
     * 条码处理 回调中处理数据
     *
     * @param scanCode     扫描的条码                                       必传
     * @param weight       重量                                             非必传
     * @param scanDataEnum 业务类型                                         非必传
     * @param callBack     必传 返回处理结果
     */
    public void handlerScanCode(final String scanCode,
                                final String weight,
                                ScanDataEnum scanDataEnum,
                                final ScanRuleCallBack callBack) {
        // Without a callback there is nowhere to report a result, so the code is not even
        // resolved.
        if (callBack == null) {
            return;
        }
        ProcessScanCode codeResolve = ProcessScanCode.getInstance(context);
        // A null business type means no scan engine, which makes ProcessScanCode skip the
        // duplicate check.
        IScanDataEngine scanDataEngine = scanDataEnum == null ? null : scanDataEnum.getScanDataEngine(context);
        final EnumScanCode code = codeResolve.scanCodeResolve(scanCode, scanDataEnum, scanDataEngine);
        switch (code) {
            case CODE_EMPTY:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.empty(scanCode);
                    }
                });
                break;

            case CODE_REPEAT://重复条码
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.repeat(scanCode, weight);
                    }
                });
                break;

            case CODE_REPEAT_TWO_SECOND://2秒内重复条码
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.repeat2Second(scanCode, weight);
                    }
                });
                break;

            case CODE_ILLEGAL://非法条码
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.illegal(scanCode);
                    }
                });
                break;

            case CODE_EBAY_BILL://ebay运单号码
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Mirrors ProcessScanCode's cut: a 28-character eBay code is reported as
                        // its first 15 characters, and a 15-character code unchanged.
                        int endIndex = 15;
                        String ebayCode = scanCode;
                        if (scanCode.length() == 28) {
                            ebayCode = scanCode.substring(0, endIndex);
                        }
                        callBack.ebay(ebayCode, weight);
                    }
                });
                break;

            case CODE_WAY_BILL:
            case CODE_BAG_TYPE:
                // The main-thread handler is passed on, so the intercept, next or bagNext callback
                // is queued before the scanRuleFinish post below.
                InterceptManager interceptManager = InterceptManager.getInstance();
                //处理以上两类数据是否有拦截件
                interceptManager.intercept(scanCode, weight, callBack, code, handler);
                break;

            case CODE_SEAL_OK://铅封条码
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.sealOk(scanCode);
                    }
                });
                break;

            default:
                break;
        }
        // Posted after the result callback on the same handler, whose queue runs in order, so
        // scanRuleFinish arrives last. It is posted even when no case matched.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.scanRuleFinish();
            }
        });
    }

    /**
     * 条码处理 直接返回处理结果
     *
     * @param scanCode     扫描的条码                                       必传
     * @param weight       重量                                             非必传
     * @param scanDataEnum 业务类型                                         非必传
     * @param callBack     必传 返回处理结果
     */
    public void handlerScanCodeCurrent(final String scanCode,
                                       final String weight,
                                       ScanDataEnum scanDataEnum,
                                       final ScanRuleCallBack callBack) {
        if (callBack == null) {
            return;
        }
        ProcessScanCode codeResolve = ProcessScanCode.getInstance(context);
        IScanDataEngine scanDataEngine = scanDataEnum == null ? null : scanDataEnum.getScanDataEngine(context);
        final EnumScanCode code = codeResolve.scanCodeResolve(scanCode, scanDataEnum, scanDataEngine);
        switch (code) {
            case CODE_EMPTY:
                callBack.empty(scanCode);
                break;

            case CODE_REPEAT://重复条码
                callBack.repeat(scanCode, weight);
                break;

            case CODE_REPEAT_TWO_SECOND://2秒内重复条码
                callBack.repeat2Second(scanCode, weight);
                break;

            case CODE_ILLEGAL://非法条码
                callBack.illegal(scanCode);
                break;

            case CODE_EBAY_BILL://ebay运单号码
                int endIndex = 15;
                String ebayCode = scanCode;
                if (scanCode.length() == 28) {
                    ebayCode = scanCode.substring(0, endIndex);
                }
                callBack.ebay(ebayCode, weight);
                break;

            case CODE_WAY_BILL:
            case CODE_BAG_TYPE:
                // A null handler makes InterceptManager invoke its callback synchronously, so it
                // completes before scanRuleFinish below.
                InterceptManager interceptManager = InterceptManager.getInstance();
                //处理以上两类数据是否有拦截件
                interceptManager.intercept(scanCode, weight, callBack, code, null);
                break;

            case CODE_SEAL_OK://铅封条码
                callBack.sealOk(scanCode);
                break;

            default:
                break;
        }
        // Runs on the caller's thread after whichever result callback fired above.
        callBack.scanRuleFinish();
    }
}
