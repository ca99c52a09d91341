/*
 * Looks up receiver phone numbers for scanned waybills and then opens the SMS flow or the goYh
 * flow with the results. One MobileBean per record is built on an IO thread, and only waybills
 * whose mobile is empty or sensitive are sent to the server. Server answers replace those mobiles,
 * the tool service may adjust the list, and the chosen flow opens on success and on error alike.
 */
package cn.jaldavo.sxz.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.tool.IQueryMobileCallback;
import com.milavan.wireless.bridge.service.tool.IToolService;
import com.milavan.wireless.bridge.service.tool.MobileBean;
import com.milavan.wireless.bridge.util.WaybillUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryPhoneByWayBillUtils {

    @SuppressLint("CheckResult")
    public static void getPhoneByMailNos(Context context, List<ScanDataTemp> scanDataTemps) {
        // Defaults to the SMS flow.
        getPhoneByMailNos(context, scanDataTemps, false);
    }

    @SuppressLint("CheckResult")
    public static void getPhoneByMailNos(Context context, List<ScanDataTemp> scanDataTemps, boolean isGoYh) {
        // Null or empty input returns at once, so no request is made and no flow opens.
        if (scanDataTemps == null || scanDataTemps.isEmpty()) {
            return;
        }
        // Shared by every stage. The flatMap fills it once, because just emits one list, the map
        // updates it in place, and the callbacks send it onward.
        final List<MobileBean> mobileBeans = new ArrayList<>();
        Observable.just(scanDataTemps)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(LoadingTransformer.loading(context))
                .flatMap(new Function<List<ScanDataTemp>, ObservableSource<HttpResult<Map<String, String>>>>() {
                    @Override
                    public ObservableSource<HttpResult<Map<String, String>>> apply(List<ScanDataTemp> scanDataTemps) throws Exception {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        List<String> mailNos = new ArrayList<>();

                        // Every record gets a bean with its current mobile, but only records with
                        // an empty or sensitive mobile are added to mailNos. For example, three
                        // records with one blank mobile give three beans and one waybill in the
                        // request.
                        for (ScanDataTemp scanDataTemp : scanDataTemps) {
                            MobileBean mobileBean = new MobileBean();
                            mobileBean.setWaybillNo(scanDataTemp.getWaybillNo());
                            mobileBean.setMobile(scanDataTemp.getReceiverMobile());
                            mobileBeans.add(mobileBean);

                            if (WaybillUtils.isMobileEmptyOrSensitive(scanDataTemp.getReceiverMobile())) {
                                mailNos.add(scanDataTemp.getWaybillNo());
                            }
                        }

                        hashMap.put("mailNos", mailNos);

                        return ApiFactory.getApiService(BusinessApi.class).getPhoneByMailNosRx(ReqBodyWrapper.getReqBody(hashMap));
                    }
                }).map(new Function<HttpResult<Map<String, String>>, List<MobileBean>>() {
            @Override
            public List<MobileBean> apply(HttpResult<Map<String, String>> mapHttpResult) throws Exception {

                // Mobiles are replaced only when respCode is "000" and data is not null. Waybills
                // missing from the map keep their original mobile.
                if (mapHttpResult != null && TextUtils.equals(mapHttpResult.respCode, "000")) {
                    Map<String, String> result = mapHttpResult.data;
                    if (result != null) {
                        for (MobileBean mobileBean : mobileBeans) {
                            if (result.containsKey(mobileBean.getWaybillNo())) {
                                mobileBean.setMobile(result.get(mobileBean.getWaybillNo()));
                            }
                        }
                    }

                }
                return mobileBeans;
            }
        }).subscribe(new Consumer<List<MobileBean>>() {
            @Override
            public void accept(List<MobileBean> list) throws Exception {
                // The list argument is the same mobileBeans object. If the tool service reports a
                // null list, the beans built here are used.
                IToolService service = ServiceUtil.toolService();
                if (service != null) {
                    service.queryMobile(mobileBeans, new IQueryMobileCallback() {
                        @Override
                        public void onResult(List<MobileBean> list) {
                            if (!isGoYh) {
                                ToolServiceUtils.goSms(list == null ? mobileBeans : list);
                            } else {
                                ToolServiceUtils.goYh(list == null ? mobileBeans : list);
                            }
                        }
                    });
                } else {
                    if (!isGoYh) {
                        ToolServiceUtils.goSms(mobileBeans);
                    } else {
                        ToolServiceUtils.goYh(mobileBeans);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On any error, the flow still opens with the beans as they stand, so mobiles that
                // were not replaced keep their scanned values.
                if (!isGoYh) {
                    ToolServiceUtils.goSms(mobileBeans);
                } else {
                    ToolServiceUtils.goYh(mobileBeans);
                }
            }
        });
    }
}
