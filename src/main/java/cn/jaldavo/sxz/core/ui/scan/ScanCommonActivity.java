/*
 * Runs a camera barcode-scanning screen that collects waybill numbers, lists them and hands them
 * back to the caller when "完成" is tapped. Numbers arrive from the camera engine callback, the
 * voice dialog or the hand-input screen's result. scanSuccess filters duplicates and either
 * records the number at once (empty opCode) or passes it with this activity to
 * ScanCodeEngine.handlerScanCode. The overridden next, repeat, ebay, interceptRange and
 * interceptWaybill then send accepted numbers to handlerNext. handlerNext fills the shared
 * keys/datas pair the adapter reads, and for a non-empty opCode also stores the record in the temp
 * database so duplicates are caught across sessions.
 */
package cn.jaldavo.sxz.core.ui.scan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.android.utils.RegexUtils;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.sxz.base.SxzAppBaseWrapper;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.rule.ScanCodeEngine;
import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataEnum;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.base.utils.WayBillNoRuleUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.manager.BluetoothWeightManager;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;
import cn.jaldavo.sxz.core.utils.PlaySoundPool;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.utils.WeightUtil;
import cn.jaldavo.sxz.core.view.VoiceRecogDialog;
import cn.jaldavo.sxz.core.view.dialog.ScanImageDialog;
import cn.jaldavo.sxz.db.ScanDataTemp;
import cn.jaldavo.sxz.db.engine.ScanDataTempDbEngine;

