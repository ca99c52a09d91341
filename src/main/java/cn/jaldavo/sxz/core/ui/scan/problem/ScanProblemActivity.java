/*
 * Runs the problem-parcel scan screen: the user picks an issue reason, scans or types waybill
 * numbers, can attach a photo to each row, and uploads. Rows reach mBottomList from intent extras,
 * from the scan screen's result, or from the eBay path, and mBottomAdapter shows that list.
 * Regular rows are turned into issue records only when the base class asks getScanData at upload
 * time, so they all share the reason chosen at that moment. eBay rows are sent to the server at
 * once and appear in the list only after the server accepts them. The chosen reason is cached in
 * ScanLocalCache and restored on start, and after an upload that began from a delivery list those
 * deliveries are saved as problem parcels and the screen closes.
 */
package cn.jaldavo.sxz.core.ui.scan.problem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.EbayExpressIssueDbEngine;
import cn.jaldavo.scan.db.engine.ExpressIssueDbEngine;
import cn.jaldavo.sxz.base.bean.EBayEntity;
import cn.jaldavo.sxz.base.bean.EBayResultBean;
import cn.jaldavo.sxz.base.data.EBayRemoteRequest;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.cache.ScanLocalCache;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.ui.scan.BaseScanActivity;
import cn.jaldavo.sxz.core.ui.scan.BaseScanPhotoActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;
import cn.jaldavo.sxz.core.utils.HandlerEbayOrder;
import cn.jaldavo.sxz.core.utils.StatisticUtils;
import cn.jaldavo.sxz.core.view.dialog.ScanImageDialog;
import cn.jaldavo.sxz.db.Delivery;
import cn.jaldavo.sxz.db.ScanDataTemp;
import cn.jaldavo.sxz.db.engine.DeliveryDbEngine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 问题件扫描
 */

@Route(path = "/sto/scan/issue")
public class ScanProblemActivity extends BaseScanActivity {

    /**
     * Request code for the reason chooser; onActivityResult reads the chosen reason from the
     * "IssueExpress" extra under this code.
     */
    public static final int SIGN_PROBLEM_CAUSE = 40;
    /**
     * Request code for the scan screen; its rows come back in the "scan_result_data" extra.
     */
    public static final int SCAN_PROBLEM = 102;
    /**
     * Intent extra key for the Delivery records whose waybills are preloaded as rows and whose
     * scan type is updated after a successful upload.
     */
    public static final String PROBLEM_PART_LIST = "problemPartList";

    private TextView mTvProblemCause;
    private LinearLayout mRlProblemCause;
    private TextView mTvWaybillNo;
    private EditText mEtWaybillNo;
    private ImageView mIvScanReceiver;
    private FrameLayout mScanAction;
    private TextView mTvNumber;
    private TextView mTvCode;
    private TextView mTvWeight;
    private TextView mTvOperate;
    private LinearLayout mLlRcvTop;
    private RecyclerView mScanRcv;
    private Button mBtnUpload;
    private LinearLayout mLlRcv;
    /**
     * Currently chosen reason, null until picked or restored from cache; scanning, typed input,
     * device input, eBay upload and regular upload are all refused while it is null.
     */
    private IssueExpress mIssueExpress = null;
    /**
     * Backing list of mBottomAdapter, holding both regular and eBay rows; it is always changed in
     * place, so the adapter sees every add, remove and clear.
     */
    ArrayList<ScanDataTemp> mBottomList = new ArrayList<>();
    private BaseQuickAdapter<ScanDataTemp, BaseViewHolder> mBottomAdapter = null;
    /**
     * Non-null and non-empty only when the screen was opened with PROBLEM_PART_LIST; uploadSuccess
     * depends on this to decide whether to save the deliveries and finish.
     */
    private ArrayList<Delivery> mDeliveryList = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_problem;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mTvProblemCause = findViewById(R.id.tv_problem_cause);
        mRlProblemCause = findViewById(R.id.rl_problem_cause);
        mTvWaybillNo = findViewById(R.id.tv_waybillNo);
        mEtWaybillNo = findViewById(R.id.etWaybillNo);
        mIvScanReceiver = findViewById(R.id.iv_scan_receiver);
        mScanAction = findViewById(R.id.scanAction);
        mTvNumber = findViewById(R.id.tvNumber);
        mTvCode = findViewById(R.id.tvCode);
        mTvWeight = findViewById(R.id.tvWeight);
        mTvOperate = findViewById(R.id.tvOperate);
        mLlRcvTop = findViewById(R.id.ll_rcv_top);
        mScanRcv = findViewById(R.id.scan_rcv);
        mLlRcv = findViewById(R.id.ll_rcv);
        mBtnUpload = findViewById(R.id.btn_upload);

