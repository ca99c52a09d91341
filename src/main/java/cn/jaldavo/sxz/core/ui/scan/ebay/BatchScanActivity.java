/*
 * Camera scan screen that adds eBay bag numbers to a batch. init reads the car number, batch id,
 * an existing BitchDispatch and the list of bag numbers already in the batch from the intent, and
 * joins that list into a comma-separated string. Every camera or voice result goes through
 * scanSuccess, which checks the format, keeps the 13-character bag number and rejects duplicates.
 * processScanData then uploads one "710" record and, on success, appends the bag, updates or
 * creates the BitchDispatch, and posts a BATCH_CODE event so the batch list reloads. The scanner
 * follows the activity lifecycle: active in onResume, frozen in onPause, released in onDestroy.
 */
package cn.jaldavo.sxz.core.ui.scan.ebay;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.scan.db.engine.BitchDispatchDbEngine;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.sxz.base.bean.EBayEntity;
import cn.jaldavo.sxz.base.bean.EBayResultBean;
import cn.jaldavo.sxz.base.data.EBayRemoteRequest;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.ui.scan.BaseScanUiActivity;
import cn.jaldavo.sxz.core.utils.BaseResultCallBackWithLoading;
import cn.jaldavo.sxz.core.utils.ToolsUtil;
import cn.jaldavo.sxz.core.view.VoiceRecogDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.util.StringUtil;
import com.milavan.wireless.sdk.scan.alipayscan.CNMaScanResult;
import com.milavan.wireless.sdk.scan.alipayscan.MaEngineType;
import com.milavan.wireless.sdk.scan.alipayscan.ScanController;
import com.milavan.wireless.sdk.scan.alipayscan.ui.APTextureView;
import com.milavan.wireless.sdk.scan.alipayscan.util.ScanUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 批量发货扫码界面
 *
 */
@Route(path = "/sto/scan/batch_delivery_scan")
public class BatchScanActivity extends BaseScanUiActivity {

    private APTextureView scanFrame;
    private View scanArea;
    private TitleLayout tl;

    private LinearLayout bottom;
    private LinearLayout llBottomLight;
    private LinearLayout llBottomMicrophone;

    /**
     * Built with the activity but only usable after initScan calls init with scanFrame, so
     * assignViews must run first.
     */
    private ScanController mScanController = new ScanController();
    private boolean isFlashOn = false;

    private RecyclerView bottom_rcv;
    private LinearLayout llRcv;
    private TextView tvWeight,tvOperate;

    private BaseQuickAdapter<String, BaseViewHolder> mBottomAdapter = null;

    /**
     * Comma-joined bag numbers for the whole batch, both passed in and newly scanned; it becomes
     * the record's bagNos.
     */
    private StringBuffer bags;
    private String carNo,pcCode;
    /**
     * Duplicate-check list holding the passed-in bag numbers plus every bag added on this screen.
     */
    private List<String> getList;

    private BitchDispatch bitchDispatch;

    /**
     * Only the bags added in this session; this is what the bottom list shows.
     */
    private List<String> bagList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_scan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Must run before initScan and before any upload, since initScan uses scanFrame and
        // scanArea and isBottomVisibility uses llRcv.
        assignViews();
        bottom_rcv = findViewById(R.id.scan_rcv);
        tvWeight = findViewById(R.id.tvWeight);
        tvOperate = findViewById(R.id.tvOperate);
        tvWeight.setVisibility(View.GONE);
        tvOperate.setText("车牌号");
        carNo = getIntent().getStringExtra("batch_car_no");
        pcCode = getIntent().getStringExtra("batch_id");
        bitchDispatch = getIntent().getParcelableExtra("batch_detail");
        // Callers must pass "batch_pc_list": its size is read below with no null check.
        getList = getIntent().getStringArrayListExtra("batch_pc_list");
        // ["A","B"] builds "A,B," and deleteCharAt drops the last comma, giving "A,B"; an empty
        // list leaves bags empty, which later makes processScanData create a new record.
        if (getList.size() > 0){
            bags = new StringBuffer();
            for (String s : getList) {
                bags.append(s).append(",");
            }
            bags.deleteCharAt(bags.length()-1);
        }else {
            bags = new StringBuffer();
        }
        bottom_rcv.setLayoutManager(new LinearLayoutManager(this));

