/*
 * Base scan activity that finds cash-on-delivery (COD) and freight-collect waybills in a batch of
 * scanned rows and hands the server's answers to subclasses. checkCOD and checkFreightCollect each
 * pick candidate numbers with WayBillNoRuleUtils on the io scheduler, then query the server from
 * the main thread (searchByBillCode or getByBillCodes). Only non-empty results reach the abstract
 * handlerCOD or handlerFreightCollect. filterDatas is a separate path: it picks rows already
 * flagged isCod or isFreightCollect and reports them through OnFilterResultListener. Every Rx
 * chain is bound to the activity lifecycle, and its error consumer does nothing.
 */
package cn.jaldavo.sxz.core.ui.scan;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.sxz.base.utils.CommonTimeUtils;
import cn.jaldavo.sxz.base.utils.WayBillNoRuleUtils;
import cn.jaldavo.sxz.core.bean.ReqCheckCod;
import cn.jaldavo.sxz.core.bean.ReqCodBean;
import cn.jaldavo.sxz.core.bean.RespCodBean;
import cn.jaldavo.sxz.core.bean.RespFreightCollectBatchBean;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.engine.service.WaybillNoQueryLinkApi;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 过滤采集数据
 */

public abstract class CheckScanResultActivity extends BaseScanActivity {


