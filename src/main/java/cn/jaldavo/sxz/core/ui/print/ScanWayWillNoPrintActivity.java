/*
 * Scans barcodes with the camera, or takes a typed waybill number, then looks up the order and
 * either opens its detail page or prints it. The checkbox picks print mode, and SpScanPrint keeps
 * that choice between visits. In print mode a printer name must show in tvSelectPrint, or a dialog
 * sends the user to the printer chooser. The startScan flag is shared by the scan callback, the
 * lookup and the dialogs: setScannerResult only starts a lookup while it is true, and the lookup
 * paths reopen it when they end. The scan controller follows the lifecycle: active on resume,
 * frozen on pause, released on destroy.
 */
package cn.jaldavo.sxz.core.ui.print;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.engine.service.HomeApi;
import cn.jaldavo.sxz.core.ui.SpScanPrint;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.view.keyboard.KeyBoardHelper;
import cn.jaldavo.sxz.core.view.keyboard.OnKeyClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavan.wireless.sdk.router.util.StringUtil;
import com.milavan.wireless.sdk.scan.alipayscan.CNMaScanResult;
import com.milavan.wireless.sdk.scan.alipayscan.MaEngineType;
import com.milavan.wireless.sdk.scan.alipayscan.ScanController;
import com.milavan.wireless.sdk.scan.alipayscan.ui.APTextureView;
import com.milavan.wireless.sdk.scan.alipayscan.util.ScanUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * 扫码.免打印
 */
@Route(path = "/sto/scan/print_scan")
public class ScanWayWillNoPrintActivity extends BasePrintActivity {
    private ImageView topBack;
    private TextView tvTitle;
    private RelativeLayout rlTitle;
    private APTextureView mScanFrame;
    private TextView tvLight;
    private ImageView ivLight;
    private LinearLayout llLight;
    private AppCompatCheckBox checkbox;
    private TextView tvPrintRecord;
    private TextView tvHandInput;
    private LinearLayout llBottom;
    private View mScanArea;

    /**
     * Interval passed to setScanSuccessInterval in initScan, so one barcode held in view is not
     * decoded again straight away.
     */
    private static final long SCAN_GAP_TIME = 1000;
    //是否开启闪光灯
    private boolean light = false;
    //扫码解码控制器
    private ScanController mScanController = new ScanController();

