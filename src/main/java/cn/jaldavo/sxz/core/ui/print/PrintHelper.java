/*
 * Runs one print batch over a list of orders and reports the outcome to the user. Building the
 * helper subscribes at once: orders flow through BluetoothOrCloudeTransformer, and each result
 * string comes back on the main thread. There it is counted as a success or a failure, and
 * finishPrint is called. finishPrint advances a shared index and decides when the batch ends,
 * which can happen early after a Bluetooth failure. At the end it cancels the stream, shows a
 * toast or dialog summary, and calls the optional listener.
 */
package cn.jaldavo.sxz.core.ui.print;

import cn.jaldavo.android.base.LifecycleActivity;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.bluetoothlib.StoPrinterHelper;
import cn.jaldavo.sxz.core.bean.CloudPrinterBean;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.utils.LoadingTransformer;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PrintHelper {

    private Builder builder;
    /**
     * Counts results handled so far. A batch ends when this reaches orderList.size().
     */
    private int index;

    /**
     * Counts results whose text contains "成功".
     */
    private int printSuccessCount = 0;
    private int printFailedCount = 0;//失败数量


    /**
     * Called from showPrintFinishDialog with true when at least one order succeeded.
     */
    public interface PrintResultListener {
        void printResult(boolean isPrintSuccess);
    }

    /**
     * Printing starts here, so the builder must be fully set first. orderList must be non-null,
     * because fromIterable rejects null. An empty list emits nothing, so no dialog or listener
     * call ever happens.
     */
    public PrintHelper(Builder builder) {
        printFailedCount = 0;
        index = 0;
        this.builder = builder;
        iterableOrderList(builder.orderList);
    }

    /**
     * Example, Bluetooth with 3 orders. The first succeeds: index is 1, no failures, so it
     * returns. The second fails: index is 2 and failed is 1, so the stream is cancelled and the
     * summary reads "打印成功1单,失败2单". Cloud batches ignore failures and wait for the last result. Any
     * other printCode does nothing here.
     */
    private void finishPrint(String b) {

        index++;

        if (builder.printCode == 1) {
            //不是最后一条且没有失败时 不进行finish操作
            if (index != builder.orderList.size() && printFailedCount <= 0) {
                return;
            }
            // Disposing stops orders still in flight, so no further results arrive after the
            // summary is shown.
            if (subscribe != null && !subscribe.isDisposed()) {
                subscribe.dispose();
            }
            showPrintFinishDialog(b);
        } else if (builder.printCode == 2) {
            //如果不是最后条数 不进行finish操作
            if (index != builder.orderList.size()) {
                return;
            }
            if (subscribe != null && !subscribe.isDisposed()) {
                subscribe.dispose();
            }
            showPrintFinishDialog(b);

        }
    }


    /**
     * A scan print shows a toast, as success if anything printed and as error otherwise. Other
     * batches show a modal single-button dialog, and its confirm button ends the activity.
     */
    private void finishPrintDialog(String b) {
        if (builder.scanPrint) {
            if (printSuccessCount > 0) {
                MyToastUtils.showSuccessToast(b);
            } else {
                MyToastUtils.showErrorToast(b);
            }

        } else {
            CommonAlertDialogUtils.showOneActionCommonAlertDialog(builder.requestId,
                    "提示",
                    b,
                    false,
                    "确认",
                    new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {

                            // Event 32 is posted only when closeOrderDetaisActivity is set. Event
                            // 33 is always posted, and both go out before the activity finishes.
                            if (builder.closeOrderDetaisActivity) {
                                EventBus.getDefault().post(new MessageEvent<>(32));
                            }
                            EventBus.getDefault().post(new MessageEvent<>(33));

                            builder.requestId.finish();
                        }
                    });
        }
    }


    /**
     * Kept so finishPrint can cancel the remaining batch.
     */
    private Disposable subscribe;

    /**
     * observeOn moves results to the main thread before the loading dialog and the consumers run.
     * Because of this, the counters and index are only touched on that thread.
     */
    private void iterableOrderList(ArrayList<OrderRes> data) {

        subscribe = Observable.fromIterable(data)
                .compose(BluetoothOrCloudeTransformer.dispatchPrint(builder))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LoadingTransformer.loading(builder.requestId, "打印中", false))
                .compose(builder.requestId.bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String String) throws Exception {
                        // Matching on the "成功" substring covers the cloud path's "提交成功". Any other
                        // text, such as "提交失败" or a server message, counts as a failure.
                        if (String.contains("成功")) {
                            printSuccessCount++;
                        } else {
                            printFailedCount++;
                        }
                        finishPrint(String);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error terminates the stream, so no further results follow it and the
                        // batch ends here.
                        printFailedCount++;
                        // Setting index to size − 1 makes the increment in finishPrint land
                        // exactly on size. That lets the cloud branch pass its last-item check
                        // too. For example, with 5 orders and an error on the second, index
                        // becomes 4 and then 5, so the dialog shows with the error message.
                        index = builder.orderList.size() - 1;
                        finishPrint(throwable.getMessage());
                    }
                });

    }


    /**
     * For more than one order, the failure count is size minus successes, so orders never reached
     * after an early stop count as failed. A single order shows its own result text b.
     */
    private void showPrintFinishDialog(String b) {

        if (builder.printCode == 1) {

            if (builder.orderList.size() > 1) {
                StringBuilder sb = new StringBuilder();
                sb.append("打印成功")
                        .append(printSuccessCount)
                        .append("单,失败")
                        .append(builder.orderList.size() - printSuccessCount)
                        .append("单");
                finishPrintDialog(sb.toString());
            } else {
                finishPrintDialog(b);
            }

        } else if (builder.printCode == 2) {

            if (builder.orderList.size() > 1) {
                StringBuilder sb = new StringBuilder();
                sb.append("提交成功")
                        .append(printSuccessCount)
                        .append("单,失败")
                        .append(builder.orderList.size() - printSuccessCount)
                        .append("单");
                finishPrintDialog(sb.toString());
            } else {
                finishPrintDialog(b);
            }

        }


        // Runs after the toast or dialog is requested, not after the user confirms it.
        if (builder.mPrintResultListener != null) {
            builder.mPrintResultListener.printResult(printSuccessCount > 0);
        }
    }


    public static class Builder {

        //活动
        protected LifecycleActivity requestId;
        //关闭订单详情页
        protected boolean closeOrderDetaisActivity;
        //经纬度
        protected String longitude, latitude;
        /**
         * Supplies the print key and type for cloud submissions. It is needed whenever printCode
         * is not 1 and an order detail exists.
         */
        protected CloudPrinterBean cloudPrinterBean;
        //数据集合
        protected ArrayList<OrderRes> orderList;
        /**
         * Passed to each bill request. Its deliveryNum is also read when laying out Bluetooth
         * prints, so it must be set for Bluetooth batches.
         */
        protected WaybillType waybillType;
        protected String bluetoothName;
        /**
         * True selects a toast summary. False selects the dialog that finishes the activity.
         */
        protected boolean scanPrint;
        protected PrintHelper.PrintResultListener mPrintResultListener;
        protected boolean prePrint;
        /**
         * Used as the Bluetooth printer. It must be non-null for printCode 1, because
         * Observable.just rejects null.
         */
        protected StoPrinterHelper stoPrinterHelper;
        protected int printCode = 1;//1代表蓝牙打印 2代表云打印
        protected boolean unFinish;

        public Builder setRequestId(LifecycleActivity requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCloseOrderDetaisActivity(boolean closeOrderDetaisActivity) {
            this.closeOrderDetaisActivity = closeOrderDetaisActivity;
            return this;
        }

        public Builder setLongitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setLatitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setCloudPrinterBean(CloudPrinterBean cloudPrinterBean) {
            this.cloudPrinterBean = cloudPrinterBean;
            return this;
        }

        public Builder setOrderList(ArrayList<OrderRes> orderList) {
            this.orderList = orderList;
            return this;
        }

        public Builder setWaybillType(WaybillType waybillType) {
            this.waybillType = waybillType;
            return this;
        }

        public Builder setBluetoothName(String bluetoothName) {
            this.bluetoothName = bluetoothName;
            return this;
        }

        public Builder setScanPrint(boolean scanPrint) {
            this.scanPrint = scanPrint;
            return this;
        }

        public Builder setPrintResultListener(PrintHelper.PrintResultListener mPrintResultListener) {
            this.mPrintResultListener = mPrintResultListener;
            return this;
        }

        public Builder setPrePrint(boolean prePrint) {
            this.prePrint = prePrint;
            return this;
        }

        public Builder setStoPrinterHelper(StoPrinterHelper stoPrinterHelper) {
            this.stoPrinterHelper = stoPrinterHelper;
            return this;
        }

        public Builder setPrintCode(int printCode) {
            this.printCode = printCode;
            return this;
        }

        public Builder setUnFinish(boolean unFinish) {
            this.unFinish = unFinish;
            return this;
        }

        /**
         * Returns a helper whose batch is already running; there is no separate start call.
         * Calling build() twice on the same builder starts two batches over the same list.
         */
        public PrintHelper build() {

            return new PrintHelper(this);
        }
    }


}