import com.milavan.wireless.sdk.router.extra.BundleWarp;
import com.milavan.wireless.sdk.router.util.StringUtil;
import com.milavan.wireless.sdk.scan.alipayscan.CNMaScanResult;
import com.milavan.wireless.sdk.scan.alipayscan.MaEngineType;
import com.milavan.wireless.sdk.scan.alipayscan.ScanController;
import com.milavan.wireless.sdk.scan.alipayscan.ScanController.GetRectInterface;
import com.milavan.wireless.sdk.scan.alipayscan.ui.APTextureView;
import com.milavan.wireless.sdk.scan.alipayscan.util.ScanUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener;
import com.suke.widget.SwitchButton;
import com.suke.widget.SwitchButton.OnCheckedChangeListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ScanCommonActivity extends BaseScanUiActivity {

    /**
     * Minimum gap in milliseconds between two accepted camera results. It is used both by the
     * engine callback's own timestamp check and by setScanSuccessInterval.
     */
    private static final long SCAN_GAP_TIME = 300L;
    private View mScanArea;
    private ScanController mScanController = new ScanController();
    private boolean isFlashOn;
    private APTextureView mScanFrame;
    private TitleLayout tl;
    private RecyclerView bottom_rcv;
    /**
     * Scanned records keyed by waybill number. The adapter counts rows from this map but reads row
     * order from keys, so every add or remove must change both collections together.
     */
    private HashMap<String, ScanDataTemp> datas;

    /**
     * Row order for the list. handlerNext inserts at index 0 so the newest scan is on top, while
     * bulk input results are appended at the end.
     */
    private ArrayList<String> keys;
    private MyAdapter mBottomAdapter;
    private TextView tvWeight;
    /**
     * Weight copied into each new record. It starts from the intent extra, is overwritten by every
     * Bluetooth scale reading, and is cleared after each record in Bluetooth receive mode.
     */
    private String weight;
    /**
     * Operation code from the intent. It selects the list column and the checks. When empty,
     * nothing is written to the temp database and scans bypass ScanCodeEngine.
     */
    private String opCode;
    private String title;
    private ScanDataTempDbEngine tempDbEngine;
    private LinearLayout llSign;
    private SwitchButton sbSign;
    /**
     * Request codes that onActivityResult dispatches on: real-name result, photo result and
     * hand-input result.
     */
    public static final int realNameRequestCode = 202;
    public static final int takePhotoRequestCode = 203;
    public static final int inputRequestCode = 204;
    /**
     * Only set in sign mode, from a stored preference. When true, handlerNext opens the photo
     * screen after every record.
     */
    private boolean isTakePhoto = false;
    /**
     * Record waiting for the photo screen's result; onActivityResult writes the returned link into
     * it.
     */
    private ScanDataTemp signScanDataTemp;
    /**
     * When true, receive scans must be eBay-type. A normal next result is then refused, and only
     * ebay results are recorded.
     */
    private boolean mustEaby;
    /**
     * When true, receive scans must be international bills that pass checkCN, and opCode 120 also
     * needs a weight first.
     */
    private boolean mustCN;
    private BluetoothWeightManager bluetoothWeightManager;
    private LinearLayout ll_rcv;
    private LinearLayout ll_bottom_scan;

    /**
     * The capacities of 100 are only initial sizes; both collections grow past them.
     */
    public ScanCommonActivity() {
        datas = new HashMap<>(100);
        keys = new ArrayList<>(100);
        tempDbEngine = ScanDataTempDbEngine.getInstance(SxzAppBaseWrapper.getApplication());
        bluetoothWeightManager = BluetoothWeightManager.getInstance();
    }

    private void assignViews() {
        mScanFrame = findViewById(R.id.scan_frame);
        mScanArea = findViewById(R.id.scan_area);
        tl = findViewById(R.id.tl);
        llSign = findViewById(R.id.ll_sign);
        ll_rcv = findViewById(R.id.ll_rcv);
        sbSign = findViewById(R.id.sb_sign);
        bottom_rcv = findViewById(R.id.scan_rcv);
        tvWeight = findViewById(R.id.tvWeight);
        ll_bottom_scan = findViewById(R.id.ll_bottom_scan);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_common;
    }

    /**
     * Reads the intent extras after the views are bound, then picks the header of the extra
     * column. The order is: receive or q_g_l_j shows weight, 790 or sms_scan shows phone, 795
     * shows image, and any other code hides it. The adapter applies the same order per row.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        assignViews();
        BundleWarp bundleWarp = new BundleWarp(getIntent());
        title = bundleWarp.getString("scan_title", "");
        if (!TextUtils.isEmpty(title)) {
            tl.setTitle(title);
        }
        opCode = bundleWarp.getString("opCode", "");
        weight = bundleWarp.getString("weight", "");
        mustEaby = bundleWarp.getBoolean("must_ebay", false);
        mustCN = bundleWarp.getBoolean("must_cn", false);
        if (isReceiveOpCode() || TextUtils.equals("q_g_l_j", opCode)) {
            tvWeight.setText("重量/kg");
        } else if (isStore() || isSmsOpCode()) {
            tvWeight.setText("手机号");
        } else if (isSign()) {
            tvWeight.setText("图片");
        } else {
            tvWeight.setVisibility(View.GONE);
        }
        bottom_rcv.setLayoutManager(new LinearLayoutManager(this));
        mBottomAdapter = new MyAdapter();
        bottom_rcv.setAdapter(mBottomAdapter);
        // Runs last because the scan controller needs mScanFrame bound and the adapter ready for
        // results.
        initScan();
    }

    /**
     * Binds the controller to the texture view and limits it to barcodes. The scan rectangle is
     * computed on demand from the scan-area view, the live camera and the frame size.
     */
    private void initScan() {
        mScanController.init(this, mScanFrame);
        mScanController.setNeedVibrator(false);
        mScanController.setGetRectInterface(new GetRectInterface() {
            @Override
            public Rect get() {
                return ScanUtil.calcScanRect(
                        mScanArea
                        , mScanController.getBqcScanService().getCamera()
                        , mScanFrame.getWidth()
                        , mScanFrame.getHeight()
                );
            }
        });
        mScanController.setEngineCallback(new ScanController.EngineCallback() {

            // Starts at the time the callback is created, so results in the first 300 ms are also
            // dropped.
            private long lastScanTimeStamp = System.currentTimeMillis();

            @Override
            public void onResultMa(CNMaScanResult cnMaScanResultList) {
                // Only the first result's text is used, and blank text is ignored.
                if (cnMaScanResultList.maScanResults != null && cnMaScanResultList.maScanResults.length > 0) {
                    if (!StringUtil.isTrimEmptyOrNull(cnMaScanResultList.maScanResults[0].text)) {
                        String scanWaybillNo = cnMaScanResultList.maScanResults[0].text.trim();
                        long currentTime = System.currentTimeMillis();
                        // A dropped result does not move the timestamp. Example: with last = 900,
                        // a result at 1000 (gap 100) is dropped, and one at 1200 (gap 300, not
                        // below 300) is accepted and sets last to 1200.
                        if (currentTime - lastScanTimeStamp < SCAN_GAP_TIME) {
                            return;
                        }
                        lastScanTimeStamp = currentTime;
                        scanSuccess(scanWaybillNo);
                    }
                }
            }
        });
        // 只扫描条码
        mScanController.setScanType(MaEngineType.BAR);
        mScanController.setScanSuccessInterval(SCAN_GAP_TIME);
    }

    /**
     * sms_scan shares the phone column with store code 790, and its records are never written to
     * the temp database.
     */
    private boolean isSmsOpCode() {
        return TextUtils.equals("sms_scan", opCode);
    }

    private boolean isStore() {
        return TextUtils.equals("790", opCode);
    }

    private boolean isSign() {
        return TextUtils.equals("795", opCode);
    }

    /**
     * True for both 795 and 710, so sign mode also gets the latest-status line and status query.
     */
    private boolean isSignOrDispatch() {
        return TextUtils.equals("795", opCode) || TextUtils.equals("710", opCode);
    }

    private boolean isReceiveOpCode() {
        return TextUtils.equals("110", opCode) || TextUtils.equals("120", opCode);
    }

    /**
     * Registers all screen buttons. In sign mode it also shows the photo switch, restores its
     * stored value and saves each change back to the same preference key.
     */
    @Override
    public void setListener() {
        super.setListener();
        if (isSign()) {
            llSign.setVisibility(View.VISIBLE);
            isTakePhoto = SPUtils.getInstance(getContext()).getBoolean("sign_scan_choose_is_photo", false);
            sbSign.setChecked(isTakePhoto);
            sbSign.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    Map<String, String> params = new HashMap<>();
                    params.put("switch", isChecked ? String.valueOf(1) : String.valueOf(0));
                    StatisticUtils.clickStatistic("cb_x_take_picture_after_scan", params);
                    isTakePhoto = isChecked;
                    SPUtils.getInstance(getContext()).put("sign_scan_choose_is_photo", isChecked);
                }
            });
        }
        // Returns every record in datas to the caller through the intent that started this screen.
        // The list order is the map's iteration order, not the on-screen order.
        tl.setRightTv("完成", getResources().getColor(R.color.white), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ScanDataTemp> scanDataTemps = new ArrayList<>(datas.values());
                Intent intent = getIntent();
                intent.putParcelableArrayListExtra("scan_result_data", scanDataTemps);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        findViewById(R.id.ll_bottom_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In Bluetooth receive mode manual input is refused, so weights in that mode come
                // only from the scale callback.
                if (isReceiveOpCode() && bluetoothWeightManager.isOpenBlueWeight()) {
                    MyToastUtils.showWarnToast("蓝牙称重模式不允许手动输入");
                    return;
                }
                StatisticUtils.clickStatistic("btn_x_scan_gun_input");
                Intent intent = new Intent(getContext(), HandInputActivity.class);
                intent.putExtra("opCode", opCode);
                intent.putExtra("scan_title", title);
                intent.putExtra("weight", weight);
                intent.putExtra("must_ebay", mustEaby);
                // The hand-input screen gets the same opCode, title, weight and eBay flag; its
                // list comes back through inputRequestCode.
                startActivityForResult(intent, inputRequestCode);
            }
        });
        findViewById(R.id.ll_bottom_light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_flash");
                // isFlashOn mirrors the torch state locally, so each tap flips it.
                if (isFlashOn) {
                    mScanController.turnFlash(false);
                    isFlashOn = false;
                } else {
                    mScanController.turnFlash(true);
                    isFlashOn = true;
                }
            }
        });
        findViewById(R.id.ll_bottom_microphone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_audio_input");
                showVoiceRecogDialog();
            }
        });
        // The scale listener is registered only in Bluetooth receive mode. Each reading replaces
        // weight, which scanSuccess then checks and handlerNext copies into the record.
        if (isReceiveOpCode() && bluetoothWeightManager.isOpenBlueWeight()) {
            bluetoothWeightManager.setOnGetWeightCallBack(new BluetoothWeightManager.OnGetWeightCallBack() {
                @Override
                public void weight(String weightNum) {
                    weight = weightNum;
                }

                @Override
                public void connectFail() {

                }

                @Override
                public void noScales() {

                }

                @Override
                public void readError() {

                }
            });
        }
    }

    /**
     * A recognized voice result is treated as a scanned number and goes through scanSuccess. The
     * camera's 300 ms gap check does not apply to it.
     */
    private void showVoiceRecogDialog() {
        VoiceRecogDialog dialog = new VoiceRecogDialog(this, new VoiceRecogDialog.OnRecogVoiceResultListener() {
            @Override
            public void onResult(String resultList) {
                scanSuccess(resultList);
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume activates the camera, pause freezes it and destroy releases it; these calls
        // follow the activity lifecycle.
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

    /**
     * Leaves at once when nothing was scanned. Otherwise it asks first, and confirming deletes
     * this session's temp rows before finishing. Cancel keeps the screen.
     */
    @Override
    public void onBackPressed() {
        if (datas.isEmpty()) {
            finish();
        } else {
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "返回后扫描成功的数据将丢失，是否确认返回", "取消", null, "返回", new ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    clearTemp();
                    finish();
                }
            });
        }
    }

    /**
     * Deletes this session's rows from the temp database. eBay records are skipped because
     * handlerNext never inserts them. With an empty opCode nothing was stored, so it returns at
     * once.
     */
    private void clearTemp() {
        if (TextUtils.isEmpty(opCode)) {
            return;
        }
        Collection<ScanDataTemp> values = datas.values();
        for (ScanDataTemp scanDataTemp : values) {
            if (scanDataTemp.getIsEbay()) {
                continue;
            }
            tempDbEngine.delete(opCode, scanDataTemp.getWaybillNo());
        }
    }

    /**
     * Validates a number in a fixed order: base stop flag, Bluetooth weight, in-session duplicate,
     * then temp-database duplicate or the local rule check. Only numbers that pass are sent to the
     * engine.
     */
    @SuppressLint("CheckResult")
    public void scanSuccess(String waybillNo) {
        if (isScanStop()) {
            return;
        }
        // In Bluetooth receive mode the current reading must be present, above zero and within the
        // scale maximum. Example: "0" is refused as zero; "35.5" with a 30 kg maximum opens the
        // over-limit dialog; "2.1" passes.
        if (isReceiveOpCode() && bluetoothWeightManager.isOpenBlueWeight()) {
            if (TextUtils.isEmpty(weight)) {
                MyToastUtils.showErrorToast("蓝牙称重打开模式，重量不能为空");
                playFailureSound();
                return;
            }
            double parseDouble = Double.parseDouble(weight);
            if (parseDouble <= 0) {
                MyToastUtils.showErrorToast("重量不能为0");
                playFailureSound();
                return;
            }
            if (parseDouble > bluetoothWeightManager.getMaxWeight()) {
                showMaxWeightDialog(String.format("重量：%skg 超出最大重量限制", String.valueOf(parseDouble)));
                return;
            }
        }
        // A number already in this session warns only when more than 2000 ms of server time has
        // passed since it was recorded. Example: recorded at 10000, a rescan at 11500 is ignored
        // silently and one at 12500 shows "单号重复".
        if (datas.containsKey(waybillNo)) {
            ScanDataTemp dataTemp = datas.get(waybillNo);
            long serverTime = TimeSyncManager.getInstance(getContext()).getServerTime();

            long scanTime = dataTemp.getScanTime();
            if (serverTime - scanTime > 2000L) {
                MyToastUtils.showErrorToast("单号重复");
                playFailureSound();
            }
            return;
        } else if (!TextUtils.isEmpty(opCode)) {
            if (tempDbEngine.contains(opCode, waybillNo)) {
                MyToastUtils.showErrorToast("单号重复");
                playFailureSound();
                return;
            }
        } else {
            if (ScanRuleManager.getInstance().isWaybillCode(waybillNo)) {
                playSuccessSound();
                handlerNext(waybillNo, false);
            } else {
                MyToastUtils.showErrorToast("非法条码");
                playFailureSound();
            }
            return;
        }

        // Reached only with a non-empty opCode and a new number. The engine call runs on an IO
        // thread and is bound to the activity lifecycle.
        Observable.just(waybillNo)
                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String waybillNo) throws Exception {
                        // compareAndSet(true, false) lets a number through only while the
                        // inherited flag is true and clears it at once. A second number arriving
                        // before the flag is set again is dropped.
                        if (atomicBoolean.compareAndSet(true, false)) {
                            ScanDataEnum earnDataEnum = UploadFactory.getScanDataEnum(opCode);
                            ScanCodeEngine.getInstance(getApplicationContext()).handlerScanCode(waybillNo, "", earnDataEnum, ScanCommonActivity.this);
                        }
                    }
                });
    }

    /**
     * Handles a normal engine result, with refusals checked in order. Receive with mustEaby is a
     * customer-type mismatch. q_g_l_j needs a customs bill. 710 runs the special and fresh checks
     * but continues. mustCN needs a weight for 120 and an international bill confirmed by checkCN.
     * super.next runs whenever no early return happened, including after a pause dialog.
     */
    @Override
    public void next(String waybillNo, String weight) {
        if (isReceiveOpCode() && mustEaby) {
            showPauseDialog("此单号和你选择的客户类型不匹配，请选择正确的客户类型");
            return;
        }
        if (TextUtils.equals("q_g_l_j", opCode)) {
            if (!WayBillNoRuleUtils.isCustomsBill(waybillNo)) {
                playFailureSound();
                MyToastUtils.showWarnToast("清关揽件，只录入55开头的单号");
                return;
            }
        }
        if (TextUtils.equals("710", opCode)) {
            checkSpecialWaybill(waybillNo);
            checkFresh(waybillNo);
        }
        if (isReceiveOpCode() && mustCN) {
            // This check uses the weight parameter, while handlerNext records the weight field.
            if (TextUtils.isEmpty(weight) && TextUtils.equals(opCode, "120")) {
                MyToastUtils.showWarnToast("请先填写重量");
                playFailureSound();
                return;
            }
            if (WayBillNoRuleUtils.isInternationBill(waybillNo)) {
                // checkCN answers through a callback, so the record is added only when it reports
                // true.
                checkCN(waybillNo, new CNCallBack() {
                    @Override
                    public void isCN(boolean isCN) {
                        if (isCN) {
                            handlerNext(waybillNo, false);
                        } else {
                            showPauseDialog("无订单，不允许揽收");
                        }
                    }
                });
            } else {
                showPauseDialog("非菜鸟国际件，不允许揽收");
            }
        } else {
            handlerNext(waybillNo, false);
        }
        super.next(waybillNo, weight);
    }

    /**
     * In sign mode (795) a repeated number pauses scanning and asks. Both buttons reopen scanning,
     * and confirming sends the number through next so it is recorded again. Other codes use the
     * base handling.
     */
    @Override
    public void repeat(String waybillNo, String weight) {
        if (TextUtils.equals(opCode, "795")) {
            pauseScanCode();
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "该单号重复，是否重新上传", false, "取消", new ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    openScanCode();
                }
            }, "确认", new ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    openScanCode();
                    next(waybillNo, weight);
                }
            });
        } else {
            super.repeat(waybillNo, weight);
        }
    }

    /**
     * For opCode 410 an intercept-range result is recorded like a normal scan.
     */
    @Override
    public void interceptRange(String waybillNo, InterceptExpress interceptExpress) {
        if (TextUtils.equals(opCode, "410")) {
            next(waybillNo, weight);
        } else {
            super.interceptRange(waybillNo, interceptExpress);
        }
    }

    /**
     * For opCode 410 the intercept entry is marked successful in the database before the number is
     * recorded as normal.
     */
    @Override
    public void interceptWaybill(String waybillNo, InterceptExpress interceptExpress) {
        if (TextUtils.equals(opCode, "410")) {
            InterceptExpressDbEngine interceptExpressDbEngine = DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class);
            interceptExpressDbEngine.setInterceptSuccess(waybillNo);
            next(waybillNo, weight);
        } else {
            super.interceptWaybill(waybillNo, interceptExpress);
        }
    }

    /**
     * Routes eBay-type results. Receive records it as eBay only when mustEaby is set, otherwise it
     * shows a mismatch. 410 records it as eBay. 210 treats it as a normal result through next, so
     * isEbay stays false. Other codes use the base handling.
     */
    @Override
    public void ebay(String waybillNo, String weight) {
        if (isReceiveOpCode()) {
            if (mustEaby) {
                handlerNext(waybillNo, true);
            } else {
                showPauseDialog("此单号和你选择的客户类型不匹配，请选择正确的客户类型");
            }
        } else if (TextUtils.equals(opCode, "410")) {
            handlerNext(waybillNo, true);
        } else if (TextUtils.equals(opCode, "210")) {
            next(waybillNo, weight);
        } else {
            super.ebay(waybillNo, weight);
        }
    }

    /**
     * Adds one record. Scanning is reopened first, the record is stamped with server time (which
     * the 2000 ms duplicate check compares against) and the current weight, and it is inserted on
     * top of the list. Then a per-mode follow-up runs.
     */
    private void handlerNext(String waybillNo, boolean isEbay) {
        openScanCode();
        ScanDataTemp scanDataTemp = new ScanDataTemp();
        scanDataTemp.setWaybillNo(waybillNo);
        scanDataTemp.setOpCode(opCode);
        scanDataTemp.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
        scanDataTemp.setInputWeight(weight);
        scanDataTemp.setIsEbay(isEbay);
        keys.add(0, waybillNo);
        datas.put(waybillNo, scanDataTemp);
        // Persists only with an opCode, and never for eBay or sms_scan records. This is why
        // clearTemp skips eBay records.
        if (!TextUtils.isEmpty(opCode)) {
            if (!isEbay && !isSmsOpCode()) {
                tempDbEngine.insert(scanDataTemp);
            }
        }
        isBottomVisibility(true);
        mBottomAdapter.notifyDataSetChanged();
        // Clearing the Bluetooth weight makes the next scan wait for a fresh reading, because
        // scanSuccess refuses an empty weight.
        if (isReceiveOpCode() && bluetoothWeightManager.isOpenBlueWeight()) {
            weight = "";
        } else if (isStore() || isSmsOpCode()) {
            queryPhoneFromOrder(scanDataTemp, mBottomAdapter);
        } else if (isSignOrDispatch()) {
            queryLastStatus(opCode, scanDataTemp, mBottomAdapter);
        }
        // Remembers the record so the photo screen's result can attach its link to it.
        if (isTakePhoto) {
            signScanDataTemp = scanDataTemp;
            Intent intent = new Intent(getContext(), ScanTakePhotoActivity.class);
            intent.putExtra("Waybill_key", waybillNo);
            startActivityForResult(intent, takePhotoRequestCode);
        }
    }

    /**
     * Shows or hides the list container; the delete handler passes whether any record is left.
     */
    protected void isBottomVisibility(boolean visible) {
        if (visible) {
            ll_rcv.setVisibility(View.VISIBLE);
        } else {
            ll_rcv.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores empty text. Otherwise it plays an alert sound and shows a single-button dialog that
     * must be dismissed with its button.
     */
    protected void showMaxWeightDialog(final String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        PlaySoundPool.getInstance(getContext()).playCirculation(2, 1);
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "温馨提示", content, false, "确定", new ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Merges records returned by the hand-input screen. On an IO thread it drops records already
     * in datas and, with an opCode, those already stored for their own opCode. The iterator
     * removes them so insertAll stores only new ones. Example: returned [A, B, C] with A on screen
     * gives map {B, C} and inserts [B, C].
     */
    @SuppressLint("CheckResult")
    private void setInputResult(ArrayList<ScanDataTemp> scanDataTemps) {
        if (scanDataTemps == null || scanDataTemps.isEmpty()) {
            return;
        }
        final CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext(), "数据载入中");
        loadingDialog.show();
        Observable.just(scanDataTemps).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).map(new Function<ArrayList<ScanDataTemp>, HashMap<String, ScanDataTemp>>() {
            @Override
            public HashMap<String, ScanDataTemp> apply(ArrayList<ScanDataTemp> scanDataTempList) throws Exception {
                HashMap<String, ScanDataTemp> stringScanDataTempHashMap = new HashMap<>();
                Iterator<ScanDataTemp> iterator = scanDataTempList.iterator();
                while (iterator.hasNext()) {
                    ScanDataTemp scanDataTemp = iterator.next();
                    if (TextUtils.isEmpty(opCode)) {
                        if (datas.containsKey(scanDataTemp.getWaybillNo())) {
                            iterator.remove();
                            continue;
                        }
                        stringScanDataTempHashMap.put(scanDataTemp.getWaybillNo(), scanDataTemp);
                    } else {
                        if (datas.containsKey(scanDataTemp.getWaybillNo()) || tempDbEngine.contains(scanDataTemp.getOpCode(), scanDataTemp.getWaybillNo())) {
                            iterator.remove();
                            continue;
                        }
                        stringScanDataTempHashMap.put(scanDataTemp.getWaybillNo(), scanDataTemp);
                    }
                }
                if (!TextUtils.isEmpty(opCode)) {
                    tempDbEngine.insertAll(scanDataTempList);
                }
                return stringScanDataTempHashMap;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, ScanDataTemp>>() {
            @Override
            public void accept(HashMap<String, ScanDataTemp> stringScanDataTempHashMap) throws Exception {
                keys.addAll(stringScanDataTempHashMap.keySet());
                datas.putAll(stringScanDataTempHashMap);
                isBottomVisibility(true);
                mBottomAdapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; other result codes change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case realNameRequestCode:// 实名认证返回
                    // A real-name result carrying a waybill number is recorded as a normal record;
                    // a missing number is ignored.
                    String waybillNo = data.getStringExtra("waybillNo");
                    if (TextUtils.isEmpty(waybillNo)) {
                        return;
                    } else {
                        handlerNext(waybillNo, false);
                    }
                    break;
                case takePhotoRequestCode:// 拍照返回
                    // The photo link is set on the remembered record and the list is redrawn.
                    // Nothing happens if no record is waiting.
                    String signPhotoLinkKey = data.getStringExtra("sign_photo_link_key");
                    if (signScanDataTemp != null) {
                        signScanDataTemp.setImgUrl(signPhotoLinkKey);
                        mBottomAdapter.notifyDataSetChanged();
                        return;
                    }
                    break;
                case inputRequestCode:// 扫码输入返回
                    ArrayList<ScanDataTemp> scanDataTempParcelableArrayListExtra = data.getParcelableArrayListExtra("scan_result_data");
                    if (scanDataTempParcelableArrayListExtra != null && scanDataTempParcelableArrayListExtra.size() > 0) {
                        setInputResult(scanDataTempParcelableArrayListExtra);
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * Adapter over the shared keys/datas pair. Rows are numbered from the top down, count minus
     * position. Example: with 3 records, the top row shows 3 and the bottom row shows 1.
     */
    class MyAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        @NonNull
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.scan_recycle_item_common_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            String key = keys.get(position);
            ScanDataTemp scanDataTemp = datas.get(key);
            holder.tv_number.setText(String.valueOf(getItemCount() - position));
            holder.tv_waybillNo.setText(scanDataTemp.getWaybillNo());
            // The same opCode order as the header in init decides whether a row shows weight,
            // phone, picture add, or nothing.
            if (isReceiveOpCode() || TextUtils.equals("q_g_l_j", opCode)) {
                handlerWeight(holder, scanDataTemp, position, keys, datas);
            } else if (isStore() || isSmsOpCode()) {
                handlerPhone(holder, scanDataTemp, position, keys, datas);
            } else if (isSign()) {
                holder.rl_add.setVisibility(View.VISIBLE);
            } else {
                holder.et_weight.setVisibility(View.GONE);
                holder.rl_add.setVisibility(View.GONE);
            }
            if (isSignOrDispatch()) {
                handlerStatus(holder, scanDataTemp);
            }
            // Without an image link the row offers "add picture". With one, it loads the picture
            // from the link passed through CoreSpUtils.getStoImageUrl.
            if (TextUtils.isEmpty(scanDataTemp.getImgUrl())) {
                holder.tvAddPic.setVisibility(View.VISIBLE);
                holder.ivSignPic.setVisibility(View.GONE);
            } else {
                holder.tvAddPic.setVisibility(View.GONE);
                holder.ivSignPic.setVisibility(View.VISIBLE);
                ImageLoadUtil.loadImage(getContext(), CoreSpUtils.getStoImageUrl(getApplication(), scanDataTemp.getImgUrl()), holder.ivSignPic);
            }
            holder.tvAddPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handlerImage(holder, scanDataTemp);
                }
            });
            // Tapping a picture opens a dialog. Delete clears the link and rewrites the stored
            // record, and again re-runs the photo choice.
            holder.ivSignPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(scanDataTemp.getImgUrl())) {
                        return;
                    }
                    ScanImageDialog scanImageDialog = new ScanImageDialog(getContext(), scanDataTemp);
                    scanImageDialog.show();
                    scanImageDialog.setOnFunctionListener(new ScanImageDialog.OnFunctionListener() {
                        @Override
                        public void delete() {
                            scanDataTemp.setImgUrl("");
                            ScanDataTempDbEngine.getInstance(getApplicationContext()).replace(scanDataTemp);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void again() {
                            handlerImage(holder, scanDataTemp);
                        }
                    });
                }
            });

            holder.rl_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After confirmation the record leaves keys, datas and the temp database
                    // together, and the list hides when the last one is gone.
                    CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "您确定要删除吗？", "取消", null, "确定", new ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            keys.remove(key);
                            datas.remove(key);
                            tempDbEngine.delete(scanDataTemp.getOpCode(), scanDataTemp.getWaybillNo());
                            isBottomVisibility(!datas.isEmpty());
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }

        /**
         * Shows the latest status text, empty when none is known, in red when the record is
         * flagged as a status error.
         */
        private void handlerStatus(Holder holder, ScanDataTemp scanDataTemp) {
            holder.tv_status.setVisibility(View.VISIBLE);
            String lastStatus = TextUtils.isEmpty(scanDataTemp.getWaybillNoLatestStatus()) ? "" : scanDataTemp.getWaybillNoLatestStatus();
            holder.tv_status.setText("最新状态：" + lastStatus);
            if (scanDataTemp.getIsStatusError()) {
                holder.tv_status.setTextColor(getResources().getColor(R.color.color_FF6868));
            } else {
                holder.tv_status.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }

        /**
         * Counts from datas while binding reads keys, so both must hold the same numbers.
         */
        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Shows the record's stored weight and hands the field, row position and both collections
         * to WeightUtil.check.
         */
        private void handlerWeight(Holder holder, ScanDataTemp scanDataTemp, int position, ArrayList<String> keys, HashMap<String, ScanDataTemp> datas) {
            holder.et_weight.setVisibility(View.VISIBLE);
            holder.et_weight.setText(scanDataTemp.getInputWeight());
            WeightUtil.check(holder.et_weight, position, keys, datas);
        }

        /**
         * Turns the weight field into an 11-digit numeric phone field holding the stored receiver
         * mobile. A focus listener writes edits back to the record at this row.
         */
        private void handlerPhone(Holder holder, ScanDataTemp scanDataTemp, int position, ArrayList<String> keys, HashMap<String, ScanDataTemp> datas) {
            holder.et_weight.setVisibility(View.VISIBLE);
            holder.et_weight.setHint("收件人手机号");
            InputFilter.LengthFilter mLengthFilter = new InputFilter.LengthFilter(11);
            holder.et_weight.setFilters(new InputFilter[]{mLengthFilter});
            holder.et_weight.setText(scanDataTemp.getReceiverMobile());
            holder.et_weight.setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.et_weight.setOnFocusChangeListener(new PhoneFocusChangeListener(holder.et_weight, position));
        }

        /**
         * Opens the photo choice for this waybill. The chosen image is set on the record, written
         * back with replace, and the list is redrawn.
         */
        private void handlerImage(final Holder holder, final ScanDataTemp scanDataTemp) {
            StatisticUtils.clickStatistic("btn_x_add_picture");
            showDefaultPhotoDialog(scanDataTemp.getWaybillNo(), new BaseScanPhotoActivity.GetImageListener() {
                @Override
                public void getImage(String image) {
                    scanDataTemp.setImgUrl(image);
                    ScanDataTempDbEngine.getInstance(getApplicationContext()).replace(scanDataTemp);
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Caches the row's views so binding does not look them up again.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView tv_number, tv_waybillNo, tvAddPic, tv_status;
        EditText et_weight;
        ImageView iv_del, ivSignPic;
        RelativeLayout rl_del, rl_add;
        View item_line;

        public Holder(View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_waybillNo = itemView.findViewById(R.id.tv_waybillNo);
            tvAddPic = itemView.findViewById(R.id.tvAddPic);
            tv_status = itemView.findViewById(R.id.tv_status);
            et_weight = itemView.findViewById(R.id.et_weight);
            rl_del = itemView.findViewById(R.id.rl_del);
            rl_add = itemView.findViewById(R.id.rl_add);
            iv_del = itemView.findViewById(R.id.iv_del);
            ivSignPic = itemView.findViewById(R.id.ivSignPic);
            item_line = itemView.findViewById(R.id.item_line);
        }
    }

    /**
     * Writes phone edits back to the record at the bound row position. The watcher is attached on
     * focus gain and removed on focus loss, so edits are recorded only while the field has focus.
     */
    class PhoneFocusChangeListener implements View.OnFocusChangeListener {
        private EditText editText;
        private final int position;

        public PhoneFocusChangeListener(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                editText = (EditText) v;
                editText.addTextChangedListener(textWatcher);
            } else {
                editText.removeTextChangedListener(textWatcher);
            }
        }

        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text clears the mobile; under 11 characters keeps the old value. At 11
                // characters an invalid number only warns, and a valid one is stored. Example:
                // "1380013800" (10 characters) changes nothing.
                if (editText == null) {
                    return;
                }
                String sPhone = s.toString();
                if (TextUtils.isEmpty(sPhone)) {
                    datas.get(keys.get(position)).setReceiverMobile("");
                    return;
                }
                if (sPhone.length() < 11) {
                    return;
                }
                if (!RegexUtils.isMobileNo(sPhone)) {
                    MyToastUtils.showWarnToast("请输入正确的手机号");
                    return;
                }
                datas.get(keys.get(position)).setReceiverMobile(sPhone);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }
}
