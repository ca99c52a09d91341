/*
 * Defines the per-order pipeline: request a bill, merge it into the order detail, then print over
 * Bluetooth or submit to a cloud printer. Each order becomes one result string for PrintHelper to
 * count. A bill is accepted only when respCode is "000" and data is present. On a bad bill, the
 * Bluetooth mode raises an error that ends the whole batch, while cloud mode carries on and
 * reports "提交失败" for that order.
 */
package cn.jaldavo.sxz.core.ui.print;

import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.bluetoothlib.StoPrinterHelper;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.bean.OrderSucessBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

final class UnFinishTransformer implements ObservableTransformer {
    final PrintHelper.Builder builder;

    UnFinishTransformer(PrintHelper.Builder builder) {
        this.builder = builder;
    }

    @Override
    public ObservableSource apply(Observable observable) {
        return observable.flatMap(new Function<OrderRes, ObservableSource<HttpResult<OrderSucessBean>>>() {
            @Override
            public ObservableSource<HttpResult<OrderSucessBean>> apply(OrderRes orderRes) throws Exception {

                // One request is made per order. flatMap merges them, so responses may be handled
                // in a different order than the list.
                return PrintUtils.billPrintn(orderRes.getOrderId(), builder.waybillType, 1);
            }
        }).flatMap(new Function<HttpResult<OrderSucessBean>, ObservableSource<OrderSucessBean>>() {
            @Override
            public ObservableSource<OrderSucessBean> apply(HttpResult<OrderSucessBean> orderSucessBeanHttpResult) throws Exception {

                OrderSucessBean orderSucessBean = null;
                if (TextUtils.equals("000", orderSucessBeanHttpResult.respCode) && orderSucessBeanHttpResult.data != null) {
                    orderSucessBean = orderSucessBeanHttpResult.data;
                }
                if (orderSucessBean != null) {
                    return Observable.just(BluetoothOrCloudeTransformer.paySuccess(orderSucessBean));
                } else {
                    // In Bluetooth mode the stream errors with the server message, which
                    // PrintHelper shows as the final result. Other modes substitute an empty bean,
                    // which reaches the branch below.
                    if (builder.printCode == 1) {
                        return Observable.error(new Exception(orderSucessBeanHttpResult.resMessage));
                    } else {
                        return Observable.just(new OrderSucessBean());
                    }
                }

            }
        })
                .flatMap(new Function<OrderSucessBean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(final OrderSucessBean orderSucessBean) throws Exception {
                        if (builder.printCode == 1) {
                            return Observable.just(builder.stoPrinterHelper)
                                    .flatMap(new Function<StoPrinterHelper, ObservableSource<String>>() {
                                        @Override
                                        public ObservableSource<String> apply(StoPrinterHelper unifyPrinterHelper) throws Exception {
                                            // Lays out and prints the enriched order with the
                                            // Bluetooth helper, passing closeOrderDetaisActivity
                                            // and the waybill type's deliveryNum.
                                            return PrintUtils.jointPrintContents(unifyPrinterHelper, orderSucessBean, builder.closeOrderDetaisActivity,
                                                    builder.waybillType.deliveryNum);
                                        }
                                    });
                        } else {

                            if (orderSucessBean.getOrderDetail() != null) {
                                return PrintUtils.sendPrinterDatas(orderSucessBean.getOrderDetail(), builder.cloudPrinterBean.getPrintKey(), builder.cloudPrinterBean.getType())
                                        .flatMap(new Function<HttpResult, ObservableSource<String>>() {
                                            @Override
                                            public ObservableSource<String> apply(HttpResult httpResult) throws Exception {
                                                // Only respCode "000" counts as submitted. Otherwise
                                                // the server message is reported, or "提交失败" when
                                                // that message is empty.
                                                if (httpResult != null && TextUtils.equals("000", httpResult.respCode)) {
                                                    return Observable.just("提交成功");
                                                } else {
                                                    return Observable.just(TextUtils.isEmpty(httpResult.resMessage) ? "提交失败" : httpResult.resMessage);
                                                }
                                            }
                                        });
                            }

                            return Observable.just("提交失败");
                        }
                    }
                });
    }
}
