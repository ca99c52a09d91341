/*
 * Batch-print screen for a list of orders passed in the intent under "orderRes". init shows the
 * order count and uses the first order's bill code to decide whether the bill source can be
 * changed. It then builds a WaybillType whose result callback fills the total row. The source row
 * opens a chooser with request code CHOSE_BILL_TYPE, and onActivityResult rebuilds WaybillType for
 * the new source. The confirm button checks the printer, then hands the orders, printer state,
 * location and waybill data to a PrintHelper.Builder.
 */
package cn.jaldavo.sxz.core.ui.print;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.bluetoothlib.printer.BluetoothPrinterManager;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.ui.print.esufacesingleaccess.SurfaceSingleType;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.milavan.wireless.sdk.router.builder.IBuilder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/sto/collect/batch_print")
public class BatchPrintActivity extends BasePrintActivity {

    private TitleLayout title;
    private LinearLayout rlChosePrint;
    private TextView tvBillType;
    private LinearLayout rlChoseBillcodeType;
    private TextView tvCount;
    private TextView tvTotal;
    private TextView tvPrice;
    private QMUIRoundButton tvConfirmPrint;
    private LinearLayout llBottom;

    /**
     * Holds a copy of the intent's orders; it stays empty if the extra is missing, and then no
     * WaybillType is built and nothing prints.
     */
    ArrayList<OrderRes> orderResList = new ArrayList<>();
    /**
     * Set inside removeFloatingView, which BasePrintActivity.init calls, so it is ready before any
     * click handler reads it.
     */
    private boolean fromOrderDetails;

    @Override
    public boolean removeFloatingView() {
        // Reads the extra as a side effect. When the screen is opened from order details, false
        // goes to the floating view and PrintHelper is later asked to close the details screen.
        fromOrderDetails = getIntent().getBooleanExtra("fromOrderDetails", false);
        return !fromOrderDetails;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_print;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Assigned before super.init because the printer-restore callbacks started there write to
        // the label.
        tvSelectPrint = findViewById(R.id.tvSelectPrint);
        super.init(savedInstanceState);
        title = findViewById(R.id.title);
        rlChosePrint = findViewById(R.id.rl_chose_print);
        tvBillType = findViewById(R.id.tv_billType);
        rlChoseBillcodeType = findViewById(R.id.rl_chose_billcode_type);
        tvCount = findViewById(R.id.tv_count);
        tvTotal = findViewById(R.id.tv_total);
        tvPrice = findViewById(R.id.tv_price);
        tvConfirmPrint = findViewById(R.id.tv_confirm_print);
        llBottom = findViewById(R.id.ll_bottom);
        // Copies into orderResList, so the field is never null even when the extra is absent.
        ArrayList<OrderRes> list = getIntent().getParcelableArrayListExtra("orderRes");
        if (list != null) {
            orderResList.addAll(list);
        }
        if (orderResList != null && orderResList.size() > 0) {
            tvCount.setText(String.valueOf(orderResList.size()));
            // Only the first order is checked. If it already has a bill code, the source row is
            // disabled and left blank; otherwise the saved bill type is shown and can be changed.
            if (!TextUtils.isEmpty(orderResList.get(0).getBillCode())) {
                tvBillType.setText("");
                tvBillType.setHintTextColor(CommonUtils.getColor(R.color.color_999999));
                rlChoseBillcodeType.setEnabled(false);
            } else {
                rlChoseBillcodeType.setEnabled(true);
                tvBillType.setText(PrintUtils.getBillType());
            }
            // Built only for a non-empty list; the count is the list size and the bill-code flag
            // again comes from the first order. The onResult callback fills tvTotal and tvPrice
            // when the waybill data is reported.
            waybillType = new WaybillType.Builder().bindRequestId(this.getClass().getSimpleName())
                    .addOrderNum(orderResList.size())
                    .hasBillCode(!TextUtils.isEmpty(orderResList.get(0).getBillCode()))
                    .request(true)
                    // 通过builder设置回调接口并根据返回的运单信息更新UI显示
                    .onResult(type -> showWaybillTotalOnInit(this, type)).build();
        }

    }

    /**
     * Bought bill sources (BILL99BUY, Bill522BUY) show totalNum as a charge with a ￥ prefix. Any
     * other source shows it as a remaining count; the int cast drops any fractional part, so a
     * total of 7.9 shows as 7.
     */
    public static void showWaybillTotalOnInit(BatchPrintActivity that, WaybillType waybillType) {
        if (waybillType != null) {
            if (TextUtils.equals(waybillType.billType, SurfaceSingleType.BILL99BUY.billType) || TextUtils.equals(waybillType.billType, SurfaceSingleType.Bill522BUY.billType)) {
                that.tvTotal.setText("合计扣款：");
                that.tvPrice.setText("￥" + waybillType.totalNum);
            } else {
                that.tvTotal.setText("剩余数量：");
                that.tvPrice.setText(String.valueOf((int) waybillType.totalNum));
            }
        }
    }