    @Override
    public int getLayoutId() {
        // Makes the window full-screen as a side effect of supplying the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //全屏
        return R.layout.activity_scan_way_will_no_print;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Bound before super.init; the printer checks below read this view's text after super.init
        // returns.
        tvSelectPrint = (TextView) findViewById(R.id.tvSelectPrint);
        super.init(savedInstanceState);
        mScanFrame = (APTextureView) findViewById(R.id.scan_frame);
        mScanArea = findViewById(R.id.scan_area);
        topBack = (ImageView) findViewById(R.id.top_back);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvLight = (TextView) findViewById(R.id.tv_light);
        ivLight = (ImageView) findViewById(R.id.iv_light);
        llLight = (LinearLayout) findViewById(R.id.ll_light);
        checkbox = (AppCompatCheckBox) findViewById(R.id.checkbox);
        tvPrintRecord = (TextView) findViewById(R.id.tv_print_record);
        tvHandInput = (TextView) findViewById(R.id.tv_hand_input);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        // Must come after mScanFrame and mScanArea are bound: the controller is initialised with
        // mScanFrame, and the rect callback reads mScanArea.
        initScan();
        //默认打印机字体大小
        tvSelectPrint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        // Restores the saved mode. Non-print mode opens scanning at once. Print mode opens it only
        // if a printer name is shown; otherwise scanning stays closed and the dialog offers the
        // chooser. Nothing here reopens it after a printer is chosen.
        checkbox.setChecked(SpScanPrint.getType());
        if (!SpScanPrint.getType()) {
            startScan = true;
        } else {
            if (TextUtils.isEmpty(CommonUtils.getTextString(tvSelectPrint))) {
                startScan = false;
                CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "温馨提示", "请选择打印机", "关闭", null, "选择打印机", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        jumpSelectPrintActivity();
                    }
                });
            } else {
                startScan = true;
            }
        }
        // Unchecking saves non-print mode and reopens scanning. Checking saves print mode and
        // closes scanning only when no printer is shown; with a printer shown, startScan keeps its
        // current value.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                if (!ischecked) {
                    startScan = true;
                    SpScanPrint.putType(false);
                } else if (ischecked) {
                    SpScanPrint.putType(true);
                    if (TextUtils.isEmpty(CommonUtils.getTextString(tvSelectPrint))) {
                        startScan = false;
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "温馨提示", "请选择打印机", "关闭", null, "选择打印机", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                jumpSelectPrintActivity();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        topBack.setOnClickListener(view -> {
            finish();
        });
        tvSelectPrint.setOnClickListener(view -> {
            jumpSelectPrintActivity();
        });
        tvPrintRecord.setOnClickListener(view -> {
            MyToastUtils.showWarnToast("敬请期待");
        });
        // Typed entry does not look at startScan. In print mode with no printer shown, the printer
        // dialog appears instead of the keypad; in every other case the keypad opens.
        tvHandInput.setOnClickListener(view -> {
            if (checkbox.isChecked()) {
                if (TextUtils.isEmpty(CommonUtils.getTextString(tvSelectPrint))) {
                    CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "温馨提示", "请选择打印机", "关闭", null, "选择打印机", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            jumpSelectPrintActivity();
                        }
                    });
                } else {
                    bindWaybillNo();
                }
            } else {
                bindWaybillNo();
            }
        });
        // light holds the current flash state. The controller is told the opposite state, the
        // label and icon are updated, then the flag flips. Example: false turns the flash on and
        // shows "轻触关闭".
        llLight.setOnClickListener(view -> {
            if (!light) {  //light false 即打开闪光灯
                mScanController.turnFlash(true);
                tvLight.setText("轻触关闭");
                ivLight.setImageResource(R.mipmap.light_sel3x);
            } else {  //light true 即关闭闪光灯
                mScanController.turnFlash(false);
                tvLight.setText("轻触照亮");
                ivLight.setImageResource(R.mipmap.light_del3x);
            }
            //取反light
            light = !light;
        });
    }

    /**
     * Opens a digits-only keypad. On confirm it uses the same waybill rule as scans. The keypad is
     * hidden only for a valid number, so the user can correct bad input in place. An empty entry
     * gets its own warning.
     */
    private void bindWaybillNo() {
        KeyBoardHelper keyBoardHelper = new KeyBoardHelper(this, "回填单号", false);
        //默认只允许输入数字
        keyBoardHelper.setNumType();
        keyBoardHelper.setOnKeyClickListener(new OnKeyClickListener() {

            @Override
            protected void onScan() {
            }

            @Override
            protected void onConfirmClick(String inputText) {
                if (!TextUtils.isEmpty(inputText)) {
                    if (!ScanRuleManager.getInstance().isWaybillCode(inputText)) {
                        MyToastUtils.showWarnToast("请输入正确的运单号");
                    } else {
                        keyBoardHelper.hideDialog();
                        getOrderDetailsByBill(inputText);
                    }
                } else {
                    MyToastUtils.showWarnToast("请输入运单号");
                }
            }
        });
    }

    private void initScan() {
        mScanController.init(this, mScanFrame);
        mScanController.setNeedVibrator(false);//初始化时默认关闭震动
        //根据扫码区域计算识别范围
        mScanController.setGetRectInterface(new ScanController.GetRectInterface() {
            @Override
            public Rect get() {
                return ScanUtil.calcScanRect(mScanArea,
                        mScanController.getBqcScanService().getCamera(),
                        mScanFrame.getWidth(),
                        mScanFrame.getHeight());
            }
        });
        //获取扫码回调
        mScanController.setEngineCallback(new ScanController.EngineCallback() {
            private long lastScanTimeStamp = System.currentTimeMillis();

            @Override
            public void onResultMa(CNMaScanResult copyMaScanResult) {
                //取第一个识别结果交给扫码结果处理
                if (copyMaScanResult.maScanResults != null && copyMaScanResult.maScanResults.length > 0
                        && !StringUtil.isTrimEmptyOrNull(copyMaScanResult.maScanResults[0].text)) {
                    String originalCode = copyMaScanResult.maScanResults[0].text.trim();
                    lastScanTimeStamp = System.currentTimeMillis();
                    setScannerResult(originalCode);
                }
            }
        });

        //配置扫码类型为条码
        mScanController.setScanType(MaEngineType.BAR);
        //配置扫码识别成功后间隔时间,为避免重复扫码
        mScanController.setScanSuccessInterval(SCAN_GAP_TIME);
    }

    /**
     * 扫码成功回调
     */
    public void setScannerResult(String result) {
        // Codes that fail the waybill rule are warned about even while startScan is closed. Valid
        // codes are dropped silently until a running lookup or print reopens scanning.
        if (!ScanRuleManager.getInstance().isWaybillCode(result)) {
            MyToastUtils.showWarnToast("请输入正确的运单号");
        } else {
            if (startScan) {
                getOrderDetailsByBill(result);
            }
        }
    }

    /**
     * Navigates to the printer chooser and expects no result back.
     */
    final void jumpSelectPrintActivity() {
        ARouter.getInstance().build("/sto/printer/choose").navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScanController.active();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScanController.freeze();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mScanController.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, whatever the requestCode, opens the printer chooser. A cancel only writes
        // a console line.
        if (resultCode == RESULT_OK) {
            //请求打开蓝牙成功，支持正常操作
            jumpSelectPrintActivity();
        } else if (resultCode == RESULT_CANCELED) {
            System.out.println("请打开蓝牙");
        }
    }

    private void getOrderDetailsByBill(String bill) {
        // Latch closed before the request. It reopens on the failure dialog's OK, on a non-print
        // success, on "否" in the printed dialog, or when a print reports its result. A print-mode
        // success with an empty bill code or a non-numeric print count reopens it at once.
        startScan = false;
        // Needs a logged-in user, because its code is sent as userCode.
        User user = LoginUserManager.getInstance().getUser();
        Map<String, Object> params = new WeakHashMap<>();
        params.put("userCode", user.getCode());
        params.put("billCode", bill);
        Call call = ApiFactory.getApiService(HomeApi.class).getOrderDetailByBillCode(params);
        // The loading dialog is tied to this request, and getRequestId groups the call with this
        // screen's other requests.
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<OrderDetailRes>(new CommonLoadingDialog(this)) {
            @Override
            public void onFailure(String errorCode, String message) {
                super.onFailure(errorCode, message);
                showPrintFinishDialog("暂无订单信息");
            }

            @Override
            public void success(OrderDetailRes data) {
                // The mode is read from the checkbox when the response arrives, not when the
                // request went out. Toggling it mid-request changes what happens to the result.
                if (!checkbox.isChecked()) {
                    startScan = true;
                    ARouter.getInstance().build("/sto/collect/detail").withString("orderId", data.getOrderId()).navigation();
                } else {
                    if (!TextUtils.isEmpty(data.getBillCode()) && !TextUtils.isEmpty(data.getPrintCount())) {
                        if (CommonUtils.isNumeric(data.getPrintCount())) {
                            // printCount is parsed as a number. "0" prints directly, while "2" or
                            // "0.5" asks first whether to reprint the original order.
                            if (Double.parseDouble(data.getPrintCount()) > 0) {
                                showPrintedDialog(data);
                            } else {
                                dispatchPrint(data);
                            }
                        } else {
                            startScan = true;
                        }
                    } else {
                        startScan = true;
                    }
                }
            }
        });
    }

    /**
     * Wraps the one order in a single-item list for PrintHelper. Every caller has already checked
     * that billCode is non-empty, so hasBillCode is true here. WaybillType then only sets billType
     * to "5" and makes no requests.
     */
    private void dispatchPrint(OrderDetailRes data) {
        OrderRes orderRes = new OrderRes(false, "");
        orderRes.setOrderId(data.getOrderId());
        orderRes.setBillCode(data.getBillCode());
        orderRes.setPayType(data.getPayType());
        orderRes.setProductType(data.getProductType());
        orderRes.setStatus(data.getStatus());
        ArrayList<OrderRes> mOrderList = new ArrayList<>();
        mOrderList.add(orderRes);
        waybillType = new WaybillType.Builder().bindRequestId(getClass().getSimpleName()).addOrderNum(1).hasBillCode(!TextUtils.isEmpty(data.getBillCode())).build();
        new PrintHelper
                .Builder()
                .setStoPrinterHelper(stoPrinterHelper)
                .setOrderList(mOrderList)
                .setPrintCode(currentPrintCode)
                .setCloudPrinterBean(cloudPrinterBean)
                .setRequestId(this)
                .setBluetoothName(bluetoothName)
                .setLatitude(latitude)
                .setLongitude(longitude)
                .setWaybillType(waybillType)
                .setUnFinish(TextUtils.equals(data.getStatus(), "未完成"))
                .setPrePrint(false)
                .setScanPrint(true)
                .setPrintResultListener(new PrintHelper.PrintResultListener() {
                    // Scanning reopens whether the print succeeded or failed.
                    @Override
                    public void printResult(boolean result) {
                        startScan = true;
                    }
                })
                .build();
    }

    /**
     * Scanning stays closed until the user taps 确定. Until then, valid scans are ignored.
     */
    private void showPrintFinishDialog(String info) {
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(this, "提醒", info, false, "确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                startScan = true;
            }
        });
    }

    /**
     * "否" reopens scanning without reprinting. "是" reprints the same order, and scanning stays
     * closed until that print reports its result.
     */
    private void showPrintedDialog(OrderDetailRes data) {
        CommonAlertDialogUtils.showCommonAlertDialog(this, "温馨提醒", "此订单已打印\n是否原单重打", false, "否", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                startScan = true;
            }
        }, "是", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dispatchPrint(data);
            }
        });

    }
}
