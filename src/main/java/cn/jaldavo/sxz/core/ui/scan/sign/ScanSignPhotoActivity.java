/*
 * Drives a camera screen with two modes. In photo sign-off mode it photographs a signed delivery
 * slip, reads the waybill barcode from the frame and queues a sign-in record. In slip-upload mode
 * it sends the photo straight to a bottom-sheet endpoint. A shutter tap sets a flag, autofocus
 * then grabs one NV21 preview frame, and the decoder or a manual-input screen supplies the number,
 * which handlerImage passes to ScanCodeEngine with this activity as listener. The overridden next
 * turns the stored frame into a scaled JPEG, compresses it with Luban and uploads it. In sign-off
 * mode each uploaded photo becomes a ScanDataTemp kept in the temp database and in dataTemps,
 * which COD, freight-collect and status checks annotate and the parent's insert hooks read back
 * through getScanData.
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.android.scan.camera.CameraManager;
import cn.jaldavo.android.scan.decode.Decoder;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.rule.ScanCodeEngine;
import cn.jaldavo.sxz.base.data.upload.ScanDataEnum;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.PictureBean;
import cn.jaldavo.sxz.core.bean.RespCodBean;
import cn.jaldavo.sxz.core.bean.RespFreightCollectBatchBean;
import cn.jaldavo.sxz.core.bean.RespScanStatusBean;
import cn.jaldavo.sxz.core.bean.RespSignPersonBean;
import cn.jaldavo.sxz.core.engine.CommonEngine;
import cn.jaldavo.sxz.core.engine.service.BottomSheetApi;
import cn.jaldavo.sxz.core.engine.service.BusinessApi;
import cn.jaldavo.sxz.core.ui.query.sheet.BottomSheetManagerActivity;
import cn.jaldavo.sxz.core.ui.scan.CheckScanResultActivity;
import cn.jaldavo.sxz.core.utils.BigDecimalUtils;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;
import cn.jaldavo.sxz.core.utils.QueryPhoneByWayBillUtils;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.dialog.SignPhotoBackDialog;
import cn.jaldavo.sxz.core.view.pop.PhotoSignChooseScanTypePop;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 拍照签收
 */
@Route(path = "/sto/scan/picture_sign")
public class ScanSignPhotoActivity extends CheckScanResultActivity implements SurfaceHolder.Callback, Camera.AutoFocusCallback {
    /**
     * Intent extra that picks the starting mode; init reads it with a default of true, so a caller
     * that omits it opens the screen in photo sign-off mode.
     */
    public static final String IS_PHOTO_SIGN_KEY = "is_photo_sign_key";
    public static final int WAYBILL_NO_REQ = 222; // 底单上传：输入/扫描
    public static final int chooseSignPersionRequestCode = 204;//选择签收人
    public static final int SIGN_PHOTO_LIST_REQ = 205; // 底单上传：图片列表
    public static final int takePhotoRequestCode = 203;//拍照签收View
    /**
     * Preset signer labels shown as chips. The last entry is not a signer but opens the signer
     * chooser. The array length is the cap onActivityResult uses to keep at most one extra chosen
     * name at the front of recievers.
     */
    public static final String[] recieverSignoffs = {"本人", "朋友/同事", "门卫", "家人", "更多"};
    private TitleLayout tl;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private SurfaceView sfv;
    /**
     * Backing list of the signer adapter; starts as a copy of recieverSignoffs and may gain one
     * chosen name at position 0, which shifts every preset one place to the right.
     */
    private List<String> recievers = new ArrayList<>();
    /**
     * Adapter position of the highlighted signer chip; -1 means nothing is selected, so
     * recieverSignoff stays empty and capture and insert are refused in sign-off mode.
     */
    int index = -1;
    private ImageView ivLight;
    private LinearLayout llLight;
    private TextView tvLight;
    private TextView tvDes;
    /**
     * Pending sign-off records behind the thumbnail and count badge. uploadPhoto inserts new
     * records at position 0, so index 0 is the newest capture and is the one update displays.
     */
    private ArrayList<ScanDataTemp> dataTemps = new ArrayList<>();
    private QMUIRoundLinearLayout llLast;
    private ImageView ivLast;
    private TextView tvLastDes;
    private TextView tvWaybillNo;
    private TextView tvStatus;
    private TextView labelFreightCollect;//到付标签
    private TextView labelCOD;//代收标签
    private LinearLayout llNotice;
    private ImageView ivTakePhoto;
    private LinearLayout llLoad;
    private TextView tvCount;

