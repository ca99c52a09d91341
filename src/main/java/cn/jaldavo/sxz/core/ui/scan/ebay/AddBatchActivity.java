/*
 * Builds a new loading batch or continues a stored one. Each bag number typed into the field is
 * checked, then uploaded with the batch id and vehicle number, and kept both in a list shown on
 * screen and in a comma-joined string written to the batch record. For an edit the batch comes
 * from a launch extra; otherwise it starts empty with a fresh id and takes the vehicle number from
 * the extras. The camera button opens a scan page with the current batch state, and a 2002 event
 * carrying a batch replaces that state here. Completing the load sends one request for the whole
 * batch, sets the record's status to "1", posts an event and closes the page.
 */
package cn.jaldavo.sxz.core.ui.scan.ebay;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.utils.MyToastUtils;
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
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.BaseResultCallBackWithLoading;
import cn.jaldavo.sxz.core.utils.ToolsUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的批次：新增和编辑页面
 */
@Route(path = "/sto/scan/batch_delivery")
public class AddBatchActivity extends SxzCoreThemeActivity implements TextView.OnEditorActionListener {

    /**
     * Extra key for a batch record to edit; when the extra is absent, init starts a new batch
     * instead.
     */
    public static final String BATCH_ENTITY = "batch_entity";
    TextView tvCode;
    TextView tvWeight;
    TextView tvOperate;
    TextView tvCarNo, tvComplete;
    RecyclerView scan_rcv;
    /**
     * Created once in init over bagList; later changes hand bagList to it again through
     * setNewData.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mBottomAdapter = null;

    EditText etWaybillNo;

    /**
     * bagList and bags hold the same bag numbers in the same order: the list feeds the screen and
     * the duplicate check, the comma-joined string is written to the record, and each accepted bag
     * is appended to both.
     */
    List<String> bagList;
    /**
     * carNo is shown on every row and sent with each bag and with completion; pcCode is the batch
     * id used the same way.
     */
    String carNo, pcCode;
    private StringBuffer bags;
    /**
     * The stored batch record; stays null for a new batch until the first bag upload succeeds and
     * the record is built.
     */
    BitchDispatch bitchDispatch;

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        super.eventMain(event);
        //2002:我的批次编辑 (this page's own 2002 posts, for the batch list, carry no batch)
        if (event.requestCode == EventConstant.BATCH_CODE && event.data != null) {
            // Replaces the whole batch state with the event's record, rebuilding both the string
            // and the list from its comma-joined bag numbers; carNo and pcCode are left as they
            // were.
            bitchDispatch = (BitchDispatch) event.data;
            bags = new StringBuffer(bitchDispatch.getBagNos());
            bagList = new ArrayList<>(Arrays.asList(bitchDispatch.getBagNos().split(",")));
            if (bagList.size() > 0) {
                mBottomAdapter.setNewData(bagList);
                tvComplete.setText(new StringBuilder().append("完成装车（").append(bagList.size()).append("）"));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_batch;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvCode = findViewById(R.id.tvCode);
        tvWeight = findViewById(R.id.tvWeight);
        tvOperate = findViewById(R.id.tvOperate);
        tvComplete = findViewById(R.id.tvComplete);
        tvCarNo = findViewById(R.id.tvCarNo);
        etWaybillNo = findViewById(R.id.etWaybillNo);
        scan_rcv = findViewById(R.id.scan_rcv);
        tvCode.setText("包号");
        tvWeight.setVisibility(View.GONE);
        tvOperate.setText("车牌号");
        // A new 32-character batch id (a UUID without its four hyphens) is made for a new batch;
        // an edited batch keeps its stored id. The id is sent with every bag scan and with the
        // completion request.
        pcCode = UUID.randomUUID().toString().replaceAll("-", "");
        etWaybillNo.setOnEditorActionListener(this);

        // On the edit path the record's id, vehicle and bags override the random id and empty
        // lists set up for a new batch.
        bitchDispatch = getIntent().getParcelableExtra(BATCH_ENTITY);
        if (bitchDispatch == null) {
            bags = new StringBuffer();
            bagList = new ArrayList<>();
            carNo = getIntent().getStringExtra("batch_car_no");
        } else {
            bags = new StringBuffer(bitchDispatch.getBagNos());
            bagList = new ArrayList<>(Arrays.asList(bitchDispatch.getBagNos().split(",")));
            carNo = bitchDispatch.getCarNo();
            pcCode = bitchDispatch.getBitchNo();
            // For a batch holding three bags the button reads "完成装车（3）".
            tvComplete.setText(new StringBuilder().append("完成装车（").append(bagList.size()).append("）"));
        }
        tvCarNo.setText(carNo);
        scan_rcv.setLayoutManager(new LinearLayoutManager(this));
        if (mBottomAdapter == null) {
            mBottomAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_scan_ebay, bagList) {

                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    // Rows are numbered downward from the list size, so with three bags the rows
                    // at positions 0, 1 and 2 show 3, 2 and 1.
                    helper.setText(R.id.tv_number, (bagList.size() - helper.getLayoutPosition()) + "");
                    helper.setText(R.id.tv_waybillNo, item);
                    helper.setText(R.id.tvCarNo, carNo);
                }
            };
            scan_rcv.setAdapter(mBottomAdapter);
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_scan_receiver).setOnClickListener(view -> onScanReceiverClick(this, view));
        findViewById(R.id.tvComplete).setOnClickListener(view -> onCompleteClick(this, view));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action triggers a scan; a rejected code stays in the field so it can be
        // corrected.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String code = etWaybillNo.getText().toString();
            if (validate(code)) {
                processScanData(code);
            }
        }
        // Returns true for every action, so the input method does no further handling of it.
        return true;
    }

    public static void onScanReceiverClick(AddBatchActivity activity, View view) {
        activity.checkAndReqPermission(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> permissions) {
                Router.getInstance().
                        build("/sto/scan/batch_delivery_scan")
                        .paramString("batch_car_no", activity.carNo)
                        .paramString("batch_id", activity.pcCode)
                        .paramStringArrayList("batch_pc_list", (ArrayList<String>) activity.bagList)
                        .paramParcelable("batch_detail", activity.bitchDispatch).route();
            }
        }, "请给与程序相机权限，扫描才能正常使用!", Manifest.permission.CAMERA);
    }

    public static void onCompleteClick(AddBatchActivity activity, View view) {
        activity.completeLoadCar();
    }

    /**
     * 完成装车
     */
    private void completeLoadCar() {
        // Completion is refused until at least one bag has been accepted; otherwise a confirmation
        // dialog warns that nothing can be added afterwards.
        if (bagList == null || bagList.size() == 0) {
            MyToastUtils.showWarnToast("请先扫入包号");
        } else {
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "完成装车后此批次不能继续添\n加，是否确认完成装车", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    toComplete(pcCode, carNo);
                }
            });
        }
    }

    private void toComplete(String pcCode, String carNo) {
        // One request covers the whole batch, identified by its id and vehicle, with a fresh
        // 32-character request id; this overload takes "Android" before the request id, the
        // reverse of the bag upload.
        EBayRemoteRequest.upLoadScanRecord(pcCode, carNo, "Android", ScanDataInsertHelper.get32UUID(),
                new BaseResultCallBackWithLoading<EBayResultBean>(new CommonLoadingDialog(this, "请稍后...")) {
                    @Override
                    public void onFailure(int statuCode, String err) {
                        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), err, "确定");
                    }

                    @Override
                    public void onSuccess(EBayResultBean result) {
                        // Only the first element of the response body decides the outcome; when
                        // respStatus is false or the body is empty, no message or change follows.
                        if (result.isRespStatus() && result.getRespBody() != null && result.getRespBody().size() > 0) {
                            if (result.getRespBody().get(0).isSuccess()) {
                                // Status "1" marks the batch completed in the database; the event
                                // is posted without data so the batch list reloads, and the page
                                // closes.
                                bitchDispatch.setBitchStatus("1");
                                DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).update(bitchDispatch);
                                EventBus.getDefault().post(new MessageEvent<>(EventConstant.BATCH_CODE));
                                MyToastUtils.showSuccessToast("完成装车成功");
                                finish();
                            } else {
                                CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), result.getRespBody().get(0).getReason(), "确定");
                            }
                        }
                    }
                });
    }

    private void processScanData(String code) {

        // A common entity built for operation code "710" carries the batch id, the upper-cased bag
        // number and the vehicle.
        EBayEntity deliveryMainFragmentEntity = ToolsUtil.getCommonEayEntity("710");
        deliveryMainFragmentEntity.setBatchId(pcCode);
        deliveryMainFragmentEntity.setContainerNo(code.toUpperCase());
        deliveryMainFragmentEntity.setVehicleId(carNo);

        List<EBayEntity> mList = new ArrayList<>();
        mList.add(deliveryMainFragmentEntity);

        // Each scan uploads a one-element list under its own fresh request id.
        EBayRemoteRequest.upLoadScanRecord("STO_OPRECORD_DELIVERING_BAG", mList, ScanDataInsertHelper.get32UUID(), "Android",
                new BaseResultCallBackWithLoading<EBayResultBean>(new CommonLoadingDialog(this, "请稍后...")) {
                    @Override
                    public void onFailure(int statuCode, String err) {
                        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), err, "确定");
                    }

                    @Override
                    public void onSuccess(EBayResultBean result) {
                        if (result.isRespStatus() && result.getRespBody() != null && result.getRespBody().size() > 0) {
                            if (result.getRespBody().get(0).isSuccess()) {
                                tvCode.setText("");
                                // An empty bags string means this is the first accepted bag: the
                                // record is built from the server time, the bag, the batch id and
                                // the vehicle; later bags append ",code" and update the existing
                                // record.
                                if (TextUtils.isEmpty(bags)) {
                                    bags.append(code);
                                    bagList.add(code);
                                    bitchDispatch = ScanDataInsertHelper.getBitchDispatch(getApplicationContext(), TimeSyncManager.getInstance(getApplicationContext()).getServerTime(), bags.toString(), pcCode, carNo);
                                } else {
                                    bags.append(",").append(code);
                                    bagList.add(code);
                                    bitchDispatch.setBagNos(bags.toString());
                                    // Rewrites the stored record's bag list so it matches bags
                                    // after each later scan.
                                    DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).update(bitchDispatch);
                                }
                                etWaybillNo.setText("");
                                mBottomAdapter.setNewData(bagList);
                                tvComplete.setText(new StringBuilder().append("完成装车（").append(bagList.size()).append("）"));
                                // Posted without data so the batch list refreshes; this page's own
                                // handler skips it.
                                EventBus.getDefault().post(new MessageEvent<>(EventConstant.BATCH_CODE));
                            } else {
                                // On rejection the field is still cleared, but the bag is not
                                // added and the server's reason is shown.
                                etWaybillNo.setText("");
                                CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(), result.getRespBody().get(0).getReason(), "确定");
                            }
                        }
                    }
                });
    }

    /**
     * Checks the bag-number format first, then duplicates; the duplicate check compares the code
     * as typed with the bag numbers already accepted.
     */
    private boolean validate(String code) {
        if (!ToolsUtil.inputBagIsEBayBagBill(code)) {
            MyToastUtils.showWarnToast("请输入正确的包号");
            return false;
        }
        if (bagList.contains(code)) {
            MyToastUtils.showWarnToast("重复包号");
            return false;
        }
        return true;
    }
}