        if (mBottomAdapter == null) {
            mBottomAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_scan_ebay, bagList) {
                @Override
                protected void convert(BaseViewHolder helper, final String s) {
                    setRcvTextColor(helper);
                    // Numbers count down, so the top row shows the total; with 3 bags, positions
                    // 0, 1, 2 show 3, 2, 1.
                    helper.setText(R.id.tv_number, (bagList.size() - helper.getLayoutPosition()) + "");
                    helper.setText(R.id.tv_waybillNo, s);
                    // Every row shows the same screen-wide car number.
                    helper.setText(R.id.tvCarNo, carNo);
                }
            };
            bottom_rcv.setAdapter(mBottomAdapter);
        }
        initScan();
    }

    private void initScan() {
        // 初始化扫码控制器
        mScanController.init(this, scanFrame);
        // 设置扫码成功之后的震动效果，true为震动，false为不震动
        mScanController.setNeedVibrator(false);
        // 设置扫码区域，否则会使用默认扫码区域
        mScanController.setGetRectInterface(new ScanController.GetRectInterface() {
            @Override
            public Rect get() {
                return ScanUtil.calcScanRect(scanArea, mScanController
                        .getBqcScanService().getCamera(), scanFrame.getWidth(), scanFrame
                        .getHeight());
            }
        });
        // 设置扫码结果的回调处理
        mScanController.setEngineCallback(new ScanController.EngineCallback() {
            // Starts at creation time, so a result within 300 ms of initScan is dropped. A result
            // 200 ms after the last accepted one is ignored and does not move the timestamp.
            private long lastScanTimeStamp = System.currentTimeMillis();

            public void onResultMa(CNMaScanResult cnMaScanResult) {
                if (cnMaScanResult.maScanResults != null && cnMaScanResult.maScanResults.length > 0) {
                    // Only the first decoded result is used, trimmed before the throttle check.
                    String scanCode = cnMaScanResult.maScanResults[0].text;
                    if (StringUtil.isTrimEmptyOrNull(scanCode)) {
                        return;
                    }

                    scanCode = scanCode.trim();
                    long current = System.currentTimeMillis();
                    long interval = current - lastScanTimeStamp;
                    if (interval >= 300) {
                        lastScanTimeStamp = current;
                        scanSuccess(scanCode);
                    }
                }
            }
        });
        // 设置扫码类型，设置该值之后，只会识别对应类型的码
        mScanController.setScanType(MaEngineType.BAR);
        // 设置扫码间隔时间，上一次扫码成功到下一次开始扫码的间隔时间
        mScanController.setScanSuccessInterval(300L);
    }

    /**
     * Called with true after the first successful upload; the list container stays hidden until
     * then.
     */
    protected void isBottomVisibility(boolean flag) {
        if (flag) {
            llRcv.setVisibility(View.VISIBLE);
        } else {
            llRcv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Released last, after the base class teardown, so the camera is freed when the screen
        // goes away.
        mScanController.release();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mScanController.freeze();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mScanController.active();
    }

    public void scanSuccess(String scanCode) {
        // processScanData brackets each upload with pauseScanCode and openScanCode; results
        // arriving while isScanStop is true are dropped.
        if (this.isScanStop()) {
            return;
        }

        if (TextUtils.isEmpty(scanCode)) {
            return;
        }

        if (ToolsUtil.isEBayBagBill(scanCode)) {
            // Keeps only the first 13 characters, so two codes sharing that prefix count as the
            // same bag. The check against getList is case-sensitive.
            String bagNo = scanCode.substring(0,13);
            if (getList.contains(bagNo)){
                MyToastUtils.showWarnToast("重复单号");
                return;
            }
            // Voice and camera input both reach this point only after the format and duplicate
            // checks.
            processScanData(bagNo);
        }else {
            MyToastUtils.showWarnToast("请扫描正确的eBay单号");
        }

    }

    private void processScanData(String scanCode) {
        // Scanning stays paused for the whole request; onFinish reopens it whether the upload
        // succeeded or failed.
        pauseScanCode();

        // Starts from the common entity for code "710" and fills in the batch id, car number and
        // upper-cased bag number; the local lists keep the bag's original case.
        EBayEntity commonEayEntity = ToolsUtil.getCommonEayEntity("710");
        commonEayEntity.setBatchId(pcCode);
        commonEayEntity.setContainerNo(scanCode.toUpperCase());
        commonEayEntity.setVehicleId(carNo);

        List<EBayEntity> entities = new ArrayList<>();
        entities.add(commonEayEntity);
        // One entity per request, with a fresh get32UUID value and the STO_OPRECORD_DELIVERING_BAG
        // type.
        EBayRemoteRequest.upLoadScanRecord("STO_OPRECORD_DELIVERING_BAG", entities, ScanDataInsertHelper.get32UUID(), "Android", new BaseResultCallBackWithLoading<EBayResultBean>(new CommonLoadingDialog(this, "请稍后...")) {
            @Override
            public void onFinish() {
                super.onFinish();
                openScanCode();
            }

            @Override
            public void onFailure(int code, String msg) {
                CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(),msg,"确定");
            }

            @Override
            public void onSuccess(EBayResultBean t) {
                if (t.isRespStatus() && t.getRespBody() != null && t.getRespBody().size() > 0) {
                    boolean success = t.getRespBody().get(0).isSuccess();
                    if (success){
                        isBottomVisibility(true);
                        // With an existing record and non-empty bags, the bag is appended after a
                        // comma and the record is updated. Otherwise the bag is appended bare and
                        // a new record is built from server time, bags, pcCode and carNo. Example:
                        // "" becomes "B1", and the next scan takes the first branch, giving
                        // "B1,B2".
                        if (!TextUtils.isEmpty(bags.toString()) && bitchDispatch != null){
                            bags.append(",").append(scanCode);
                            bagList.add(scanCode);
                            getList.add(scanCode);
                            bitchDispatch.setBagNos(bags.toString());
                            DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).update(bitchDispatch);
                        }else {
                            bags.append(scanCode);
                            bagList.add(scanCode);
                            getList.add(scanCode);
                            bitchDispatch = ScanDataInsertHelper.getBitchDispatch(getApplicationContext(),TimeSyncManager.getInstance(getApplicationContext()).getServerTime(), bags.toString(),pcCode, carNo);
                        }
                        MyToastUtils.showSuccessToast("扫描成功");
                        // Rebinds the same bagList instance so the new row appears at the top of
                        // the countdown numbering.
                        mBottomAdapter.setNewData(bagList);
                        // Carries the current record; BatchHomeActivity reloads its list when it
                        // receives this code.
                        EventBus.getDefault().post(new MessageEvent<>(EventConstant.BATCH_CODE,bitchDispatch));
                    }else {
                        // On a rejected upload nothing is added, and the first body entry's reason
                        // is shown.
                        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(),t.getRespBody().get(0).getReason(),"确定");
                    }
                }
            }
        });
    }

    private void assignViews(){
        scanFrame = findViewById(R.id.scan_frame);
        scanArea = findViewById(R.id.scan_area);
        tl = findViewById(R.id.tl);

        bottom = findViewById(R.id.bottom);
        llBottomLight = findViewById(R.id.ll_bottom_light);
        llBottomMicrophone = findViewById(R.id.ll_bottom_microphone);
        llRcv = findViewById(R.id.ll_rcv);
    }

    private void setRcvTextColor(BaseViewHolder helper) {
        helper.setTextColor(R.id.tv_number,getResources().getColor(R.color.color_666666));
        helper.setTextColor(R.id.tv_waybillNo,getResources().getColor(R.color.color_666666));
        helper.setTextColor(R.id.tvCarNo,getResources().getColor(R.color.color_666666));
    }

    @Override
    public void setListener() {
        llBottomLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//闪光灯
                // isFlashOn mirrors the last requested state so each tap flips the flash.
                if (isFlashOn) {
                    mScanController.turnFlash(false);
                    isFlashOn = false;
                } else {
                    mScanController.turnFlash(true);
                    isFlashOn = true;
                }
            }
        });
        llBottomMicrophone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showVoiceRecogDialog();
            }
        });
    }

    private void showVoiceRecogDialog() {
        VoiceRecogDialog voiceRecogDialog = new VoiceRecogDialog(BatchScanActivity.this, new VoiceRecogDialog.OnRecogVoiceResultListener() {
            @Override
            public void onResult(String result) {
                // Recognized speech goes through the same validation and upload path as a camera
                // scan.
                scanSuccess(result);
            }

            @Override
            public void onDismiss() {

            }
        });
        voiceRecogDialog.show();
    }
}