    private Decoder decoder;
    /**
     * Records whether the preview surface currently exists, so onResume can open the camera at
     * once or wait for surfaceCreated to do it.
     */
    private boolean hasSurface = false;

    private boolean isOpenLight = false;

    /**
     * Set only by the shutter button; onAutoFocus checks and clears it, so a focus started by
     * tapping the preview never captures a frame.
     */
    private boolean takePhoto = false; // 拍照
    /**
     * Raw preview frame from the last shutter focus; next converts exactly this buffer into the
     * photo, and a cancelled manual number entry clears it.
     */
    private byte[] temp; // 预览帧数据
    private boolean isPhotoSign; // 是否是拍照签收
    private CommonLoadingDialog loadingDialog;
    private RecyclerView rvSignName;
    /**
     * Label of the chosen signer; empty until a chip tap or the chooser result sets it through
     * setIndex, and beforeInsertDb rejects work while it is empty.
     */
    private String recieverSignoff = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_sign_photo;
    }

    private void assignViews() {
        sfv = (SurfaceView) findViewById(R.id.sfv);
        tl = (TitleLayout) findViewById(R.id.tl);
        llLast = (QMUIRoundLinearLayout) findViewById(R.id.ll_last);
        tvWaybillNo = (TextView) findViewById(R.id.tv_waybillNo);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        labelFreightCollect = (TextView) findViewById(R.id.labelFreightCollect);
        labelCOD = (TextView) findViewById(R.id.labelCOD);
        tvLastDes = (TextView) findViewById(R.id.tv_last_des);
        tvDes = (TextView) findViewById(R.id.tv_des);
        llLight = (LinearLayout) findViewById(R.id.ll_light);
        ivLight = (ImageView) findViewById(R.id.iv_light);
        tvLight = (TextView) findViewById(R.id.tv_light);
        rvSignName = (RecyclerView) findViewById(R.id.rv_sign_name);
        ivLast = (ImageView) findViewById(R.id.iv_last);
        llNotice = (LinearLayout) findViewById(R.id.ll_notice);
        ivTakePhoto = (ImageView) findViewById(R.id.iv_take_photo);
        llLoad = (LinearLayout) findViewById(R.id.ll_load);
        tvCount = (TextView) findViewById(R.id.tv_count);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        assignViews();
        // Set up here, before onResume and the click handlers call CameraManager.get for preview,
        // focus and the torch.
        CameraManager.init(getApplicationContext());
        decoder = new Decoder();
        recievers.addAll(Arrays.asList(recieverSignoffs));
        initSignName();
        // Sign-off mode asks the parent to load pending data; slip mode only switches the controls
        // and titles, since it keeps no pending list.
        isPhotoSign = getIntent().getBooleanExtra(IS_PHOTO_SIGN_KEY, true);
        if (isPhotoSign) {
            loadNoHandlerData();
        } else {
            setIsPhotoSign(false);
        }
    }

    @Override
    protected void loadOrCheck(ArrayList<ScanDataTemp> result) {
        // Appends records handed over by the parent, runs the COD and freight-collect checks on
        // just that batch, and shows the banner for the newest record with isShow true.
        dataTemps.addAll(result);

        checkCOD(result);
        checkFreightCollect(result);

        update(true);
    }

    @Override
    protected void afterInsertDb() {
        // Runs after the parent has stored the records; emptying the list and calling
        // update(false) hides the thumbnail, badge and banner.
        dataTemps.clear();
        update(false);
    }

    @Override
    protected boolean beforeInsertDb() {
        // Also used as the guard before capture, upload and saving drafts, so no sign-in record
        // can be built without a signer.
        if (TextUtils.isEmpty(recieverSignoff)) {
            MyToastUtils.showWarnToast("请选择签收人");
            return false;
        }
        return true;
    }

    @Override
    protected IScanDataEngine getScanDataEngine() {
        return DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class);
    }

    @Override
    protected List getScanData() {
        // Builds one sign-in record per pending item. A record's own signer wins and the current
        // selection only fills gaps: an item saved with an empty signer while "门卫" is selected is
        // stored as "门卫". An empty list yields an empty list.
        List scanData = new ArrayList();

        if (!dataTemps.isEmpty()) {
            for (ScanDataTemp data : dataTemps) {
                scanData.add(ScanDataInsertHelper.getExpressSignIn(getContext(), data.getWaybillNo(), data.getScanTime(), TextUtils.isEmpty(data.getRecieverSignoff()) ? recieverSignoff : data.getRecieverSignoff(), data.getImgUrl(), "", "", false));
            }
        }

        return scanData;
    }

    @Override
    protected boolean hasScanData() {
        return !dataTemps.isEmpty();
    }

    @Override
    protected String getOpCode() {
        // Op code that keys temp-database rows, bulk deletes and duplicate checks, and that
        // queryLastStatus compares against when flagging status errors.
        return "795";
    }

    private void initSignName() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal layout so the signer labels sit in one scrollable row above the shutter.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSignName.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_sign_name, recievers) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView view = helper.getView(R.id.tv_name);
                view.setText(item);
                // Only the chip at index gets the highlight color; setIndex redraws the whole
                // list, so the previous highlight is cleared at the same time.
                if (helper.getLayoutPosition() == index) {
                    view.setTextColor(getResources().getColor(R.color.color_fe7621));
                } else {
                    view.setTextColor(getResources().getColor(R.color.white));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 最后一项“更多”跳转选择签收人
                        if (helper.getLayoutPosition() == (getData().size() - 1)) {
                            StatisticUtils.clickStatistic("btn_x_more");
                            Router.getInstance().build("/sto/signer/choose").route(ScanSignPhotoActivity.this.getContext(), chooseSignPersionRequestCode, null);
                        } else {
                            setIndex(helper.getLayoutPosition());
                        }
                    }
                });
            }
        };
        rvSignName.setAdapter(adapter);
    }

    /**
     * Stores the position, reads the label from recievers and redraws every chip; the position
     * must be a valid index into recievers.
     */
    public void setIndex(int index) {
        this.index = index;
        recieverSignoff = recievers.get(index);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        tl.setRightIv(R.mipmap.history_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BottomSheetManagerActivity.class);
                intent.putExtra(BottomSheetManagerActivity.IS_SHOW_PHOTO_KEY, false);
                intent.putExtra(BottomSheetManagerActivity.CURRENT_KEY, isPhotoSign ? 0 : 1);
                startActivity(intent);
            }
        });
        TextView title = tl.getTitleView();
        setTitleRightImage(false);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switching mode with pending sign-off records first goes through
                // showUploadTipDialog instead of the type popup, so the records are uploaded,
                // saved or discarded first.
                if (isPhotoSign && hasScanData()) {
                    showUploadTipDialog();
                    return;
                }
                PhotoSignChooseScanTypePop pop = new PhotoSignChooseScanTypePop(getContext(), isPhotoSign);
                pop.setOnChangeTypeListener(new PhotoSignChooseScanTypePop.OnChangeTypeListener() {
                    @Override
                    public void onChange(boolean isSign) {
                        setIsPhotoSign(isSign);
                    }
                });
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // While the popup is open the title shows the down arrow; dismissing it
                        // switches the arrow to the up icon.
                        setTitleRightImage(true);
                    }
                });
                pop.showAsDropDown(title);

                setTitleRightImage(false);
            }
        });

        sfv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes a preview tap only refocus; onAutoFocus will not capture
                // a frame.
                takePhoto = false;
                CameraManager.get().requestAutoFocus(ScanSignPhotoActivity.this);
            }
        });

        llLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_flash");
                setOpenLight(!isOpenLight);
            }
        });

        ivLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image list only when records exist; the edited list comes back under
                // SIGN_PHOTO_LIST_REQ and replaces dataTemps.
                if (!dataTemps.isEmpty()) {
                    Intent intent = new Intent(getContext(), PhotoSignImageListActivity.class);
                    intent.putParcelableArrayListExtra(PhotoSignImageListActivity.DATA_LIST_KEY, dataTemps);
                    startActivityForResult(intent, SIGN_PHOTO_LIST_REQ);
                }
            }
        });
        llNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticUtils.clickStatistic("btn_x_notify");
                // Phone lookup runs over every pending waybill at once; with nothing pending it
                // shows a toast instead.
                if (dataTemps == null || dataTemps.isEmpty()) {
                    MyToastUtils.showWarnToast("无签收数据");
                    return;
                }
                QueryPhoneByWayBillUtils.getPhoneByMailNos(getContext(), dataTemps);
            }
        });
        llLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatisticUtils.clickStatistic("btn_x_upload");

                // Order matters: the data check and the signer check run first, and the list is
                // emptied right after uploadDatas is called, so the pending records must be read
                // during that call.
                if (!hasScanData()) {
                    MyToastUtils.showInfoToast("无上传数据");
                    return;
                }
                if (!beforeInsertDb()) {
                    return;
                }

                uploadDatas();

                dataTemps.clear();
                update(false);
            }
        });

        ivTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces the shutter so a double tap cannot request two captures.
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                if (isPhotoSign) {
                    // In sign-off mode a signer must be chosen before the photo is taken, so the
                    // record built in uploadPhoto carries one; slip mode needs no signer.
                    if (!beforeInsertDb()) {
                        return;
                    }
                    takePhoto = true;
                    CameraManager.get().requestAutoFocus(ScanSignPhotoActivity.this);
                } else {
                    takePhoto = true;
                    CameraManager.get().requestAutoFocus(ScanSignPhotoActivity.this);
                }

            }
        });
    }

    private void setTitleRightImage(boolean isTop) {
        TextView title = tl.getTitleView();
        Drawable right = getResources().getDrawable(isTop ? R.mipmap.three_up : R.mipmap.three_down);
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // intrinsic minimum first.
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        title.setCompoundDrawables(null, null, right, null);
    }

    /**
     * 切换模式前提示未上传数据
     */
    private void showUploadTipDialog() {
        // onUpload uploads and stays in sign-off mode. onSave writes the records to the sign-in
        // database, drops the temp rows and switches to slip mode. onBack drops the temp rows and
        // the list and switches without saving.
        new SignPhotoBackDialog(getContext(), "当前运单未上传，是否确认切换模式？", "直接上传",
                "保存至草稿箱", "直接切换（丢弃未上传数据）",
                new SignPhotoBackDialog.OnButtonClickListener() {
                    @Override
                    public void onBack() {
                        getTempDbEngine().delete(getOpCode());
                        afterInsertDb();
                        setIsPhotoSign(false);
                    }

                    @Override
                    public void onSave() {
                        // Saving as a draft still needs a signer, because getScanData fills empty
                        // per-record signers from the current selection.
                        if (!beforeInsertDb()) {
                            return;
                        }
                        List scanData = getScanData();
                        if (getScanDataEngine() == null) {
                            return;
                        }
                        getScanDataEngine().insertDatas(scanData);
                        getTempDbEngine().delete(getOpCode());
                        afterInsertDb();
                        setIsPhotoSign(false);
                    }

                    @Override
                    public void onUpload() {
                        if (!hasScanData()) {
                            MyToastUtils.showInfoToast("无上传数据");
                            return;
                        }
                        if (!beforeInsertDb()) {
                            return;
                        }

                        uploadDatas();

                        dataTemps.clear();
                        update(false);
                    }
                }).show();
    }

    /**
     * 切换
     */
    private void setIsPhotoSign(boolean isPhotoSign) {
        // Only toggles the sign-off controls, title and hint texts; dataTemps and the temp
        // database are left as they are.
        this.isPhotoSign = isPhotoSign;
        rvSignName.setVisibility(isPhotoSign ? View.VISIBLE : View.GONE);
        llLoad.setVisibility(isPhotoSign ? View.VISIBLE : View.GONE);
        llNotice.setVisibility(isPhotoSign ? View.VISIBLE : View.GONE);
        ivLast.setVisibility(isPhotoSign ? View.VISIBLE : View.GONE);
        tl.getTitleView().setText(isPhotoSign ? "拍照签收" : "底单拍照");
        tvLastDes.setText(isPhotoSign ? "已加入待上传列表" : "已上传");
        tvDes.setText(isPhotoSign ? "请拍摄签收底单，注意放正、放平" : "请拍摄底单，注意放正、放平");
    }

    private void setOpenLight(boolean openLight) {
        isOpenLight = openLight;
        // The icon, label color and torch state change together, so the UI always matches the
        // camera light.
        ivLight.setBackgroundResource(isOpenLight ? R.mipmap.sign_light_on : R.mipmap.sign_light_off);
        tvLight.setTextColor(isOpenLight ? Color.parseColor("#FFC60B") : Color.WHITE);
        if (isOpenLight) {
            CameraManager.get().openLight();
        } else {
            CameraManager.get().offLight();
        }
    }

    /**
     * Synchronized on the activity. An empty list hides everything. Otherwise the thumbnail and
     * count always refresh, but the banner is filled only when isShow is true or it is already
     * visible. Example: update(false) with the banner hidden refreshes the thumbnail and badge and
     * returns.
     */
    private void update(boolean isShow) {
        synchronized (this) {
            if (dataTemps.isEmpty()) {
                llLast.setVisibility(View.GONE);
                tvWaybillNo.setText("");
                tvStatus.setVisibility(View.GONE);
                ivLast.setImageDrawable(null);
                tvCount.setVisibility(View.GONE);
            } else {
                // 更新最后一条
                ScanDataTemp temp = dataTemps.get(0);
                ImageLoadUtil.loadImage(getContext(), CoreSpUtils.getStoImageUrl(getApplication(), temp.getImgUrl()), ivLast);

                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(dataTemps.size()));

                if (!isShow && !llLast.isShown()) {
                    return;
                }

                llLast.setVisibility(View.VISIBLE);
                tvWaybillNo.setText(temp.getWaybillNo());
                boolean noLatestStatus = TextUtils.isEmpty(temp.getWaybillNoLatestStatus());
                tvStatus.setText(temp.getWaybillNoLatestStatus());
                // The status line appears when the record is flagged as an error or any latest
                // status text exists.
                tvStatus.setVisibility(temp.getIsStatusError() || !noLatestStatus ? View.VISIBLE : View.GONE);
                labelFreightCollect.setVisibility(temp.getIsFreightCollect() ? View.VISIBLE : View.GONE);
                labelCOD.setVisibility(temp.getIsCod() ? View.VISIBLE : View.GONE);

                // Each call posts its own 2000 ms hide, so the banner disappears two seconds after
                // the most recent update that showed it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llLast.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        }
    }

    /**
     * 代收
     */
    @Override
    protected void handlerCOD(List<RespCodBean.ResponseItemsBean> dataBeanList) {
        // Matches every pending record against every response item by waybill number. A match with
        // success "true" marks the record as COD, stores its amount and asks the user; cancelling
        // removes the record from the list and the temp database, and confirming keeps it.
        if (!hasScanData()) {
            return;
        }
        for (int i = 0; i < dataTemps.size(); i++) {
            ScanDataTemp dataTemp = dataTemps.get(i);
            for (int j = 0; j < dataBeanList.size(); j++) {
                RespCodBean.ResponseItemsBean dataBean = dataBeanList.get(j);
                if (TextUtils.equals(dataTemp.getWaybillNo(), dataBean.getBillCode())) {
                    if (TextUtils.equals("true", dataBean.getSuccess())) {

                        dataTemps.get(i).setIsCod(true);
                        dataTemps.get(i).setCodAmount(dataBean.getCodAmount());
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示",
                                String.format("【%s】是代收件", dataTemp.getWaybillNo()),
                                false, "取消", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        // Removes by object, so the dialog still deletes the right
                                        // record even if the list was reordered or grew while it
                                        // was open.
                                        dataTemps.remove(dataTemp);
                                        getTempDbEngine().delete(dataTemp.getOpCode(), dataTemp.getWaybillNo());
                                        update(false);
                                    }
                                }, "确认", null);
                    }
                }
            }
        }
    }

    /**
     * 到付
     *
     * @param dataBeanList
     */
    @SuppressLint("CheckResult")
    @Override
    protected void handlerFreightCollect(List<RespFreightCollectBatchBean.DataBean> dataBeanList) {
        if (!hasScanData()) {
            return;
        }
        for (int i = 0; i < dataTemps.size(); i++) {
            ScanDataTemp dataTemp = dataTemps.get(i);
            for (int j = 0; j < dataBeanList.size(); j++) {
                RespFreightCollectBatchBean.DataBean dataBean = dataBeanList.get(j);

                // An empty amount counts as 0, so the record is still marked freight-collect with
                // a formatted zero amount.
                double amountNum = 0;
                if (!TextUtils.isEmpty(dataBean.getAmount())) {
                    amountNum = Double.parseDouble(dataBean.getAmount());
                }
                // Any response item with a matching bill code counts, without a success flag; a
                // cancel drops the record as in handlerCOD.
                if (TextUtils.equals(dataBean.getBillCode(), dataTemp.getWaybillNo())) {
                    dataTemps.get(i).setIsFreightCollect(true);
                    dataTemps.get(i).setFreightCollectAmount(BigDecimalUtils.getFormatterNum(amountNum));
                    CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示",
                            String.format("【%s】是到付件", dataTemp.getWaybillNo()),
                            false, "取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    dataTemps.remove(dataTemp);
                                    getTempDbEngine().delete(dataTemp.getOpCode(), dataTemp.getWaybillNo());
                                    update(false);
                                }
                            }, "确认", null);
                }
            }
        }
    }

    @Override
    public void next(String data, String weight) {

        // Duplicate check only in sign-off mode, since slip mode stores no temp rows for this op
        // code.
        if (isPhotoSign) {
            if (getTempDbEngine().contains(getOpCode(), data)) {
                super.tempRepeat(data);
                return;
            }
        }

        loadingDialog = new CommonLoadingDialog(getContext(), "图片处理中...");
        loadingDialog.show();

        Point point = CameraManager.get().getCameraResolution();
        // The stored frame is NV21 at the camera resolution; it is first encoded to a full-quality
        // JPEG, then decoded back into a Bitmap for scaling and rotation.
        YuvImage yuvimage = new YuvImage(temp, ImageFormat.NV21, point.x, point.y, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPG图片的质量[0-100],100最高
        yuvimage.compressToJpeg(new Rect(0, 0, point.x, point.y), 100, baos);
        byte[] rawImage = baos.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving the memory of a
        // full-resolution frame.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, options);
        Matrix matrix = new Matrix();
        try {
            // Scales to 640×480 whatever the preview size: a 1280×720 frame gets factors 0.5 and
            // 0.667, and the following 90-degree rotation makes the result 480×640, portrait.
            matrix.postScale(640 / (float) bitmap.getWidth(), 480 / (float) bitmap.getHeight());
            matrix.postRotate(90, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            // A single cache file is reused for every capture, so the previous photo is removed
            // before writing.
            File file = new File(getCacheDir(), "temp.jpeg");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Re-encoded at quality 60 before handlerPhoto compresses it further.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            handlerPhoto(data, file);
            rotatedBitmap.recycle();
            fos.close();
        } catch (Exception e) {
            // Any failure in scaling or writing hides the progress dialog that was shown before
            // the conversion.
            hideLoadingProgress();
            MyToastUtils.showErrorToast("拍照异常，请重试");
        }
    }

    /**
     * 压缩图片
     *
     * @param pictureFile
     */
    private void handlerPhoto(final String code, File pictureFile) {
        // Compresses into the cache directory, skipping files under 10 KB, and hands the result to
        // uploadPhoto; an error only hides the progress dialog.
        Luban.with(this)
                .load(pictureFile)
                .ignoreBy(10)                                  // 设置忽略大小
                .setTargetDir(getCacheDir().getAbsolutePath())    // 设置压缩后文件存储位置
                .filter(path -> TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"))
                .setRenameListener(filePath -> TextUtils.isEmpty(code) ? System.currentTimeMillis() + ".jpeg" : code + ".jpeg")
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadPhoto(code, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingProgress();
                    }
                }).launch();  //启动压缩
    }

    private void uploadPhoto(final String code, final File file) {
        // Both failure overloads hide the progress dialog; success with a null body shows an error
        // toast instead.
        CommonEngine.uploadFile(true, getRequestId(), file, new StoResultCallBack<PictureBean>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                hideLoadingProgress();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                hideLoadingProgress();
            }

            @Override
            public void success(PictureBean data) {
                hideLoadingProgress();
                if (data != null) {
                    // The compressed local copy is deleted once the server has returned a link.
                    file.delete();
                    String imgUrl = data.getFileLink();
                    if (isPhotoSign) {
                        // Builds the pending record from the op code, the waybill, the synced
                        // server time, the uploaded link and the current signer, then stores it in
                        // the temp database and at the head of dataTemps.
                        ScanDataTemp dataTemp = new ScanDataTemp();
                        dataTemp.setOpCode(getOpCode());
                        dataTemp.setWaybillNo(code);
                        dataTemp.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
                        dataTemp.setImgUrl(imgUrl);
                        dataTemp.setRecieverSignoff(recieverSignoff);
                        getTempDbEngine().insert(dataTemp);
                        dataTemps.add(0, dataTemp);

                        // Status, COD and freight-collect checks run on this single record only,
                        // so records already pending are not re-checked and their prompts are not
                        // repeated.
                        queryLastStatus(getOpCode(), dataTemp);

                        ArrayList<ScanDataTemp> temps = new ArrayList<>();
                        temps.add(dataTemp);
                        checkCOD(temps);
                        checkFreightCollect(temps);

                        update(true);
                    } else {
                        // Slip mode keeps no local record; the uploaded link is registered
                        // straight away as a bottom sheet.
                        addBottomSheet(code, imgUrl);
                    }
                } else {
                    MyToastUtils.showErrorToast("上传图片失败");
                }
            }
        });
    }

    private void addBottomSheet(final String code, final String imgUrl) {
        // Request body is {"list":[{"waybillNumber":code,"bottomBillType":1,"path":imgUrl}]}, one
        // entry per call.
        Map<String, Object> bodyMap = new HashMap<>();
        Map<String, Object> subMap1 = new HashMap<>();
        subMap1.put("waybillNumber", code);
        subMap1.put("bottomBillType", 1);
        subMap1.put("path", imgUrl);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(subMap1);
        bodyMap.put("list", list);

        Call call = ApiFactory.getApiService(BottomSheetApi.class).addBottomSheet(ReqBodyWrapper.getReqBody(bodyMap));
        loadingDialog = new CommonLoadingDialog(getContext(), "底单上传中...");
        loadingDialog.show();
        HttpManager.getInstance().execute(call, getRequestId(), new BaseResultCallBack<HttpResult>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                hideLoadingProgress();
                MyToastUtils.showErrorToast(errMsg);
                showUploadBottomSheetError(code, imgUrl, "【" + code + "】上传失败，请检查网络");
            }

            @Override
            public void onSuccess(HttpResult data) {
                hideLoadingProgress();
                // Only respCode "000" counts as success; any other reply or a network failure
                // opens the retry dialog.
                if (data != null && TextUtils.equals(data.respCode, "000")) {
                    llLast.setVisibility(View.VISIBLE);
                    tvWaybillNo.setText(code);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llLast.setVisibility(View.GONE);
                        }
                    }, 2000);
                } else {
                    showUploadBottomSheetError(code, imgUrl, "服务器出错，【" + code + "】上传失败，请稍后重试。");
                }
            }
        });

    }

    private void showUploadBottomSheetError(String code, String imgUrl, String content) {
        // Retrying posts the same image link again, so the photo is not uploaded a second time.
        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", content, "取消", null, "重新上传", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                addBottomSheet(code, imgUrl);
            }
        });
    }

    /**
     * 隐藏上传进度条
     */
    private void hideLoadingProgress() {
        // Only the latest dialog is tracked because next and addBottomSheet overwrite
        // loadingDialog each time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the surface survived the pause the camera reopens at once; otherwise surfaceCreated
        // opens it once the surface is ready.
        SurfaceHolder surfaceHolder = sfv.getHolder();

        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Preview stops before the driver closes, and the torch state is reset so the icon matches
        // the released camera.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        setOpenLight(false);
    }

    @Override
    public void onBackPressed() {
        // Leaving with pending sign-off records offers the same upload, save or discard choice as
        // switching modes; a discard deletes the temp rows and finishes.
        if (isPhotoSign && hasScanData()) {
            new SignPhotoBackDialog(getContext(), "当前运单未上传，是否确认退出", "直接上传",
                    "保存至草稿箱", "直接返回",
                    new SignPhotoBackDialog.OnButtonClickListener() {
                        @Override
                        public void onBack() {
                            getTempDbEngine().delete(getOpCode());
                            finish();
                        }

                        @Override
                        public void onSave() {
                            if (!beforeInsertDb()) {
                                return;
                            }
                            List scanData = getScanData();
                            if (getScanDataEngine() == null) {
                                return;
                            }
                            getScanDataEngine().insertDatas(scanData);
                            getTempDbEngine().delete(getOpCode());
                            afterInsertDb();
                            finish();
                        }

                        @Override
                        public void onUpload() {
                            if (!hasScanData()) {
                                MyToastUtils.showInfoToast("无上传数据");
                                return;
                            }
                            if (!beforeInsertDb()) {
                                return;
                            }

                            uploadDatas();

                            dataTemps.clear();
                            update(false);
                        }
                    }).show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the called screen returned RESULT_OK with data.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case WAYBILL_NO_REQ: // 底单拍照运单号
                    String result = data.getStringExtra("scan_result_data");
                    if (!TextUtils.isEmpty(result)) {
                        handlerImage(result);
                    } else {
                        // A cancelled or empty manual entry drops the stored frame, so no photo is
                        // made from it.
                        temp = null;
                    }
                    break;
                case SIGN_PHOTO_LIST_REQ: // 图片列表
                    ArrayList<ScanDataTemp> signPhotos = data.getParcelableArrayListExtra(PhotoSignImageListActivity.DATA_LIST_KEY);
                    if (signPhotos != null) {
                        // The image list screen returns the full edited list, which replaces the
                        // pending records.
                        dataTemps.clear();
                        dataTemps.addAll(signPhotos);
                        update(false);
                    }
                    break;
                case takePhotoRequestCode:
                    // 重新拍照
                    String imgUrl = data.getStringExtra("sign_photo_link_key");
                    if (dataTemps.isEmpty()) {
                        return;
                    }
                    // A retaken photo replaces the link of the newest record, index 0.
                    dataTemps.get(0).setImgUrl(imgUrl);
                    update(false);
                    break;
                case chooseSignPersionRequestCode:
                    RespSignPersonBean respSignPersonBean = data.getParcelableExtra(RespSignPersonBean.class.getSimpleName());
                    if (respSignPersonBean == null || TextUtils.isEmpty(respSignPersonBean.getName())) {
                        return;
                    }
                    // Keeps at most one chosen name: choosing "A" adds it at index 0 (6 items);
                    // choosing "B" first removes "A", then adds "B". Choosing a preset while "A"
                    // is present removes "A" before looking up the preset's position.
                    if (recievers.size() > recieverSignoffs.length) {
                        recievers.remove(0);
                    }
                    if (recievers.contains(respSignPersonBean.getName())) {
                        int position = recievers.indexOf(respSignPersonBean.getName());
                        if (position >= 0) {
                            setIndex(position);
                        }
                    } else {
                        recievers.add(0, respSignPersonBean.getName());
                        setIndex(0);
                    }
                default:
                    break;
            }
        }
    }

    @Override
    public void repeat(final String waybillNo, String weight) {
        // Confirming a duplicate runs next again with an empty weight; cancelling only closes the
        // dialog.
        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "该单号重复，是否重新上传", false, "取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }, "确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                next(waybillNo, "");
                dialog.dismiss();
            }
        });
    }

    @Override
    protected EditText getWaybillNoET() {
        // This screen has no waybill text field, so the parent gets null.
        return null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the first creation, so it is not opened a second time while
        // hasSurface is set.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Opens the driver, starts preview and asks for a first focus. Either failure shows a toast
     * and closes the screen, because nothing here works without a camera.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            CameraManager.get().startPreview();
            CameraManager.get().requestAutoFocus(this);
        } catch (IOException ioe) {
            MyToastUtils.showErrorToast("摄像头没有打开，关闭重试！");
            finish();
        } catch (RuntimeException e) {
            MyToastUtils.showErrorToast("运行错误，关闭重试！");
            finish();
        }
    }

    @Override
    public void onAutoFocus(boolean success, final Camera camera) {
        // 聚焦拍照
        if (takePhoto) {
            // The flag is cleared before the frame request, so one shutter tap yields at most one
            // capture; the focus success value is not checked.
            takePhoto = false;

            CameraManager.get().requestPreviewFrame(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (data != null) {
                        // The frame is kept for next, which converts it to the photo once a
                        // waybill number is known.
                        temp = data;

                        // 未识别出单号时跳转手动输入
                        String result = decoder.decode(data);
                        // With no barcode in the frame, the manual input screen supplies the
                        // number through WAYBILL_NO_REQ.
                        if (TextUtils.isEmpty(result)) {
                            Router.getInstance().build("/sto/input/scan")
                                    .route(getContext(), WAYBILL_NO_REQ, null);
                        } else {
                            handlerImage(result);
                        }
                    }
                }
            });
        }
    }

    /**
     * 处理识别出的运单号
     */
    private void handlerImage(String waybillNo) {
        // Sign-off mode passes the express sign-in data type to the scan engine; slip mode passes
        // null.
        if (isPhotoSign) {
            ScanCodeEngine.getInstance(this).handlerScanCode(waybillNo, "", ScanDataEnum.EXPRESS_SIGN_IN, this);
        } else {
            ScanCodeEngine.getInstance(this).handlerScanCode(waybillNo, "", null, this);
        }
    }

    /**
     * Queries the latest waybill state and refreshes the banner. For op code "795" a state without
     * "派件" is flagged as an error; other op codes are never flagged, and an empty state sets no
     * flag.
     */
    private void queryLastStatus(String opCode, final ScanDataTemp scanDataTemp) {
        Map<String, Object> map = new HashMap<>();
        map.put("billCode", scanDataTemp.getWaybillNo());
        Call call = ApiFactory.getApiService(BusinessApi.class).chkLatestStatus(ReqBodyWrapper.getReqBody(map));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<RespScanStatusBean>() {
            @Override
            public void success(RespScanStatusBean data) {

                if (data != null) {

                    boolean isEmpty = TextUtils.isEmpty(data.getLatestBillState());
                    scanDataTemp.setWaybillNoLatestStatus(isEmpty ? "" : data.getLatestBillState());
                    // 验证状态是否是派件状态
                    if (!isEmpty) {
                        scanDataTemp.setIsStatusError(TextUtils.equals(opCode, "795") ? !data.getLatestBillState().contains("派件") : false);
                    }

                    update(false);
                }
            }
        });
    }
}
