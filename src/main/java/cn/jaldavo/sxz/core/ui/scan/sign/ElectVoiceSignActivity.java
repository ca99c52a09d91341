/*
 * Collects a delivery sign-off for the parcels passed in by intent, as either a handwritten
 * signature saved as an image or a short voice recording, then uploads that file and submits one
 * sign-in record per parcel. initView loads the parcels and the location, shows the signature pad,
 * builds the tip text and requests recipient details, then wires the title bar so the user can
 * switch between the pad and the recording panel. Both modes end in uploadSignFile. It picks the
 * image or audio upload by isAudioSignFunc, and its success feeds getScanData and then
 * uploadAsync, which posts a refresh event and closes the screen when submission succeeds.
 * filePath holds the current recording and is shared by the recorder callback, playback, upload,
 * back-press handling and cleanup.
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.scan.utils.QrCodeUtils;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.scan.db.table.ExpressSignIn;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.data.upload.UploadCallBack;
import cn.jaldavo.sxz.base.data.upload.engine.CommonScanDataUpload;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.LocationDetail;
import cn.jaldavo.sxz.core.bean.PictureBean;
import cn.jaldavo.sxz.core.constant.Constants;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.engine.CommonEngine;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.manager.LocalMediaManager;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.NetUtil;
import cn.jaldavo.sxz.core.utils.location.LocationUtil;
import cn.jaldavo.sxz.core.view.RecyclerSpace;
import cn.jaldavo.sxz.core.view.sign.AudioRecordSignView;
import cn.jaldavo.sxz.core.view.sign.ElectSignView;
import cn.jaldavo.sxz.core.view.sign.ElectVoiceSignTitleView;
import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/sto/scan/digital_sign")
public class ElectVoiceSignActivity extends SxzCoreThemeActivity {

    private ElectVoiceSignTitleView electVoiceSignView;
    /**
     * Signature pad, created once by the first initElectSign call and re-attached to ll on each
     * switch back; onBackPressed reads it to see whether anything was drawn.
     */
    private ElectSignView electSignView;
    /**
     * Recording panel, created lazily on the first switch to voice mode, so it stays null until
     * the user picks voice signing.
     */
    private AudioRecordSignView audioRecordSignView;
    private RecyclerView recyclerView;

    /**
     * Recorder singleton, configured once in initRecord and driven by the recording panel's start
     * and stop commands.
     */
    RecordManager recordManager;
    /**
     * Selects the branch uploadSignFile takes: false uploads the signature image, true uploads the
     * recording; initElectSign and initVoiceSign set it.
     */
    private boolean isAudioSignFunc = false;
    /**
     * Raised by recordIsShort so that the next recorder result is deleted instead of kept, then
     * lowered again by the result listener.
     */
    boolean isShortFile = false;
    /**
     * Path of the current recording, empty when there is none; set by the recorder result, cleared
     * when a new take starts or a short one is discarded.
     */
    String filePath = "";
    private TextView tvDai;
    private TextView tvTakecode;
    private ImageView ivType;
    private TextView tvThreeCode;
    private TextView tvJbAddress;
    private TextView tvSendNamePhone;
    private TextView tvSendAddress;
    private TextView tvNamePhone;
    private TextView tvAddress;
    private ImageView ivCode;
    private TextView tvCode;
    private TextView tvGoodName;
    private TextView tvPrice;
    private TextView tvWeight;
    private TextView tvMonthNumber;
    private TextView tvSign;
    private TextView tvAssignManCode;
    private TextView tvPrintTime;
    private RelativeLayout rlAll;
    private ImageView iv;
    private RelativeLayout llAll;
    private RelativeLayout ll;
    /**
     * Built on first use by showUploadWaitDialog and reused for later uploads.
     */
    private QMUITipDialog uploadWaitDialog;
    /**
     * Replaced on every mode switch, so it only ever describes the view added last.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private TextView tvTips;

    /**
     * Parcels received from the intent; they drive the tip text, the detail request, the spoken
     * content and the submitted records.
     */
    private ArrayList<ScanDataTemp> scanDataTemps = new ArrayList<>();
    /**
     * Waybill number to a label such as "到付12", "代收5" or "", read by the list adapter to tag each
     * row.
     */
    Map<String, String> godAndFreightCollect = new HashMap<>();
    /**
     * Recipient details returned by the server. setSingle uses the first entry and setMany shows
     * the whole list.
     */
    private List<Delivery> mBottomList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_elect_voice_sign;
    }

    /**
     * Base setup runs first, then the views and data of this screen are prepared.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    /**
     * Order matters here: initElectSign must run before getBillCodes, which writes tips into the
     * pad, and before the shot listener is attached to it.
     */
    private void initView() {
        // Precondition: the intent must carry a parcelable list under "data", because addAll
        // throws a NullPointerException on a null list.
        scanDataTemps.addAll(getIntent().getParcelableArrayListExtra("data"));
        electVoiceSignView = findViewById(R.id.electVoiceSignView);
        recyclerView = findViewById(R.id.recyclerView);

        tvDai = findViewById(R.id.tv_dai);
        tvTakecode = findViewById(R.id.tv_takecode);
        ivType = findViewById(R.id.iv_type);
        tvThreeCode = findViewById(R.id.tv_threeCode);
        tvJbAddress = findViewById(R.id.tv_jbAddress);
        tvSendNamePhone = findViewById(R.id.tv_send_name_phone);
        tvSendAddress = findViewById(R.id.tv_send_address);
        tvNamePhone = findViewById(R.id.tv_name_phone);
        tvAddress = findViewById(R.id.tv_address);
        ivCode = findViewById(R.id.iv_code);
        tvCode = findViewById(R.id.tv_code);
        tvGoodName = findViewById(R.id.tv_good_name);
        tvPrice = findViewById(R.id.tv_price);
        tvWeight = findViewById(R.id.tv_weight);
        tvMonthNumber = findViewById(R.id.tv_month_number);
        tvSign = findViewById(R.id.tv_sign);
        tvAssignManCode = findViewById(R.id.tv_assignManCode);
        tvPrintTime = findViewById(R.id.tv_print_time);
        rlAll = findViewById(R.id.rl_all);
        llAll = findViewById(R.id.ll_all);
        iv = findViewById(R.id.iv);
        ll = findViewById(R.id.ll_top);
        tvTips = findViewById(R.id.tvTips);

        // Coordinates stay empty strings unless location permission is granted and a latitude is
        // available, and getScanData then writes a location of just ",".
        located();
        initElectSign();
        getBillCodes();
        getGodAndFreightCollect();

        // The title bar switches modes by re-running the matching init method, and its back action
        // goes through the unsaved-data check in onBackPressed.
        electVoiceSignView.setOnElectVoiceSignListener(new ElectVoiceSignTitleView.OnElectVoiceSignListener() {
            @Override
            public void elect() {
                initElectSign();
            }

            @Override
            public void voice() {
                initVoiceSign();
            }

            @Override
            public void back() {
                onBackPressed();
            }
        });
        electSignView.setOnShotListener(new ElectSignView.OnShotClickListener() {
            @Override
            public void shotClick() {
                // Ignores rapid repeated taps so one signature is not uploaded twice.
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                // This local shadows the recording field, so the image path is used only for this
                // upload. An empty path stops the upload.
                String filePath = CommonUtils.saveImage(ll, electSignView.getBottomHeight());
                if(TextUtils.isEmpty(filePath)) {
                    return;
                }
                // The signature is required; an untouched pad only shows the "please sign"
                // warning.
                if(!electSignView.getTouched()){
                    MyToastUtils.showWarnToast("请签字");
                    return;
                }
                File file = new File(filePath);
                uploadSignFile(file);
            }
        });

        // The recorder is configured after the views, and its result listener is in place before
        // any recording can start.
        initRecord();
        QMUIStatusBarHelper.getStatusbarHeight(this);
    }

    /**
     * Requests coarse location. When it is granted, it copies the coordinates from LocationUtil
     * only if the latitude is non-empty, so the fields are never set to a partial value.
     */
    private void located() {
        checkAndReqPermission(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> allPermissions) {
                LocationDetail locationDetail = LocationUtil.getInstance().getLocationDetail();
                if (locationDetail != null && !TextUtils.isEmpty(locationDetail.getLatitude())) {
                    latitude = locationDetail.getLatitude();
                    longitude = locationDetail.getLongitude();
                }
            }
        }, "请允许开启定位权限", Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Sets the shared recorder to MP3 output at 8000 Hz with 8-bit PCM encoding and stores files
     * under the cache path in a "Record/" folder.
     */
    private void initRecord() {
        recordManager = RecordManager.getInstance();
        recordManager.init(getApplication(), true);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        RecordManager.getInstance().changeRecordConfig(recordManager.getRecordConfig().setSampleRate(8000));
        RecordManager.getInstance().changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
        RecordManager.getInstance().changeRecordDir(Constants.CACHE_FILE_PATH + "Record" + "/");

        // Keeps the finished file's path unless the take was flagged as too short. For example, a
        // tap released too early makes recordIsShort raise the flag, and when the result arrives
        // the file is deleted and filePath returns to "". The discard only happens if the flag is
        // already set when the result is delivered.
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                if(result != null){
                    filePath = result.getPath();
                    if(isShortFile){
                        deleteCacheFile(filePath);
                        isShortFile = false;
                        filePath = "";
                    }
                }
            }
        });
    }

    /**
     * 显示电子签收
     */
    private void initElectSign() {
        // Leaving voice mode: the panel is set to IDLE if it was idle and to STOP otherwise, so it
        // rests in a stable state before being detached from ll.
        if (audioRecordSignView != null) {
            if (audioRecordSignView.getState() == AudioRecordSignView.RecordViewState.IDLE) {
                audioRecordSignView.setState(AudioRecordSignView.RecordViewState.IDLE);
            } else {
                audioRecordSignView.setState(AudioRecordSignView.RecordViewState.STOP);
            }
            ll.removeView(audioRecordSignView);
        }

        // The pad is built only once. Later calls detach it first, because adding a view that
        // already has a parent throws IllegalStateException.
        if (electSignView == null) {
            electSignView = new ElectSignView(this);
        } else {
            ll.removeView(electSignView);
        }

        // Fresh params pin the pad to the top of ll.
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        electSignView.setLayoutParams(layoutParams);
        ll.addView(electSignView);
        // Routes the next upload to the image branch.
        isAudioSignFunc = false;
    }

    /**
     * 显示录音签收
     */
    private void initVoiceSign() {
        if (electSignView != null) {
            ll.removeView(electSignView);
        }
        // Re-entering voice mode applies the same IDLE-or-STOP normalisation to an existing panel.
        if (audioRecordSignView != null) {
            if (audioRecordSignView.getState() == AudioRecordSignView.RecordViewState.IDLE) {
                audioRecordSignView.setState(AudioRecordSignView.RecordViewState.IDLE);
            } else {
                audioRecordSignView.setState(AudioRecordSignView.RecordViewState.STOP);
            }
        }
        // The panel and its listener are created only once. The spoken text is built from the
        // parcels at that moment, for example "“签收包裹：678”".
        if (audioRecordSignView == null) {
            audioRecordSignView = new AudioRecordSignView(this);
            audioRecordSignView.setSignContent(subWayBillNo(scanDataTemps));
            audioRecordSignView.setAudioCallListener(new AudioRecordSignView.AudioCallListener() {
                @Override
                public void commandStart() {
                    // Starts the recorder, then deletes the previous take, so the new recording
                    // replaces it; filePath stays empty until the recorder reports the new file.
                    if (recordManager != null) {
                        recordManager.start();
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        deleteCacheFile(filePath);
                        filePath = "";
                    }
                }

                @Override
                public void commandStop() {
                    // Stops recording and also stops and resets any playback of an earlier take.
                    if (recordManager != null) {
                        recordManager.stop();
                        LocalMediaManager.stop();
                        LocalMediaManager.reset();
                    }
                }

                @Override
                public void confirmAudioSign() {
                    // Blocks double taps on confirm.
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    LocalMediaManager.reset();
                    // With no recording, filePath is empty; File("") does not exist, so
                    // uploadSignFile returns without uploading after its network check.
                    uploadSignFile(new File(filePath));
                }

                @Override
                public void playAudioFile() {
                    // Plays only when a recording exists; completion returns the panel to STOP and
                    // resets the player so it can play again.
                    if (!TextUtils.isEmpty(filePath)) {
                        LocalMediaManager.playSound(ElectVoiceSignActivity.this, filePath, new LocalMediaManager.MediaPlayerListener() {
                            @Override
                            public void onPreparedListener(int duration) {

                            }

                            @Override
                            public void onCompletion() {
                                if (audioRecordSignView != null) {
                                    audioRecordSignView.setState(AudioRecordSignView.RecordViewState.STOP);
                                }
                                LocalMediaManager.stop();
                                LocalMediaManager.reset();
                            }

                            @Override
                            public void onBufferingUpdate(int percent) {

                            }

                            @Override
                            public void onError(int what, int extra) {

                            }
                        });
                    }
                }

                @Override
                public void commandPause() {

                }

                // Warns that the take is too short, returns the panel to IDLE and flags the
                // upcoming recorder result for deletion.
                @Override
                public void recordIsShort() {
                    MyToastUtils.showErrorToast("录音时间太短了");
                    if (audioRecordSignView != null) {
                        audioRecordSignView.setState(AudioRecordSignView.RecordViewState.IDLE);
                    }
                    isShortFile = true;
                }
            });
        } else {
            // An existing panel is detached before being re-added, for the same single-parent rule
            // as the pad.
            ll.removeView(audioRecordSignView);
        }

        // The panel spans the full width and is pinned to the bottom of ll.
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        audioRecordSignView.setLayoutParams(layoutParams);
        ll.addView(audioRecordSignView);
        // Routes the next upload to the audio branch.
        isAudioSignFunc = true;
    }

    /**
     * One entry per waybill number: a duplicated number keeps the label of its last parcel, and a
     * null number becomes the map's null key.
     */
    private void getGodAndFreightCollect() {
        for (ScanDataTemp scanDataTemp : scanDataTemps) {
            godAndFreightCollect.put(scanDataTemp.getWaybillNo(), check(scanDataTemp));
        }
    }

    /**
     * Freight collect is checked before COD, so a parcel flagged as both gets "到付" plus its
     * freight amount. For example, amount "12" gives "到付12". A parcel with neither flag gets "".
     */
    private String check(ScanDataTemp temp) {
        if (temp.getIsFreightCollect()) {
            return "到付" + temp.getFreightCollectAmount();
        } else if (temp.getIsCod()) {
            return "代收" + temp.getCodAmount();
        } else {
            return "";
        }
    }

    /**
     * Joins the waybill numbers with commas and drops the trailing one, so ["A1","B2"] becomes
     * "A1,B2"; an empty list still sends "".
     */
    private void getBillCodes() {
        StringBuilder stringBuilder = new StringBuilder();
        if (scanDataTemps != null && scanDataTemps.size() > 0) {
            for (ScanDataTemp s : scanDataTemps) {
                stringBuilder.append(s.getWaybillNo());
                stringBuilder.append(",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        getBatchDeliveryDetail(stringBuilder.toString());

        // Adds each parcel's COD amount, or its freight amount when COD is empty. For example,
        // "12.5" plus "3" gives 15.5 and the tip "总计应付15.5元". A non-numeric amount throws
        // NumberFormatException.
        BigDecimal Total = BigDecimal.ZERO;
        if (scanDataTemps != null && scanDataTemps.size() > 0) {
            for (ScanDataTemp temp : scanDataTemps) {
                if (!TextUtils.isEmpty(temp.getCodAmount())) {
                    Total = add(new BigDecimal(temp.getCodAmount()), Total);
                } else if (!TextUtils.isEmpty(temp.getFreightCollectAmount())) {
                    Total = add(new BigDecimal(temp.getFreightCollectAmount()), Total);
                }
            }
        }
        // With a total of zero, the tip gives only the parcel count.
        if (Total.doubleValue() > 0) {
            electSignView.setSignTips("您将签收" + scanDataTemps.size() + "个包裹，总计应付" + Total.doubleValue() + "元，请检查确认后签字");
        } else {
            electSignView.setSignTips("您将签收" + scanDataTemps.size() + "个包裹，请检查确认后签字");
        }
    }

    /**
     * Plain BigDecimal sum; the order of the arguments does not change the result.
     */
    public static BigDecimal add(BigDecimal augend, BigDecimal addend) {
        return augend.add(addend);
    }

    /**
     * Requests recipient details for the comma-joined waybill numbers and, on success, picks the
     * single card, the list, or neither.
     */
    private void getBatchDeliveryDetail(String billCode) {
        Call billCall = ApiFactory.getApiService(BusinessApi.class).getBatchDeliveryDetail(billCode);
        HttpManager.getInstance().execute(billCall, getRequestId(), new StoResultCallBack<List<Delivery>>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void success(List<Delivery> result) {
                if (result != null) {
                    mBottomList.addAll(result);
                    // One parcel: exactly one detail shows the card; none hides both views and
                    // moves the tip text up. More than one detail leaves the layout unchanged.
                    if (scanDataTemps.size() == 1) {
                        if (mBottomList.size() == 1) {
                            setSingle();
                        } else if (mBottomList.size() < 1) {
                            rlAll.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            CommonUtils.setMargins(tvTips, DensityUtil.dp2px(16), DensityUtil.dp2px(16), 0, 0);
                        }
                    } else if (scanDataTemps.size() > 1) {
                        if (mBottomList.size() >= 1) {
                            setMany();
                        } else {
                            rlAll.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            CommonUtils.setMargins(tvTips, DensityUtil.dp2px(16), DensityUtil.dp2px(16), 0, 0);
                        }
                    }
                }
                // Counts parcels without details. For example, 5 sent and 3 returned gives
                // "2个订单无法获取收件人信息". A null result leaves the list empty, so every parcel counts as
                // missing.
                int no = scanDataTemps.size() - mBottomList.size();
                if (no > 0) {
                    tvTips.setText(no + "个订单无法获取收件人信息,请直接校对订单");
                }
            }
        });
    }

    /**
     * Fills the card from the first detail and the first parcel. Here COD is checked before
     * freight collect, the reverse of check(), so the card and the list can label a parcel flagged
     * as both differently.
     */
    @SuppressLint("SetTextI18n")
    private void setSingle() {
        rlAll.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        Delivery delivery = mBottomList.get(0);
        ScanDataTemp scanDataTemp = scanDataTemps.get(0);
        if (scanDataTemp.getIsCod()) {
            tvDai.setText("代收金额：￥" + CommonUtils.checkIsEmptyReplaceZero(scanDataTemp.getCodAmount()));
            ivType.setImageResource(R.mipmap.dshk);
        } else if (scanDataTemp.getIsFreightCollect()) {
            tvDai.setText("到付金额：￥" + CommonUtils.checkIsEmptyReplaceZero(scanDataTemp.getFreightCollectAmount()));
            ivType.setImageResource(R.mipmap.hdfk);
        } else {
            ivType.setImageResource(R.mipmap.bzkd);
        }
        tvTakecode.setVisibility(View.GONE);
        tvThreeCode.setVisibility(View.GONE);
        tvJbAddress.setVisibility(View.GONE);
        tvSendNamePhone.setText(CommonUtils.checkIsEmpty(delivery.getSenderName()) + " " + CommonUtils.getPhoneFormartNum(CommonUtils.checkIsEmpty(delivery.getSenderMobile()), "$1****$2"));
        // Every digit in the address becomes "*", so "Room 402" is shown as "Room ***"; the sender
        // and receiver addresses are treated the same way.
        tvSendAddress.setText(CommonUtils.checkIsEmpty(getDetailSendAddress(delivery)).replaceAll("\\d", "*"));
        tvNamePhone.setText(CommonUtils.checkIsEmpty(delivery.getReceiverName()) + " " + CommonUtils.getPhoneFormartNum(CommonUtils.checkIsEmpty(delivery.getReceiverMobile()), "$1****$2"));
        tvAddress.setText(CommonUtils.checkIsEmpty(getDetailReceiverAddress(delivery)).replaceAll("\\d", "*"));
        tvGoodName.setText("品名：" + CommonUtils.checkIsEmpty(delivery.getGoodsTypeCode()));
        tvWeight.setText("重量：" + CommonUtils.checkIsEmpty(String.valueOf(delivery.getWeight())) + "KG");
        tvPrice.setText("金额：" + CommonUtils.checkIsEmpty(String.valueOf(delivery.getRealPrice())) + "元");
        tvMonthNumber.setVisibility(View.GONE);
        tvPrintTime.setVisibility(View.GONE);

        tvCode.setText(formatCode(CommonUtils.checkIsEmpty(delivery.getWaybillNo())));
        // Draws the waybill barcode 700 px wide and 62 dp tall.
        Bitmap bitmap = QrCodeUtils.createBarcode(delivery.getWaybillNo(), 700, DensityUtil.dp2px(62));
        ivCode.setImageBitmap(bitmap);

        User user = LoginUserManager.getInstance().getUser();
        // Shows the code of the logged-in user, read from LoginUserManager.
        tvAssignManCode.setText("业务员编号：" + CommonUtils.checkIsEmpty(user.getCode()));
    }

    /**
     * Inserts a space at each index divisible by 5. Each insert shifts the text, so the digits end
     * up in groups of four after a leading space: "123456789012" becomes " 1234 5678 9012".
     */
    private String formatCode(String str) {
        StringBuilder stringBuilder = new StringBuilder(str);
        for (int i = 0; i < stringBuilder.length(); i++) {
            if (i % 5 == 0) {
                stringBuilder.insert(i, " ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Shows the list in place of the card. The first two characters of each row's label choose the
     * tag icon, and the rest is the price, so "代收5.00" shows "¥ 5.00". Labels are either "" or
     * start with a two-character prefix, so substring(0, 2) only runs on strings long enough for
     * it.
     */
    private void setMany() {
        rlAll.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(4)));
        BaseQuickAdapter<Delivery, BaseViewHolder> deliveryAdapter = new BaseQuickAdapter<Delivery, BaseViewHolder>(R.layout.item_elect_voice_sign, mBottomList) {
            @Override
            protected void convert(BaseViewHolder helper, Delivery item) {
                helper.setText(R.id.tvBillCode, item.getWaybillNo());
                helper.setText(R.id.tvName, item.getReceiverName());
                helper.setText(R.id.tvPhone, CommonUtils.getPhoneFormartNum(item.getReceiverMobile(), "$1****$2"));
                String s = godAndFreightCollect.get(item.getWaybillNo());
                if (!TextUtils.isEmpty(s)) {
                    if (TextUtils.equals("代收", s.substring(0, 2))) {
                        helper.setImageResource(R.id.ivTag, R.mipmap.group_dai113x);
                        helper.getView(R.id.ivTag).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tvPrice, "¥ " + s.substring(2));
                    } else if (TextUtils.equals("到付", s.substring(0, 2))) {
                        helper.setImageResource(R.id.ivTag, R.mipmap.doafu_113x);
                        helper.getView(R.id.ivTag).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tvPrice, "¥ " + s.substring(2));
                    } else {
                        helper.getView(R.id.ivTag).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.ivTag).setVisibility(View.GONE);
                }
            }
        };
        // An empty list shows the shared no-data layout.
        View noView = View.inflate(getContext(), R.layout.no_view_data_layout, null);
        deliveryAdapter.setEmptyView(noView);
        recyclerView.setAdapter(deliveryAdapter);
    }

    /**
     * Joins province, city, area, town and street with no separators; getDetailReceiverAddress
     * does the same for the receiver.
     */
    private String getDetailSendAddress(Delivery delivery) {
        StringBuilder detailAddressBuilder = new StringBuilder();
        detailAddressBuilder.append(CommonUtils.checkIsEmpty(delivery.getSenderProv()))
                .append(CommonUtils.checkIsEmpty(delivery.getSenderCity()))
                .append(CommonUtils.checkIsEmpty(delivery.getSenderArea()))
                .append(CommonUtils.checkIsEmpty(delivery.getSenderTown()))
                .append(CommonUtils.checkIsEmpty(delivery.getSenderAddress()));
        return detailAddressBuilder.toString();
    }

    private String getDetailReceiverAddress(Delivery delivery) {
        StringBuilder detailAddressBuilder = new StringBuilder();
        detailAddressBuilder.append(CommonUtils.checkIsEmpty(delivery.getReceiverProv()))
                .append(CommonUtils.checkIsEmpty(delivery.getReceiverCity()))
                .append(CommonUtils.checkIsEmpty(delivery.getReceiverArea()))
                .append(CommonUtils.checkIsEmpty(delivery.getReceiverTown()))
                .append(CommonUtils.checkIsEmpty(delivery.getReceiverAddress()));
        return detailAddressBuilder.toString();
    }


    /**
     * Asks for confirmation only when the pad was touched or a recording exists. Confirming
     * deletes the recording, which does nothing for an empty path, and closes the screen;
     * cancelling stays.
     */
    @Override
    public void onBackPressed() {
        if (electSignView.getTouched() || !TextUtils.isEmpty(filePath)) {
            CommonAlertDialogUtils.showCommonAlertDialog(ElectVoiceSignActivity.this, "提示", "签收数据未提交，返回将丢失，是否返回？", "确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    deleteCacheFile(filePath);
                    finish();
                }
            }, "取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {

                }
            });

        } else {
            finish();
        }
    }

    /**
     * 上传文件(电子，录音)
     */
    private void uploadSignFile(File file) {
        // Requires a network connection and an existing regular file; a missing file or a
        // directory returns without any message. The wait dialog opens before the upload and
        // closes in each upload's onFinish.
        if (!NetUtil.isNetworkConnected(this)) {
            MyToastUtils.showWarnToast("出错了，请检查网络链接");
            return;
        }
        if (!file.exists()) {
            return;
        } else if (file.isFile()) {
            showUploadWaitDialog();
            if (!isAudioSignFunc) { //图片
                // Image branch: the returned file link becomes the record's picture URL, and the
                // attachment URL stays empty.
                CommonEngine.uploadFile(true, getRequestId(), file, new StoResultCallBack<PictureBean>() {
                    @Override
                    public void onFailure(String errorCode, String message) {
                        MyToastUtils.showErrorToast("电子签收失败");
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        MyToastUtils.showErrorToast("电子签收失败");
                    }

                    @Override
                    public void onFinish() {
                        hideUploadWaitDialog();
                    }

                    @Override
                    public void success(PictureBean result) {
                        if (result != null) {
                            String url = result.getFileLink();
                            uploadAsync(getScanData(url, ""));
                        }
                    }
                });
            } else { //录音
                // Audio branch: the returned string becomes the attachment URL, and the picture
                // URL stays empty.
                CommonEngine.uploadFile(file, new StoResultCallBack<String>() {
                    @Override
                    public void onFailure(String errorCode, String message) {
                        MyToastUtils.showErrorToast("录音签收失败");
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        MyToastUtils.showErrorToast("录音签收失败");
                    }

                    @Override
                    public void onFinish() {
                        hideUploadWaitDialog();
                    }

                    @Override
                    public void success(String result) {
                        if (result != null) {
                            uploadAsync(getScanData("", result));
                        }
                    }
                });
            }
        }
    }

    /**
     * 组装上传数据
     */
    private List<ExpressSignIn> getScanData(String pictureUrl, String attachmentUrl) {
        // Builds one record per parcel. A parcel already stored under code "795" since
        // getBefore24Time is counted and skipped. A scan time of 0 is replaced with the server
        // time, and the location is written as "longitude,latitude". A null return makes
        // uploadAsync do nothing.
        int size = 0;
        if (scanDataTemps == null || scanDataTemps.isEmpty()) {
            MyToastUtils.showWarnToast("没有上传的数据");
            return null;
        } else {
            List<ExpressSignIn> expressSignInList = new ArrayList<>();
            if (scanDataTemps != null && !scanDataTemps.isEmpty()) {
                for (ScanDataTemp dataTemp : scanDataTemps) {
                    if (DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class).contains("795",
                            dataTemp.getWaybillNo(), TimeSyncManager.getInstance(getApplicationContext()).getBefore24Time())) {
                        size++;
                        continue;
                    }
                    expressSignInList.add(ScanDataInsertHelper.getExpressSignIn(getContext(), dataTemp.getWaybillNo(),
                            dataTemp.getScanTime() == 0 ? TimeSyncManager.getInstance(getApplicationContext()).getServerTime() : dataTemp.getScanTime(),
                            CommonUtils.checkIsEmpty(dataTemp.getRecieverSignoff()), pictureUrl, attachmentUrl, longitude + "," + latitude));
                }
            }
            // Any duplicate rejects the whole batch: with 3 parcels and 1 duplicate, the dialog
            // says "有1单是重复单号" and nothing is submitted.
            if (size > 0) {
                showRepeatDialog("上传失败", "有" + size + "单是重复单号,不允许录入", "我知道了");
                return null;
            }
            return expressSignInList;
        }
    }

    /**
     * Single-button alert that only dismisses itself.
     */
    protected void showRepeatDialog(String title, String message, String button) {
        CommonAlertDialogUtils.showOneActionCommonAlertDialog(this, title, message, true, button,
                new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Builds the loading dialog on first use and shows the same instance on later calls.
     */
    private void showUploadWaitDialog() {
        if (uploadWaitDialog == null) {
            uploadWaitDialog = new QMUITipDialog.Builder(this)
                    .setTipWord("上传中，请稍后...")
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .create(true);
        }
        uploadWaitDialog.show();
    }

    /**
     * Hides the dialog only when it exists and is showing, so repeated calls from several
     * callbacks are harmless.
     */
    private void hideUploadWaitDialog() {
        if (uploadWaitDialog != null && uploadWaitDialog.isShowing()) {
            uploadWaitDialog.hide();
        }
    }

    /**
     * Submits the records through CommonScanDataUpload with the logged-in user and the sign-in
     * database engine. Code 0 deletes the recording, posts REFRESH_SING_DATA and closes the
     * screen. Any other code points the user to the drafts box.
     */
    private void uploadAsync(List<ExpressSignIn> expressSignInList) {
        if (expressSignInList == null) {
            return;
        }
        CommonScanDataUpload commonScanDataUpload =
                new CommonScanDataUpload(getApplicationContext(), LoginUserManager.getInstance().getUser(),
                        DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class), expressSignInList);
        commonScanDataUpload.uploadAsync(new UploadCallBack() {
            @Override
            public void finish() {
                hideUploadWaitDialog();
            }

            @Override
            public void success(int type, int code) {
                if (code == 0) {
                    MyToastUtils.showSuccessToast("签收成功");
                    if (!TextUtils.isEmpty(filePath)) {
                        deleteCacheFile(filePath);
                    }
                    EventBus.getDefault().post(new MessageEvent<>(EventConstant.REFRESH_SING_DATA));
                    ElectVoiceSignActivity.this.finish();
                } else {
                    MyToastUtils.showWarnToast("签收失败，请在草稿箱查看数据");
                }
            }

            @Override
            public void noData() {
                hideUploadWaitDialog();
            }

            @Override
            public void noNet() {
                hideUploadWaitDialog();
            }

            @Override
            public void failed(String errorMsg) {
                MyToastUtils.showErrorToast(errorMsg);
            }
        });

    }

    /**
     * 生成录音签收内容（取每个运单号的后三位）
     */
    private String subWayBillNo(List<ScanDataTemp> infoList) {
        // For one parcel it returns "“签收包裹：678”" for a waybill ending in 678; a number of four or
        // fewer characters contributes nothing. For several parcels, non-null numbers are counted
        // and their last three characters joined by "、", for example "“一共签收2个包裹，123、456”". A list
        // with fewer than two non-null numbers returns "".
        StringBuilder audioContent = new StringBuilder();
        int size = 0;
        if (infoList == null || infoList.isEmpty()) {
            return "";
        } else if (infoList.size() == 1) {
            String waybillNo = infoList.get(0).getWaybillNo();
            if (waybillNo == null) {
                return "";
            } else {
                StringBuilder waybillNoStrBuilder = new StringBuilder();
                if (waybillNo.length() > 4) {
                    waybillNoStrBuilder.append(waybillNo.substring(waybillNo.length() - 3));
                }
                return "“" + "签收包裹：" + waybillNoStrBuilder.toString() + "”";
            }
        } else {
            for (ScanDataTemp scanDataTemp : infoList) {
                String waybillNo = scanDataTemp.getWaybillNo();
                if (waybillNo == null) {
                    continue;
                } else {
                    StringBuilder waybillNoStrBuilder = new StringBuilder();
                    if (waybillNo.length() > 4) {
                        waybillNoStrBuilder.append(waybillNo.substring(waybillNo.length() - 3));
                    }
                    audioContent.append(waybillNoStrBuilder.toString() + "、");
                    size++;
                }
            }

            // lastIndexOf drops the separator left after the final number.
            if (size > 1) {
                StringBuilder waybillLastNoStrBuilder = new StringBuilder();
                int lastIndex = audioContent.lastIndexOf("、");
                waybillLastNoStrBuilder.append(audioContent.substring(0, lastIndex));
                return "“" + "一共签收" + size + "个包裹，" + waybillLastNoStrBuilder.toString() + "”";
            } else {
                return "";
            }
        }
    }

    /**
     * Releases the media player and stops the recorder before the base teardown.
     */
    @Override
    protected void onDestroy() {
        LocalMediaManager.release();
        if (recordManager != null) {
            recordManager.stop();
        }
        super.onDestroy();
    }

    /**
     * Empty until located receives a latitude; getScanData joins them as the record's location.
     */
    private String longitude = "";
    private String latitude = "";

    /**
     * Deletes only after write-storage permission is granted; without permission the file is kept.
     */
    private void deleteCacheFile(File file) {
        checkAndReqPermission(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> allPermissions) {
                new Thread(() -> deleteFile(file)).run();
            }
        }, "请打开存储权限", Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * An empty path is ignored, so callers can pass filePath after it was cleared.
     */
    private void deleteCacheFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        deleteCacheFile(new File(path));
    }

    /**
     * 删除文件
     *
     * @param file 要删除的文件
     */
    static void deleteFile(File file) {
        // Deletes only existing regular files; directories and missing paths are left alone, and
        // exceptions are printed and swallowed.
        try {
            if (!file.exists() || !file.isFile()) {
                return;
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
