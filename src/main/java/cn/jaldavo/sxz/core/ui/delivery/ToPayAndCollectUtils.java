/*
 * Before batch signing, checks the selected deliveries for freight-collect and cash-on-delivery
 * waybills and asks for confirmation if any are found. checkToPayAndCollect builds both queries
 * off the main thread, then on the main thread either starts each request or skips it. Each
 * request's success or failure, and each skipped query, calls checkIsPay once. That method counts
 * the calls in flag and acts on the second: it shows SignConfirmDialog when entries were added to
 * mBottomList, otherwise it routes straight to the signer page with mList. newInstance returns a
 * fresh object, so these fields start empty for each check.
 */
package cn.jaldavo.sxz.core.ui.delivery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.sxz.base.utils.WayBillNoRuleUtils;
import cn.jaldavo.sxz.core.bean.ReqCheckCod;
import cn.jaldavo.sxz.core.bean.ReqCodBean;
import cn.jaldavo.sxz.core.bean.RespCodBean;
import cn.jaldavo.sxz.core.bean.RespFreightCollectBatchBean;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.engine.service.WaybillNoQueryLinkApi;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.dialog.SignConfirmDialog;
import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.milavan.wireless.sdk.router.Router;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class ToPayAndCollectUtils {

    private Context mContext;

    /**
     * Collects freight-collect and COD entries from both responses; the confirm dialog displays
     * this list.
     */
    private ArrayList<ScanDataTemp> mBottomList = new ArrayList<>();

    /**
     * Copy of the selected deliveries that sign sends to the signer page.
     */
    private List<Delivery> mList = new ArrayList<>();

    /**
     * Counts checkIsPay calls: it starts at -1, reaches 1 on the second call, and then resets to
     * -1 so the instance can run another check.
     */
    private int flag = -1;

    public static ToPayAndCollectUtils newInstance(Context context) {

        return new ToPayAndCollectUtils(context);
    }

    private ToPayAndCollectUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 查询运单是否为运费到付件或代收货款件
     */
    @SuppressLint("CheckResult")
    public void checkToPayAndCollect(List<Delivery> list) {

        // Waybill rules are evaluated on an io thread, and the list is copied into mList there
        // before any request starts.
        Observable.just(list)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<Delivery>>() {
                    @Override
                    public void accept(List<Delivery> list) throws Exception {
                        mList.clear();
                        mList.addAll(list);
                        ReqCodBean codBean = new ReqCodBean();
                        codBean.setEccompanyid("");
                        List<ReqCodBean.CodsBean> reqCodsBeans = new ArrayList<>();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            String waybillNo = list.get(i).getWaybillNo();
                            //是否为运费到付件
                            if (WayBillNoRuleUtils.checkFreightCollect(waybillNo)) {
                                stringBuilder.append(waybillNo);
                                if (i < list.size() - 1) {
                                    stringBuilder.append(",");
                                }
                            }
                            //是否为代收货款件
                            if (WayBillNoRuleUtils.checkCOD(waybillNo)) {
                                ReqCodBean.CodsBean codsBean = new ReqCodBean.CodsBean();
                                codsBean.setBillCode(waybillNo);
                                codsBean.setQueryTime(TimeUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                                reqCodsBeans.add(codsBean);
                            }
                        }
                        codBean.setCods(reqCodsBeans);
                        // Cleared before the requests start so entries from an earlier run on this
                        // instance do not reach the dialog.
                        mBottomList.clear();
                        //提示框必须在主线程执行
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Each branch either starts its request or calls checkIsPay
                                // directly, giving one call per branch. With no matching waybills,
                                // both direct calls run back to back and sign opens at once.
                                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                    getByBillCodes(stringBuilder.toString());
                                } else {
                                    checkIsPay();
                                }
                                if (codBean.getCods().size() > 0) {
                                    searchByBillCode(codBean);
                                } else {
                                    checkIsPay();
                                }
                            }
                        });
                    }
                });

    }

    /**
     * 运单是否为代收货款件
     */
    private void searchByBillCode(ReqCodBean codsBean) {
        WaybillNoQueryLinkApi apiService = LinkApiFactory.getApiService(WaybillNoQueryLinkApi.class);
        ReqCheckCod cod = new ReqCheckCod();
        cod.logisticsInterface = codsBean;
        // The COD bean is wrapped in ReqCheckCod's logisticsInterface field and sent as JSON.
        Call<HttpResult<List<RespCodBean.ResponseItemsBean>>> call = apiService.checkCod(GsonUtils.toJson(cod));
        HttpManager.getInstance().execute(call, mContext,
                new StoLinkResultCallBack<List<RespCodBean.ResponseItemsBean>>() {
                    @Override
                    public void onFailure(String s, String s1) {
                        // A failed COD query still counts as done, so this check never blocks
                        // signing.
                        checkIsPay();
                    }

                    @Override
                    public void success(List<RespCodBean.ResponseItemsBean> list) {
                        if (null != list && list.size() > 0) {
                            for (RespCodBean.ResponseItemsBean responseItemsBean : list) {
                                // Only items whose success field is the string true are added,
                                // each as a ScanDataTemp marked COD with its amount.
                                if ("true".equals(responseItemsBean.getSuccess())) {
                                    ScanDataTemp scanDataTemp = new ScanDataTemp();
                                    scanDataTemp.setWaybillNo(responseItemsBean.getBillCode());
                                    scanDataTemp.setIsCod(true);
                                    scanDataTemp.setCodAmount(CommonUtils.checkIsEmpty(responseItemsBean.getCodAmount()));
                                    mBottomList.add(scanDataTemp);
                                }
                            }
                        }
                        checkIsPay();
                    }
                });
    }

    /**
     * 是否是运费到付件
     *
     * @param billCodes
     */
    private void getByBillCodes(String billCodes) {
        BusinessApi businessApi = ApiFactory.getApiService(BusinessApi.class);
        Call<HttpResult<RespFreightCollectBatchBean>> call = businessApi.getByBillCodes(billCodes);
        HttpManager.getInstance().execute(call, mContext,
                new StoResultCallBack<RespFreightCollectBatchBean>(new CommonLoadingDialog(mContext)) {
                    @Override
                    public void success(RespFreightCollectBatchBean respFreightCollectBean) {
                        // Every returned item is added as freight-collect with its amount; there
                        // is no per-item success check as in the COD query.
                        if (respFreightCollectBean != null) {
                            List<RespFreightCollectBatchBean.DataBean> data = respFreightCollectBean.getData();
                            if (null != data && data.size() > 0) {
                                for (RespFreightCollectBatchBean.DataBean dataBean : data) {
                                    ScanDataTemp scanDataTemp = new ScanDataTemp();
                                    scanDataTemp.setWaybillNo(dataBean.getBillCode());
                                    scanDataTemp.setIsFreightCollect(true);
                                    scanDataTemp.setFreightCollectAmount(CommonUtils.checkIsEmpty(dataBean.getAmount()));
                                    mBottomList.add(scanDataTemp);
                                }
                            }
                        }
                        checkIsPay();
                    }

                    @Override
                    public void onFailure(String status, String res) {
                        checkIsPay();
                    }
                });
    }

    // 检测结束之后进行弹窗提醒
    private void checkIsPay() {
        // With both queries sent, the first response moves flag from -1 to 0 and does nothing. The
        // second moves it to 1 and decides, so the decision sees entries from both responses.
        flag += 1;
        if (flag == 1) {
            if (mBottomList.size() > 0) {
                // Any COD or freight-collect hit requires confirmation; with none, signing
                // proceeds without a dialog.
                remindUser();
            } else {
                sign();
            }
            flag = -1;
        }
    }

    private void remindUser() {
        SignConfirmDialog dialog = new SignConfirmDialog(mContext, mBottomList);
        dialog.show();
        dialog.setOnResultListener(new SignConfirmDialog.OnResultListener() {
            // Cancelling drops the batch, and nothing is routed.
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                sign();
            }
        });
    }

    public void sign() {
        // Opens the signer page with sign_status 1 and the selected deliveries; the cast holds
        // because mList is an ArrayList. Called before checkToPayAndCollect has run, it sends an
        // empty list.
        Router.getInstance().build("/sto/signer/choose").paramInt("sign_status", 1).
                paramParcelableArrayList("list_data", (ArrayList<? extends Parcelable>) mList).
                route();
    }

}
