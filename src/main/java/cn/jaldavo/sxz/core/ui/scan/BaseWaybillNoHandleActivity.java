/*
 * Base scan activity that answers each result of the scan-rule check (ScanRuleCallBack) with a
 * sound and a toast or dialog, and offers per-waybill server lookups to subclasses. An intercepted
 * waybill is marked in the local intercept table and shown in a dialog; on "确认拦截"
 * interceptFeedBack reports it, and on success deletes the local row and writes an intercept
 * record. The lookup helpers send requests through HttpManager under getRequestId(), then update a
 * ScanDataTemp row and refresh its adapter, or show a dialog. Every dialog is bracketed by
 * pauseScanCode before it opens and openScanCode when it closes; both are empty here and only do
 * something where a subclass overrides them.
 */
package cn.jaldavo.sxz.core.ui.scan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.engine.UserDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.sxz.base.data.DataHandleApi;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.rule.ScanRuleCallBack;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.bean.FreshCheckResp;
import cn.jaldavo.sxz.core.bean.RespScanStatusBean;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.engine.service.FreshLinkApi;
import cn.jaldavo.sxz.core.engine.service.WaybillNoQueryLinkApi;
import cn.jaldavo.sxz.core.ui.delivery.DeliveryHelper;
import cn.jaldavo.sxz.core.utils.PlaySoundPool;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

/**
 * business处理类
 */

public abstract class BaseWaybillNoHandleActivity extends BaseScanPhotoActivity implements ScanRuleCallBack {

    /**
     * Public flag that starts at true; this class only ever sets it back to true, in
     * scanRuleFinish.
     */
    public final AtomicBoolean atomicBoolean = new AtomicBoolean(true);

    @Override
    public void init(Bundle savedInstanceState) {
        // The parent init runs first, then the sound pool singleton is created with the
        // application context so it exists before the first scan result plays a sound.
        super.init(savedInstanceState);
        //初始化音频池
        PlaySoundPool.getInstance(getApplicationContext());
    }

    @Override
    public void bagNext(String scanBillNo, String scanOpCode) {
        // Package numbers are refused on these screens: failure sound plus a warning toast.
        playFailureSound();
        MyToastUtils.showWarnToast("禁止扫描包号");
    }

    @Override
    public void next(String scanBillNo, String scanOpCode) {
        // A scan that passed every rule only gets the success sound here; storing or listing it is
        // not done in this class.
        playSuccessSound();
    }

    @Override
    public void illegal(String scanBillNo) {
        playFailureSound();
        MyToastUtils.showErrorToast("非法条码");
    }

    @Override
    public void ebay(String scanBillNo, String scanOpCode) {
        // Handled exactly like illegal(), with the same failure sound and "非法条码" toast.
        playFailureSound();
        MyToastUtils.showErrorToast("非法条码");
    }

    /**
     * A lead-seal code is no waybill number on these screens: refused like an illegal barcode.
     */
    @Override
    public void sealOk(String scanBillNo) {
        illegal(scanBillNo);
    }

    @Override
    public void repeat(String scanBillNo, String scanOpCode) {
        // Duplicate waybill: failure sound plus a warning toast.
        playFailureSound();
        MyToastUtils.showWarnToast("单号重复");
    }

    /**
     * Gives no sound or message for this case.
     */
    @Override
    public void repeat2Second(String scanBillNo, String scanOpCode) {

    }

    /**
     * Gives no sound or message for an empty scan.
     */
    @Override
    public void empty(String scanBillNo) {

    }
    @Override
    public void interceptWaybill(String scanBillNo, final InterceptExpress interceptExpress) {
        // Data source "3" plays a different sound slot from all other sources; the table update
        // and dialog are the same for both.
        if (TextUtils.equals(interceptExpress.getDataSource(), "3")){
            PlaySoundPool.getInstance(this).playCirculation(6, 1);
        }else {
            PlaySoundPool.getInstance(this).playCirculation(5, 1);
        }
        //更新拦截件表数据库状态
        DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class).setInterceptSuccess(scanBillNo);

