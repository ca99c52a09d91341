/*
 * Turns each order of a print batch into a result string by choosing the upstream scheduler by
 * print mode and then running the per-order pipeline in UnFinishTransformer. paySuccess merges the
 * bill response into its order detail before anything is printed or submitted. Bluetooth work
 * starts on the io scheduler, and every other print code shares one fixed pool.
 */
package cn.jaldavo.sxz.core.ui.print;

import android.text.TextUtils;

import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.bean.OrderSucessBean;
import cn.jaldavo.sxz.core.bean.SmartOrderConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

public class BluetoothOrCloudeTransformer {

    /**
     * Created once when the class loads, so every non-Bluetooth batch from any PrintHelper shares
     * these same five threads.
     */
    private static final Scheduler CLOUD_SCHEDULER = Schedulers.from(Executors.newFixedThreadPool(5));


    /**
     * Picks the upstream scheduler by print mode, then runs the per-order pipeline. Bluetooth
     * (printCode 1) subscribes on the io scheduler. Any other code subscribes on a shared
     * five-thread pool.
     */
    public static ObservableTransformer dispatchPrint(final PrintHelper.Builder builder) {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable observable) {
                if (builder.printCode == 1) {
                    return observable
                            .subscribeOn(Schedulers.io())
                            .compose(unFinish(builder));
                } else {
                    return observable
                            .subscribeOn(CLOUD_SCHEDULER)
                            .compose(unFinish(builder));
                }
            }
        };
    }


    /**
     * Builds a new UnFinishTransformer around the builder. The type parameter only shapes the
     * declared output; the pipeline itself emits the String results that PrintHelper counts.
     */
    public static <T> ObservableTransformer<OrderRes, T> unFinish(PrintHelper.Builder builder) {
        return new UnFinishTransformer(builder);
    }

    /**
     * 用下单结果中的号码、运单号、集包地和大字补全订单详情
     */
    static OrderSucessBean paySuccess(OrderSucessBean data) {

        // Each non-empty number from the bill result replaces the detail's number with a suffix
        // added, so a mobile "A" becomes "A(安全号码)". An empty one leaves the detail unchanged.
        if (!TextUtils.isEmpty(data.getSendMobile())) {
            data.getOrderDetail().setSendMobile(data.getSendMobile() + "(安全号码)");
        }

        if (!TextUtils.isEmpty(data.getRecMobile())) {
            data.getOrderDetail().setRecMobile(data.getRecMobile() + "(安全号码)");
        }

        // A non-empty waybill number from the result overrides the detail's bill code. Otherwise
        // the detail keeps the code it already had. The same pattern is used for the package place
        // and the big word below.
        if (!TextUtils.isEmpty(data.getWayBillNo())) {
            data.getOrderDetail().setBillCode(data.getWayBillNo());
        } else {
            data.getOrderDetail().setBillCode(data.getOrderDetail().getBillCode());
        }

        if (!TextUtils.isEmpty(data.getPackagePlace())) {
            data.getOrderDetail().setJiBao(data.getPackagePlace());
        } else {
            data.getOrderDetail().setJiBao(data.getOrderDetail().getJiBao());
        }

        if (!TextUtils.isEmpty(data.getBigWord())) {
            data.getOrderDetail().setPrintMark(data.getBigWord());
        } else {
            data.getOrderDetail().setPrintMark(data.getOrderDetail().getPrintMark());
        }

        // Gated by SmartOrderConfig.isAllow(8). When it is allowed, the finished detail goes to
        // PrintUtils.receiveExpress. The same bean is changed in place and returned.
        if (SmartOrderConfig.isAllow(8)) {
            PrintUtils.receiveExpress(data.getOrderDetail());
        }
        return data;
    }


    private static void paySuccessUpload(String result, String code, PrintHelper.Builder builder) {

        PrintUtils.uploadPrintRecord(builder.requestId, result, code, builder.bluetoothName,
                builder.longitude, builder.latitude);

    }
}