    /**
     * 查询代收货款
     */
    @SuppressLint("CheckResult")
    protected void checkCOD(final ArrayList<ScanDataTemp> src) {
        // fromArray with one argument emits the whole list as a single item, so map runs once over
        // all rows. It builds one request with company id "sxz" and one CodsBean per waybill the
        // COD rule accepts, stamped with the current time string. For example, 3 scans of which 1
        // matches give a cods list of size 1; none matching still emits a request with an empty
        // list.
        Observable.fromArray(src).subscribeOn(Schedulers.io())
                .map(new Function<ArrayList<ScanDataTemp>, ReqCodBean>() {
                    @Override
                    public ReqCodBean apply(ArrayList<ScanDataTemp> scanDataTemps) throws Exception {
                        ReqCodBean logisticsInterface = new ReqCodBean();
                        logisticsInterface.setEccompanyid("sxz");
                        List<ReqCodBean.CodsBean> list = new ArrayList<>();

                        for (ScanDataTemp sc : scanDataTemps) {
                            String wayBill = sc.getWaybillNo();
                            boolean codFlag = WayBillNoRuleUtils.checkCOD(wayBill);
                            if (codFlag) {
                                ReqCodBean.CodsBean bean = new ReqCodBean.CodsBean();
                                bean.setBillCode(wayBill);
                                bean.setQueryTime(CommonTimeUtils.getStringDate());
                                list.add(bean);
                            }
                        }
                        logisticsInterface.setCods(list);
                        return logisticsInterface;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ReqCodBean>bindToLifecycle())
                .subscribe(new Consumer<ReqCodBean>() {

                    @Override
                    public void accept(ReqCodBean logisticsInterface) throws Exception {
                        // The request is then queried remotely; an empty cods list is stopped
                        // inside searchByBillCode.
                        if (logisticsInterface == null) {
                            return;
                        }
                        //远程查询
                        searchByBillCode(logisticsInterface);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 查询代收货款
     */
    protected void searchByBillCode(ReqCodBean logisticsInterface) {

        List<ReqCodBean.CodsBean> cods = logisticsInterface.getCods();
        // A null or empty cods list sends no request, which covers a batch where no waybill
        // matched the COD rule.
        if (cods == null || cods.size() <= 0) {
            return;
        }

        Logger.i("代收货款req：" + GsonUtils.toJson(cods));

        WaybillNoQueryLinkApi apiLinkService = LinkApiFactory.getApiService(WaybillNoQueryLinkApi.class);
        // The request bean is wrapped under the logisticsInterface field and sent as a JSON
        // string.
        ReqCheckCod req = new ReqCheckCod();
        req.logisticsInterface = logisticsInterface;
        Call<HttpResult<List<RespCodBean.ResponseItemsBean>>> m = apiLinkService.checkCod(GsonUtils.toJson(req));
        HttpManager.getInstance().execute(m, getRequestId(), new StoLinkResultCallBack<List<RespCodBean.ResponseItemsBean>>(){
            @Override
            public void success(List<RespCodBean.ResponseItemsBean> entity) {
                // A null or empty item list means no COD was found, and handlerCOD is not called.
                if (entity == null||entity.isEmpty()) {
                    //没查到代收货款
                    return;
                }

                handlerCOD(entity);
            }

            // Both failure overloads do nothing, so handlerCOD is reached only through a non-empty
            // success.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onFailure(String errorCode, String msg) {

            }
        });

    }

    /**
     * 查询到付
     */
    @SuppressLint("CheckResult")
    protected void checkFreightCollect(final ArrayList<ScanDataTemp> src) {
        // Same single-emission pattern as checkCOD: the list is emitted once, and only waybills
        // the freight-collect rule accepts are kept.
        Observable.fromArray(src).subscribeOn(Schedulers.io())
                .map(new Function<ArrayList<ScanDataTemp>, String>() {
                    @Override
                    public String apply(ArrayList<ScanDataTemp> scanDataTemps) throws Exception {
                        List<String> bills = new ArrayList<>();
                        for (ScanDataTemp sc : scanDataTemps) {
                            boolean flag = WayBillNoRuleUtils.checkFreightCollect(sc.getWaybillNo());
                            if (flag) {
                                bills.add(sc.getWaybillNo());
                            }
                        }

                        // Joins the kept numbers with commas and no trailing separator, e.g.
                        // ["A1","B2"] becomes "A1,B2"; no matches give "".
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < bills.size(); i++) {
                            sb.append(bills.get(i));
                            if (i < bills.size() - 1) {
                                sb.append(",");
                            }
                        }
                        return sb.toString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String billCodes) throws Exception {
                        // An empty joined string means no freight-collect candidates, so no
                        // request is made.
                        if (TextUtils.isEmpty(billCodes)) {
                            return;
                        }

                        getByBillCodes(billCodes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * 按单号批量查询到付信息
     */
    private void getByBillCodes(final String billCodes) {
        // All candidate numbers go out in one request as the comma-joined string built by
        // checkFreightCollect.
        BusinessApi m = ApiFactory.getApiService(BusinessApi.class);
        Call<HttpResult<RespFreightCollectBatchBean>> c = m.getByBillCodes(billCodes);
        HttpManager.getInstance().execute(c, getRequestId(), new StoResultCallBack<RespFreightCollectBatchBean>() {
            @Override
            public void success(RespFreightCollectBatchBean entity) {
                if (entity == null) {
                    return;
                }

                // handlerFreightCollect is called only when the response body and its data list
                // are both non-empty.
                List<RespFreightCollectBatchBean.DataBean> dl = entity.getData();
                if (dl != null && dl.size() > 0) {
                    handlerFreightCollect(dl);
                }
            }
        });

    }

    /**
     * 过滤出代收货款和到付单号
     */

    @SuppressLint("CheckResult")
    protected void filterDatas(final List<ScanDataTemp> src, final OnFilterResultListener onFilterResultListener) {
        // Unlike checkCOD and checkFreightCollect, no rule is applied here: rows are kept by their
        // existing isCod or isFreightCollect flags, in their original order.
        Observable.fromArray(src).subscribeOn(Schedulers.io())
                .map(new Function<List<ScanDataTemp>, List<ScanDataTemp>>() {
                    @Override
                    public List<ScanDataTemp> apply(List<ScanDataTemp> scanDataTemps) throws Exception {
                        List<ScanDataTemp> datas = new ArrayList<>();
                        for (ScanDataTemp d : scanDataTemps) {
                            if ((d.getIsCod() || d.getIsFreightCollect())) {
                                datas.add(d);
                            }
                        }
                        return datas;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<ScanDataTemp>>bindToLifecycle())
                .subscribe(new Consumer<List<ScanDataTemp>>() {
                    @Override
                    public void accept(List<ScanDataTemp> scanDataTemps) throws Exception {
                        // A non-empty result goes to onFilterResult and an empty one to onNext.
                        // With a null listener the result is only logged or dropped.
                        if (scanDataTemps != null && scanDataTemps.size() > 0) {
                            Logger.i("代收和到付单号：" + GsonUtils.toJson(scanDataTemps));
                            if (onFilterResultListener != null) {
                                onFilterResultListener.onFilterResult(scanDataTemps);
                            }
                        } else {
                            if (onFilterResultListener != null) {
                                onFilterResultListener.onNext();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Callers get exactly one of the two methods per filterDatas call, on the main thread, and
     * only if the chain completes within the activity lifecycle.
     */
    public interface OnFilterResultListener {
        void onFilterResult(List<ScanDataTemp> datas);

        void onNext();//无代收或到付单号
    }

    /**
     * 代收货款
     */

    protected abstract void handlerCOD(List<RespCodBean.ResponseItemsBean> entity);

    /**
     * 到付
     */

    protected abstract void handlerFreightCollect(List<RespFreightCollectBatchBean.DataBean> entity);


}