    /**
     * Same display as showWaybillTotalOnInit, used as the callback of the WaybillType rebuilt
     * after a source change.
     */
    public static void showWaybillTotalOnResult(BatchPrintActivity that, WaybillType waybillType) {
        if (waybillType != null) {
            if (TextUtils.equals(waybillType.billType, SurfaceSingleType.BILL99BUY.billType) || TextUtils.equals(waybillType.billType, SurfaceSingleType.Bill522BUY.billType)) {
                that.tvTotal.setText("合计扣款：");
                that.tvPrice.setText("￥" + waybillType.totalNum);
            } else {
                that.tvTotal.setText("剩余数量：");
                that.tvPrice.setText(String.valueOf((int) waybillType.totalNum));
            }
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Each handler is a static method that receives the activity and reads the screen's state
        // only through that parameter.
        rlChosePrint.setOnClickListener(v -> onChoosePrinterClick(v));
        rlChoseBillcodeType.setOnClickListener(v -> onElectronFormClick(this, v));
        tvConfirmPrint.setOnClickListener(v -> onConfirmPrintClick(this, v));

    }


    /**
     * 选择打印机 入口
     */
    static void onChoosePrinterClick(View v) {
        // Routed without a request code, so no onActivityResult reaches this screen; printer
        // choices are handled in BasePrintActivity.eventMain.
        Router.getInstance().build("/sto/printer/choose").route();
    }

    /**
     * 电子面单选择来源 入口
     */
    public static void onElectronFormClick(BatchPrintActivity that, View v) {
        IBuilder iBuilder = Router.getInstance().build("/sto/setting/electron_form_source");
        // The chooser gets the order count and, when WaybillType exists, the wallet balance; the
        // balance string passes through checkIsEmptyReplaceZero before Double.parseDouble, which
        // throws on non-numeric text.
        iBuilder.paramInt("count", that.orderResList.size());
        if (that.waybillType != null) {
            iBuilder.paramDouble("walletBalance", Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(that.waybillType.balance)));
        }
        // Started with CHOSE_BILL_TYPE so that onActivityResult can pick out this result.
        iBuilder.route(that.getContext(), CHOSE_BILL_TYPE, null);
    }

    /**
     * 确定打印
     */
    public static void onConfirmPrintClick(BatchPrintActivity that, View v) {
        // Rapid repeat taps are ignored, so a double tap does not run the print path twice.
        if (ViewClickUtils.isFastClick()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (that.currentPrintCode == 1) {
            map.put("printType", "蓝牙打印机");
            // Bluetooth printing needs a live connection from BluetoothPrinterManager; the cloud
            // path has no such check here.
            if (!BluetoothPrinterManager.getInstance().isConnected()) {
                MyToastUtils.showWarnToast("请先选择打印机");
                return;
            }
        } else if (that.currentPrintCode == 2) {
            map.put("printType", "云打印机");
        }

        // With an empty batch there is nothing to print, and the get(0) calls below need at least
        // one order.
        if (that.orderResList.size() <= 0) return;

        //如果对单号单进行批打操作，批打类型可以为空；如果对代打进行批打操作，批打类型不可以为空
        if (!TextUtils.isEmpty(that.orderResList.get(0).getBillCode()) || (PrintUtils.isPrint(that.orderResList.get(0).getPayType(), that.orderResList.get(0).getProductType()) && that.waybillType.isCanPrint())) {
            // Orders with a bill code always reach the builder. Other orders need
            // PrintUtils.isPrint for the first order's pay and product type, plus
            // waybillType.isCanPrint(); if neither holds, the tap does nothing. The unfinished
            // flag is true only when the first order's status equals "未完成", and fromOrderDetails
            // tells the helper to close the details screen.
            new PrintHelper.Builder()
                    .setStoPrinterHelper(that.stoPrinterHelper)
                    .setOrderList(that.orderResList)
                    .setPrintCode(that.currentPrintCode)
                    .setCloudPrinterBean(that.cloudPrinterBean)
                    .setRequestId(that)
                    .setBluetoothName(that.bluetoothName)
                    .setLatitude(that.latitude)
                    .setLongitude(that.longitude)
                    .setWaybillType(that.waybillType)
                    .setUnFinish(TextUtils.equals(that.orderResList.get(0).getStatus(), "未完成"))
                    .setPrePrint(that.prePrint)
                    .setCloseOrderDetaisActivity(that.fromOrderDetails)
                    .build();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bill-source chooser's result is handled; a cancelled chooser keeps the old
        // source and totals.
        if (requestCode != CHOSE_BILL_TYPE) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // The label is refreshed before the empty check, so it updates even with no orders;
            // WaybillType is rebuilt only when orders exist.
            tvBillType.setText(PrintUtils.getBillType());
            if (orderResList.size() <= 0) return;
            // waybillType is rebuilt after a source change so the totals reflect the new bill
            // type; bought forms need the wallet's balance too.
            waybillType = new WaybillType.Builder().bindRequestId(this.getClass().getSimpleName())
                    .addOrderNum(orderResList.size())
                    .hasBillCode(!TextUtils.isEmpty(orderResList.get(0).getBillCode()))
                    .request(true)
                    .onResult(type -> showWaybillTotalOnResult(this, type)).build();
        }
    }
}