        // Scanning is paused before the dialog opens and both buttons resume it, so no new scan is
        // handled while the operator decides. The intercept row was already marked locally, so
        // choosing "稍后处理" keeps the record without contacting the server.
        pauseScanCode();
        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "扫描失败", "此单号【" + scanBillNo + "】为拦截单号，已记录，请到拦截件列表操作！", false, "确认拦截", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                interceptFeedBack(interceptExpress);
                openScanCode();
                dialog.dismiss();

            }
        }, "稍后处理", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                openScanCode();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void interceptRange(String scanBillNo, final InterceptExpress interceptExpress) {
        // The same sound plays for every data source; only the dialog and table handling below
        // depend on the source.
        PlaySoundPool.getInstance(this).playCirculation(5, 1);

        pauseScanCode();
        // Only data source "5" is handled as a real intercept (marked locally, feedback offered);
        // any other source gets a one-button "禁用" notice and leaves the intercept table untouched.
        if (TextUtils.equals(interceptExpress.getDataSource(),"5")) {
            //更新拦截件表数据库状态
            DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class).setInterceptSuccess(scanBillNo);
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "扫描失败", "此单号【" + scanBillNo + "】为拦截单号，已记录，请到拦截件列表操作！", false, "确认拦截", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    interceptFeedBack(interceptExpress);
                    openScanCode();
                    dialog.dismiss();

                }
            }, "稍后处理", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    openScanCode();
                    dialog.dismiss();
                }
            });
        }else {
            CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "扫描失败", "此单号【" + scanBillNo + "】禁用，请联系物料部门确认！", false, "我知道了", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    openScanCode();
                }
            });
        }

    }

    /**
     * 上传拦截件信息
     */
    protected void interceptFeedBack(final InterceptExpress interceptExpress) {

        //数据合法检查
        if (TextUtils.isEmpty(interceptExpress.getWaybillNo())) {
            // Without a waybill number no request is sent and nothing is deleted.
            return;
        }

        // The request carries waybillNo as a list, so the single number is wrapped in a
        // one-element list.
        List<String> interceptWaybills = new ArrayList<>();
        interceptWaybills.add(interceptExpress.getWaybillNo());

        // Employee and company codes come from the logged-in user stored in the local user table.
        User user = DbEngineUtils.getCommonDbEngine(UserDbEngine.class).getLoginUser();
        Map<String, Object> params = new WeakHashMap<>();
        params.put("empCode", user.getCode());
        params.put("orgCode", user.getCompanyCode());
        params.put("waybillNo", interceptWaybills);

        Call<HttpResult<String>> call = ApiFactory.getApiService(DataHandleApi.class).interceptFeedBack(ReqBodyWrapper.getReqBody(params));
        // Only the success branch is handled, behind a loading dialog: the local intercept row is
        // deleted, then an intercept record is written with the synced server time and the row's
        // remark. If the request fails the local row is kept.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(getContext())) {

            @Override
            public void success(String s) {
                //上传成功,删除数据库拦截数据件
                DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class).delete(interceptExpress);
                //记录拦截件数据
                ScanDataInsertHelper.getInterceptRecord(TimeSyncManager.getInstance(getApplicationContext()).getServerTime(), interceptExpress.getWaybillNo(), interceptExpress.getRemark());
                //提示
                MyToastUtils.showSuccessToast("拦截成功");
            }

        });

    }

    //停止扫描
    @Override
    protected void pauseScanCode() {

    }

    //开启扫描
    @Override
    protected void openScanCode() {

    }

    //生鲜件校验
    protected void checkFresh(String waybillNo) {
        // Asks the link service about the waybill with a fixed opCode "710", sent as a JSON string
        // built from a two-key map.
        FreshLinkApi freshLinkApi = LinkApiFactory.getApiService(FreshLinkApi.class);
        Map<String, String> req = new HashMap<>();
        req.put("waybillNo", waybillNo);
        req.put("opCode", "710");
        Call<HttpResult<FreshCheckResp>> call = freshLinkApi.checkOrder(GsonUtils.toJson(req));
        HttpManager.getInstance().execute(call, getRequestId(), new BaseResultCallBack<HttpResult<FreshCheckResp>>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed fresh check only prints a blank line; scanning is not paused.
                System.out.println();
            }

            @Override
            public void onSuccess(HttpResult<FreshCheckResp> respHttpResult) {
                // A null response, or one whose success field is not the string "true", ends the
                // check without sound or dialog.
                if (respHttpResult == null) {
                    return;
                }
                if (!TextUtils.equals(respHttpResult.success, "true")) {
                    return;
                }

                if (respHttpResult.data != null) {
                    // Order type "2" plays sound slot 7; the errorMsg check below runs whatever
                    // the order type.
                    if (TextUtils.equals(respHttpResult.data.getOrderType(), "2")) {
                        PlaySoundPool.getInstance(getApplicationContext()).playCirculation(7, 1);
                    }
                }

                // Any non-empty errorMsg is shown in a one-button dialog, with scanning paused
                // until it is dismissed.
                if (!TextUtils.isEmpty(respHttpResult.errorMsg)) {
                    pauseScanCode();
                    CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "温馨提示", respHttpResult.errorMsg, false, "我知道了", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            openScanCode();
                        }
                    });
                }
            }
        });
    }

    protected void checkCN(String waybillNo, final CNCallBack callBack) {
        // A null callback returns before pausing, so scanning is never left paused by this method.
        if (callBack == null) {
            return;
        }
        // Scanning stays paused while the CN query runs; onFinish below resumes it.
        pauseScanCode();

        Map<String, String> params = new HashMap<>();
        params.put("billCode", waybillNo);
        String req = GsonUtils.toJson(params);
        WaybillNoQueryLinkApi apiLinkService = LinkApiFactory.getApiService(WaybillNoQueryLinkApi.class);
        Call<HttpResult<List<Object>>> m = apiLinkService.checkCNOrder(req);

        HttpManager.getInstance().execute(m, getRequestId(), new StoLinkResultCallBack<List<Object>>() {
            @Override
            public void success(List<Object> items) {
                // A non-empty item list means CN; null, empty and request failure all report
                // false, so a caller cannot tell a failed query from a non-CN waybill.
                if (items == null || items.isEmpty()) {
                    callBack.isCN(false);
                } else {
                    callBack.isCN(true);
                }
            }


            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                callBack.isCN(false);
            }

            // Resuming in onFinish rather than in success or onFailure reopens scanning whichever
            // of the two ran.
            @Override
            public void onFinish() {
                super.onFinish();
                openScanCode();
            }
        });

    }

    public interface CNCallBack {
        void isCN(boolean isCN);
    }

    @Override
    public void scanRuleFinish() {
        // compareAndSet only flips false to true; if the flag is already true, nothing changes.
        atomicBoolean.compareAndSet(false, true);
    }

    protected void playSuccessSound() {
        // Sound slot 1 with the same second argument as the failure sound; only the slot differs.
        PlaySoundPool.getInstance(this).playCirculation(1, 1);
    }

    protected void playFailureSound() {
        PlaySoundPool.getInstance(this).playCirculation(2, 1);
    }

    protected void checkSpecialWaybill(final String billCode) {
        // An empty bill code sends no request.
        if (TextUtils.isEmpty(billCode)) {
            return;
        }
        BusinessApi api = ApiFactory.getApiService(BusinessApi.class);
        Call<HttpResult<String>> m = api.querySpecialWaybill(billCode);
        HttpManager.getInstance().execute(m, getRequestId(), new StoResultCallBack<String>() {

            @Override
            public void success(String s) {
                // Only the exact string "true" opens the dialog; any other server answer is
                // ignored silently.
                if (!TextUtils.isEmpty(s) && TextUtils.equals(s, "true")) {
                    showPauseDialog(String.format("此单号【%s】为时效测试件，可直接签收", billCode));
                }
            }

        });
    }

    protected void showPauseDialog(String msg) {
        pauseScanCode();
        // The dialog is built with a single "我知道了" action and is shown only after the dismiss
        // listener is attached.
        QMUIDialog dialog = CommonAlertDialogUtils.getCommonAlertDialog(getContext(), 0, "提示", msg, true, null, null, "我知道了", null);
        // Resuming is tied to dismissal rather than to the button, so every way the dialog closes
        // reopens scanning.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                openScanCode();
            }
        });

        dialog.show();
    }


    /**
     * 根据单号查询最后一步状态
     */
    protected void queryLastStatus(final String opCode, final ScanDataTemp scanDataTemp, final RecyclerView.Adapter adapter) {
        // A null row sends no request and the adapter is not refreshed.
        if (scanDataTemp == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("billCode", scanDataTemp.getWaybillNo());
        BusinessApi api = ApiFactory.getApiService(BusinessApi.class);
        Call<HttpResult<RespScanStatusBean>> m = api.chkLatestStatus(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(m, getRequestId(), new StoResultCallBack<RespScanStatusBean>() {

            @Override
            public void success(RespScanStatusBean respScanStatusBean) {
                if (respScanStatusBean == null) {
                    return;
                }

                // An empty latest state is stored as "" and leaves the row's status-error flag as
                // it was.
                boolean empty = TextUtils.isEmpty(respScanStatusBean.getLatestBillState());

                scanDataTemp.setWaybillNoLatestStatus(empty ? "" : respScanStatusBean.getLatestBillState());

                if (!empty) {
                    //派件 795 -> 派件
                    boolean isError = false;
                    // The error flag is true when the latest state lacks the word expected for the
                    // op code, e.g. opCode "710" with state "已派件" gives isError true. Any op code
                    // other than "795" or "710" always gives false.
                    if (TextUtils.equals(opCode, "795")) {
                        isError = !respScanStatusBean.getLatestBillState().contains("派件");
                    }
                    //到件710 -> 到件
                    else if (TextUtils.equals(opCode, "710")) {
                        isError = !respScanStatusBean.getLatestBillState().contains("到件");
                    }

                    scanDataTemp.setIsStatusError(isError);

                }

                // The list is refreshed for every non-null response, even when the state was
                // empty.
                adapter.notifyDataSetChanged();
            }

        });

    }

    /**
     * 当前不需要查询重量
     */
    protected void queryWeightFromOrder(ScanDataTemp mShowScanDataTemp, RecyclerView.Adapter adapter) {

    }

    /**
     * 查询运单中的收件人手机号
     */
    protected void queryPhoneFromOrder(final ScanDataTemp mShowScanDataTemp, final RecyclerView.Adapter adapter) {
        // The request is subscribed on the io scheduler, delivered on the main thread and bound to
        // the activity lifecycle, so the row is not touched after the activity ends.
        ApiFactory.getApiService(BusinessApi.class)
                .getFullNetWorkConsigneeInfo(mShowScanDataTemp.getWaybillNo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HttpResult<String>>bindToLifecycle())
                .subscribe(new StoResultCallBack<String>() {

                    @Override
                    public void onFailure(String errorCode, String msg) {

                    }

                    @Override
                    public void success(String orderInfo) {

                        // The response string goes through DeliveryHelper.decrypt and is then
                        // parsed as a string-to-string JSON map. Only its consigneePhone key is
                        // read.
                        Type type = new TypeToken<Map<String, String>>() {
                        }.getType();
                        Map<String, String> map = GsonUtils.fromJson(DeliveryHelper.decrypt(orderInfo), type);
                        if (map == null) {
                            return;
                        }

                        String consigneePhone = map.get("consigneePhone");
                        // An empty phone leaves the row unchanged and skips the adapter refresh.
                        if (!TextUtils.isEmpty(consigneePhone)) {
                            mShowScanDataTemp.setReceiverMobile(consigneePhone);
                            adapter.notifyDataSetChanged();
                        }
                    }

                });
    }
}