        // The layout's weight column header is reused to label the photo column.
        mTvWeight.setText("图片");//重量列用作图片列

        // Must run before handlerData, because loadOrCheck calls notifyDataSetChanged on
        // mBottomAdapter, which is null until setRV creates it.
        setRV();

        // Records passed in for re-upload are written to the temp table and shown.
        handlerData(getIntent().getParcelableArrayListExtra("upload_record_data"));

        mDeliveryList = getIntent().getParcelableArrayListExtra(PROBLEM_PART_LIST);
        if (mDeliveryList != null && !mDeliveryList.isEmpty()) {
            handlerData(handlerDeliveryList());
        }

        // The cached reason is restored and the chooser opened only when no regular rows were
        // loaded. The chooser opens automatically only if there is no cached reason and the base
        // class's loadNoHandlerData returned false.
        if (!hasScanData()) {
            boolean loadNoHandlerData = loadNoHandlerData();
            mIssueExpress = ScanLocalCache.getInstance().jsonToObject("IssueExpress", IssueExpress.class);
            if (mIssueExpress != null) {
                mTvProblemCause.setText(CommonUtils.checkIsEmpty(mIssueExpress.getName()));
            } else if (!loadNoHandlerData) {
                Router.getInstance().build("/sto/issue/choose").route(this, SIGN_PROBLEM_CAUSE, null);
            }
        }
    }

    /**
     * Ignores a null or empty list. Otherwise it deletes every temp row for this op code, runs
     * existDb over the new rows, inserts them all, then appends them to the displayed list.
     */
    private void handlerData(ArrayList<ScanDataTemp> scanDataTempList) {
        if (scanDataTempList != null && scanDataTempList.size() > 0) {
            getTempDbEngine().delete(getOpCode());
            existDb(scanDataTempList);
            getTempDbEngine().insertAll(scanDataTempList);
            loadOrCheck(scanDataTempList);
        }
    }

    /**
     * Builds one temp row per delivery, with only the waybill number, this screen's op code and
     * the server time as scan time, so no row starts with a photo.
     */
    private ArrayList<ScanDataTemp> handlerDeliveryList() {
        ArrayList<ScanDataTemp> list = new ArrayList<>();
        for (Delivery delivery : mDeliveryList) {
            String waybillNo = delivery.getWaybillNo();
            ScanDataTemp scanDataTemp = new ScanDataTemp();
            scanDataTemp.setWaybillNo(waybillNo);
            scanDataTemp.setOpCode(getOpCode());
            scanDataTemp.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
            list.add(scanDataTemp);
        }

        return list;
    }


    @Override
    public void setListener() {
        super.setListener();
        mRlProblemCause.setOnClickListener(onClickListener);
        mScanAction.setOnClickListener(onClickListener);
        mBtnUpload.setOnClickListener(onClickListener);
    }

    /**
     * Logs a click statistic for the tapped view before running its action; views other than these
     * three are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int id = view.getId();
            if (id == R.id.rl_problem_cause) {
                StatisticUtils.clickStatistic("btn_x_choose_issue_reason");
                doProblemCause();
            } else if (id == R.id.scanAction) {
                StatisticUtils.clickStatistic("btn_x_scan");
                doScanCode();
            } else if (id == R.id.btn_upload) {
                StatisticUtils.clickStatistic("btn_x_upload");
                doUploadDatas();
            }
        }
    };

    /**
     * The reason cannot be changed while a reason is set and regular rows are waiting, because
     * getScanData stamps every regular row with the current reason at upload. With no reason set,
     * the chooser always opens.
     */
    private void doProblemCause() {
        if (hasScanData() && mIssueExpress != null) {
            MyToastUtils.showWarnToast("已有数据，请先上传");
        } else {
            Router.getInstance().build("/sto/issue/choose").route(ScanProblemActivity.this, SIGN_PROBLEM_CAUSE, null);

        }
    }

    /**
     * Scanning is blocked until a reason exists, since scanned rows would have no reason to upload
     * with.
     */
    private void doScanCode() {
        if (mIssueExpress == null) {
            MyToastUtils.showWarnToast("请选择问题件原因");
        } else {
            goToScanCodeActivity();
        }
    }


    /**
     * hasScanData counts only non-eBay rows, so a list holding only eBay rows reports nothing to
     * upload. After the base uploadDatas runs, the whole list, eBay rows included, is cleared.
     */
    private void doUploadDatas() {
        if (!hasScanData()) {
            MyToastUtils.showInfoToast("无上传数据");
        } else {
            if (beforeInsertDb()) {
                uploadDatas();
                mBottomList.clear();
                mBottomAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Base-class hook; returning false stops the insert, so an upload without a reason never
     * reaches getScanData.
     */
    @Override
    protected boolean beforeInsertDb() {
        if (mIssueExpress == null) {
            MyToastUtils.showWarnToast("请选择问题件原因");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears the displayed rows once the base class has stored them.
     */
    @Override
    protected void afterInsertDb() {
        mBottomList.clear();
        mBottomAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the scan screen only after goToScanUiAct reports that permissions were granted. The
     * title is the engine's op description plus "扫描", and the result returns under SCAN_PROBLEM.
     */
    private void goToScanCodeActivity() {
        goToScanUiAct(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> permiss) {
                Router.getInstance().build("/sto/scan/issue_scan")
                        .paramString("scan_title", getScanDataEngine().getOpDescription() + "扫描")
                        .paramString("opCode", getOpCode())
                        .route(getContext(), SCAN_PROBLEM, null);
            }
        });
    }

    /**
     * Converts each regular row into an issue record and skips eBay rows, which were already
     * uploaded. A scan time of 0 is replaced by the current server time, and the reason code and
     * name fall back to "" when no reason is set. For example, three rows with one eBay row give
     * two records.
     */
    @Override
    protected List getScanData() {
        ArrayList list = new ArrayList();
        if (mBottomList == null || mBottomList.isEmpty()) return list;

        for (ScanDataTemp scanDataTemp : mBottomList) {
            if (scanDataTemp.getIsEbay()) continue;
            list.add(ScanDataInsertHelper.getExpressIssue(getContext(), scanDataTemp.getWaybillNo(), scanDataTemp.getScanTime() == 0 ?
                            TimeSyncManager.getInstance(getApplicationContext()).getServerTime() : scanDataTemp.getScanTime(),

                    mIssueExpress == null ? "" : CommonUtils.checkIsEmpty(mIssueExpress.getCode()),
                    mIssueExpress == null ? "" : CommonUtils.checkIsEmpty(mIssueExpress.getName())
                    , CommonUtils.checkIsEmpty(scanDataTemp.getImgUrl()), null, "", false));

        }

        return list;
    }

    @Override
    protected IScanDataEngine getScanDataEngine() {
        return DbEngineUtils.getScanDbEngine(ExpressIssueDbEngine.class);
    }

    @Override
    protected String getOpCode() {
        return DbEngineUtils.getScanDbEngine(ExpressIssueDbEngine.class).getOpCode();
    }

    /**
     * True only if at least one non-eBay row exists; eBay rows alone count as no data.
     */
    @Override
    protected boolean hasScanData() {
        if (mBottomList != null && !mBottomList.isEmpty()) {
            for (ScanDataTemp scanDataTemp : mBottomList) {
                if (!scanDataTemp.getIsEbay()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Typed waybills go to the base handling only when a reason is set.
     */
    @Override
    protected void handInput(String wayBillNo) {
        if (mIssueExpress == null) {
            MyToastUtils.showWarnToast("请选择问题件原因");
        } else {
            super.handInput(wayBillNo);
        }
    }

    /**
     * Without a reason, the scanner's text is also cleared so the rejected number does not stay in
     * the field.
     */
    @Override
    protected void scanDeviceInput(TextView tvInput, String waybillNo) {
        if (mIssueExpress == null) {
            MyToastUtils.showWarnToast("请选择问题件原因");
            tvInput.setText("");
        } else {
            super.scanDeviceInput(tvInput, waybillNo);
        }
    }

    @Override
    protected EditText getWaybillNoET() {
        return mEtWaybillNo;
    }

    /**
     * Marks the intercept as handled in the intercept table, then continues processing through the
     * base next().
     */
    @Override
    public void interceptWaybill(String wayBillNo, InterceptExpress interceptExpress) {
        DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class).setInterceptSuccess(wayBillNo);
        next(wayBillNo, "");
    }

    @Override
    public void interceptRange(String waybillNo, InterceptExpress interceptExpress) {
        // A range intercept only continues processing; nothing is marked in the intercept table.
        next(waybillNo, "");
    }

    /**
     * Builds an eBay temp row stamped with the server time and uploads it through handlerEbay
     * before the base class's own eBay handling.
     */
    @Override
    public void ebay(String wayBillNo, String phone) {
        playSuccessSound();
        ScanDataTemp scanDataTemp = new ScanDataTemp();
        scanDataTemp.setWaybillNo(wayBillNo);
        scanDataTemp.setIsEbay(true);
        scanDataTemp.setScanTime(TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
        handlerEbay(scanDataTemp);
        super.ebay(wayBillNo, phone);
    }

    /**
     * Uploads eBay rows straight to the server. The first 15 characters of the waybill are both
     * the duplicate key in the local eBay issue table and the uploaded number, upper-cased.
     * Duplicates are only counted and reported. For example, three rows with one already stored
     * show "你有1个是重复单号,不允许录入" and upload two entities.
     */
    private void handlerEbay(ScanDataTemp... scanDataTemps) {
        if (scanDataTemps == null) return;
        if (scanDataTemps.length == 0) return;

        if (mIssueExpress == null) {
            MyToastUtils.showWarnToast("请选择问题件原因");
            return;
        }

        EbayExpressIssueDbEngine ebayExpressIssueDbEngine = DbEngineUtils.getScanDbEngine(EbayExpressIssueDbEngine.class);
        int size = 0;

        List<EBayEntity> eBayEntities = new ArrayList<>();
        for (ScanDataTemp scanDataTemp : scanDataTemps) {

            String waybillNo = scanDataTemp.getWaybillNo();
            String waybill15 = waybillNo.substring(0, 15);
            if (ebayExpressIssueDbEngine.contains(ebayExpressIssueDbEngine.getOpCode(), waybill15, 0L)) {
                //重复单号只计数，不上传
                size++;
                continue;
            }

            // Each entity starts from the common eBay template with scan type "410" and carries
            // the row's photo and the current reason.
            EBayEntity eBayEntity = HandlerEbayOrder.getCommonEayEntity("410");
            eBayEntity.setWaybillNo(waybill15.toUpperCase());
            eBayEntity.setIssueImg(scanDataTemp.getImgUrl());
            eBayEntity.setIssueTypeCode(mIssueExpress.getCode());
            eBayEntity.setIssueTypeName(mIssueExpress.getName());
            eBayEntities.add(eBayEntity);
        }

        if (size > 0) {
            MyToastUtils.showErrorToast("你有" + size + "个是重复单号,不允许录入");
        }

        // The batch is sent under the issue operation name, with a new 32-character UUID as the
        // request id and "Android" as the source.
        EBayRemoteRequest.upLoadScanRecord("STO_OPRECORD_ISSUE", eBayEntities, ScanDataInsertHelper.get32UUID(), "Android", new BaseResultCallBack<EBayResultBean>() {
            @Override
            public void onSuccess(EBayResultBean eBayResultBean) {
                // Response item i is paired with entity i. Each accepted item is recorded locally
                // and becomes an eBay row carrying its photo, each rejected item shows the
                // server's reason, and the input field is cleared for every item.
                if (!eBayResultBean.isRespStatus()) return;

                List<EBayResultBean.RespBody> respBody = eBayResultBean.getRespBody();
                if (respBody == null) return;
                if (respBody.isEmpty()) return;

                ArrayList<ScanDataTemp> scanDataTempList = new ArrayList<>();
                for (int i = 0; i < respBody.size(); i++) {
                    EBayResultBean.RespBody body = respBody.get(i);
                    if (body.isSuccess()) {
                        EBayEntity entity = eBayEntities.get(i);
                        ScanDataInsertHelper.getEbayExpressIssue(getApplicationContext(), entity.getWaybillNo(), TimeSyncManager.getInstance(getApplicationContext()).getServerTime(), entity.getIssueTypeCode(), entity.getIssueTypeName());
                        ScanDataTemp sdt = new ScanDataTemp();
                        sdt.setIsEbay(true);
                        sdt.setWaybillNo(entity.getWaybillNo());
                        sdt.setImgUrl(entity.getIssueImg());
                        scanDataTempList.add(sdt);
                    } else {
                        MyToastUtils.showErrorToast(body.getReason());
                    }
                    mEtWaybillNo.setText("");
                }

                // Only accepted items are added to the list, so rejected numbers never appear as
                // rows.
                loadOrCheck(scanDataTempList);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On a request failure, nothing is added and the message is shown in a one-button
                // dialog.
                CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), "提示", msg, true, "我知道了", null);
            }
        });
    }

    /**
     * Appends the rows and re-sorts the whole list by ScanDataTemp's own ordering. The refresh
     * makes every row's position number recomputed.
     */
    @Override
    protected void loadOrCheck(ArrayList<ScanDataTemp> result) {
        mBottomList.addAll(result);
        Collections.sort(mBottomList);
        mBottomAdapter.notifyDataSetChanged();
    }

    /**
     * Does anything only when the screen was opened with deliveries; other uploads leave the
     * screen open.
     */
    @Override
    protected void uploadSuccess() {
        //上传成功后将派件标记为问题件并保存
        if (mDeliveryList != null && !mDeliveryList.isEmpty()) {
            DeliveryDbEngine deliveryDbEngine = DeliveryDbEngine.getInstance(getApplicationContext());
            for (Delivery delivery : mDeliveryList) {
                // Each delivery is given scan type "410", the same type used for eBay issue
                // entities, then all are saved with insert-or-replace.
                delivery.setScanType("410");
            }
            deliveryDbEngine.insertOrReplace(mDeliveryList);
            // Returns RESULT_OK to the caller and posts a refresh event so the delivery list
            // reloads before this screen closes.
            setResult(RESULT_OK, new Intent());
            EventBus.getDefault().post(new MessageEvent(EventConstant.REFRESH_DELIVERY_FRAGMENT));

            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and data is read without a null check on that path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SIGN_PROBLEM_CAUSE :
                    // If no reason came back, the method returns before updating the label, the
                    // cache or the scanner, but the previous reason has already been overwritten
                    // with null.
                    mIssueExpress = data.getParcelableExtra("IssueExpress");
                    if (mIssueExpress == null)
                        return;
                    mTvProblemCause.setText(CommonUtils.checkIsEmpty(mIssueExpress.getName()));

                    // Stored as JSON under "IssueExpress" so the next init can restore the same
                    // reason.
                    ScanLocalCache.getInstance().beanToJsonString("IssueExpress", GsonUtils.toJson(mIssueExpress));

                    // When no regular rows are pending, picking a reason goes straight on to
                    // scanning.
                    if (!hasScanData()) {
                        goToScanCodeActivity();
                    }
                    break;
                case SCAN_PROBLEM :
                    // Moves eBay rows out through the iterator, so removing them during the loop
                    // is allowed. They are uploaded through handlerEbay and shown only when
                    // accepted, while the remaining regular rows are appended at once. An empty
                    // eBay array makes handlerEbay return immediately.
                    ArrayList<ScanDataTemp> scanResultData = data.getParcelableArrayListExtra("scan_result_data");

                    if (scanResultData != null) {
                        if (scanResultData.isEmpty())
                            return;

                        List<ScanDataTemp> eBayList = new ArrayList<>();
                        Iterator<ScanDataTemp> iterator = scanResultData.iterator();
                        while (iterator.hasNext()) {
                            ScanDataTemp next = iterator.next();
                            if (next.getIsEbay()) {
                                eBayList.add(next);
                                iterator.remove();
                            }
                        }

                        handlerEbay(eBayList.toArray(new ScanDataTemp[]{}));
                        loadOrCheck(scanResultData);
                    }
                    break;


            }

        }
    }

    /**
     * Sets up the list with a vertical layout and nested scrolling off, and binds the adapter to
     * mBottomList itself.
     */
    private void setRV() {

        mScanRcv.setLayoutManager(new LinearLayoutManager(this));
        mScanRcv.setNestedScrollingEnabled(false);
        mScanRcv.setBackgroundResource(R.color.white);
        mBottomAdapter = new BaseQuickAdapter<ScanDataTemp, BaseViewHolder>(R.layout.scan_recycle_item_problem, mBottomList) {
            @Override
            protected void convert(BaseViewHolder holder, ScanDataTemp item) {
                // Rows are numbered in descending order: with 5 rows, position 0 shows 5 and
                // position 4 shows 1.
                holder.setText(R.id.tv_number, String.valueOf(mBottomList.size() - holder.getLayoutPosition()));

                holder.setText(R.id.tv_waybillNo, item.getWaybillNo());

                final TextView tvAddPic = holder.getView(R.id.tvAddPic);
                final ImageView ivSignPic = holder.getView(R.id.ivSignPic);

                // A row without a photo shows the "add" label; otherwise it shows the image loaded
                // from the URL that CoreSpUtils builds from the stored path.
                if (TextUtils.isEmpty(item.getImgUrl())) {
                    holder.setVisible(R.id.tvAddPic, true);
                    holder.setVisible(R.id.ivSignPic, false);
                } else {
                    holder.setVisible(R.id.tvAddPic, false);
                    holder.setVisible(R.id.ivSignPic, true);
                    ImageLoadUtil.loadImage(getContext(), CoreSpUtils.getStoImageUrl(getContext(), item.getImgUrl()), ivSignPic);
                }
                // Tapping the "add" label opens the photo picker for this row.
                holder.getView(R.id.tvAddPic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handlerImage(item, holder);
                    }
                });

                // Tapping the photo opens a viewer dialog for retaking or deleting it. Delete
                // clears the URL of the row at the holder's current position and redraws the list.
                holder.getView(R.id.ivSignPic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(item.getImgUrl())) return;
                        ScanImageDialog scanImageDialog = new ScanImageDialog(getContext(), item);
                        scanImageDialog.show();
                        scanImageDialog.setOnFunctionListener(new ScanImageDialog.OnFunctionListener() {
                            @Override
                            public void again() {
                                handlerImage(item, holder);
                            }

                            @Override
                            public void delete() {
                                mBottomList.get(holder.getLayoutPosition()).setImgUrl("");
                                notifyDataSetChanged();
                            }
                        });

                    }
                });

                // eBay rows cannot be deleted because they are already on the server. Other rows
                // are deleted only after confirmation, from both the list and the temp table,
                // keyed by op code and waybill.
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        StatisticUtils.clickStatistic("btn_x_delete");

                        if (item.getIsEbay()) {
                            MyToastUtils.showWarnToast("eBay件已经上传，不能删除");
                            return;
                        }

                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "您确定要删除吗？", false, "取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }, "确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                mBottomList.remove(item);
                                getTempDbEngine().delete(item.getOpCode(), item.getWaybillNo());
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });

                    }
                });
            }

            // Opens the base photo dialog for the row's waybill. The returned URL is written to
            // the row at the holder's current layout position, and the views are switched and
            // loaded directly instead of redrawing the whole list.
            final void handlerImage(ScanDataTemp item, final BaseViewHolder holder) {
                showDefaultPhotoDialog(item.getWaybillNo(), new BaseScanPhotoActivity.GetImageListener() {
                    @Override
                    public void getImage(String imageUrl) {
                        final int layoutPosition = holder.getLayoutPosition();
                        mBottomList.get(layoutPosition).setImgUrl(imageUrl);

                        TextView tvAddPic = holder.getView(R.id.tvAddPic);
                        ImageView ivSignPic = holder.getView(R.id.ivSignPic);
                        tvAddPic.setVisibility(View.GONE);
                        ivSignPic.setVisibility(View.VISIBLE);
                        ImageLoadUtil.loadImage(getContext(), CoreSpUtils.getStoImageUrl(getContext(), imageUrl), ivSignPic);
                    }
                });
            }

        };
        mScanRcv.setAdapter(mBottomAdapter);

    }

}
