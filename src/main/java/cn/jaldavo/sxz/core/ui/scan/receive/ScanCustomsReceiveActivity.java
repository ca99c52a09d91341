/*
 * Collects customs-clearance waybill numbers into a list, lets the user set a weight or delete
 * each one, and hands the list to the base scan activity for insert and upload. Numbers arrive by
 * manual entry or device scan, both passed through WayBillNoRuleUtils.isCustomsBill before
 * reaching the base class. They can also arrive as a batch returned from the camera scan screen
 * started with SCAN_CLEARANCE_RECEIVER. mBottomList is the shared state: the adapter draws it,
 * getScanData turns it into upload records, and afterInsertDb and uploadSuccess empty it.
 */
package cn.jaldavo.sxz.core.ui.scan.receive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.base.utils.WayBillNoRuleUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.scan.BaseScanActivity;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.WeightUtil;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

/**
 * MESSAGE:清关揽件
 **/
@Route(path = "/sto/scan/clearance_collect")
public class ScanCustomsReceiveActivity extends BaseScanActivity {
    /**
     * Request code for the batch scan screen; onActivityResult accepts returned data only when
     * this code comes back.
     */
    public static final int SCAN_CLEARANCE_RECEIVER = 113;
    /**
     * Pending scans, newest first because batches are inserted at index 0; the adapter keeps a
     * reference to this same list.
     */
    ArrayList<ScanDataTemp> mBottomList = new ArrayList<ScanDataTemp>();
    private BaseQuickAdapter<ScanDataTemp, BaseViewHolder> mBottomAdapter = null;
    private FrameLayout scanAction;
    private RecyclerView scan_rcv;
    private Button btn_upload;
    private EditText etWaybillNo;//单号编辑框


    private void setRV() {
        scan_rcv.setLayoutManager(new LinearLayoutManager(this));
        scan_rcv.setBackgroundResource(R.color.white);
        // Each row shows a countdown number, the waybill, an editable weight checked by
        // WeightUtil, a delete button and a separator.
        mBottomAdapter = new BaseQuickAdapter<ScanDataTemp, BaseViewHolder>(R.layout.scan_recycle_item_common_layout, mBottomList) {
            @Override
            protected void convert(final BaseViewHolder holder, final ScanDataTemp temp) {
                // Numbers count down from the list size, so with 3 items position 0 shows 3 and
                // position 2 shows 1, giving the newest row the highest number.
                holder.setText(R.id.tv_number, String.valueOf(mBottomList.size()- holder.getLayoutPosition()));
                holder.setText(R.id.tv_waybillNo, temp.getWaybillNo());

                holder.setVisible(R.id.et_weight, true);
                holder.setText(R.id.et_weight, TextUtils.isEmpty(temp.getInputWeight()) ? "" : temp.getInputWeight());
                EditText view=  holder.getView(R.id.et_weight);
                WeightUtil.checkWeight(mBottomList,holder.getLayoutPosition(),view);

                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示",
                                "您确定要删除吗？", "取消", null, "确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        // The row is removed both from memory and from the temp DB
                                        // under this screen's op code, so it is not reloaded
                                        // later.
                                        mBottomList.remove(temp);
                                        getTempDbEngine().delete(getOpCode(), temp.getWaybillNo());
                                        notifyDataSetChanged();
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
                // Only the last row hides its separator; with 3 items, positions 0 and 1 show it
                // and position 2 does not.
                if (holder.getLayoutPosition() < mBottomList.size() - 1) {
                    holder.setVisible(R.id.item_line, true);
                } else {
                    holder.setVisible(R.id.item_line, false);

                }
            }
        };
        scan_rcv.setAdapter(mBottomAdapter);
    }

    @Override
    protected void afterInsertDb() {
        // After records are written the on-screen list is emptied so the same waybills are not
        // collected again.
        mBottomList.clear();
        mBottomAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean beforeInsertDb() {
        // No check is made here; insertion is always allowed.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_customs_receive;
    }

    @Override
    protected String getOpCode() {
        // Op code used both for temp-DB deletes and as a parameter to the batch scan screen.
        return "q_g_l_j";
    }

    @Override
    protected List getScanData() {
        // Builds one customs-receive record per pending item; an empty or null list yields an
        // empty result.
        List scanData = new ArrayList();
        if (mBottomList != null && !mBottomList.isEmpty()) {
            for (ScanDataTemp temp : mBottomList) {
                // A scan time of 0 is replaced with the synced server time, so every record
                // carries a timestamp.
                scanData.add(ScanDataInsertHelper.getCustomsReceive(getContext(),
                        temp.getScanTime() == 0 ? TimeSyncManager.getInstance(getApplicationContext()).getServerTime() : temp.getScanTime(),
                        temp.getWaybillNo(), CommonUtils.checkIsEmpty(temp.getInputWeight()),false));
            }
        }
        return scanData;
    }

    @Override
    protected IScanDataEngine getScanDataEngine() {
        // Records for this screen are stored through CustomsReceiveDbEngine.
        return DbEngineUtils.getScanDbEngine(CustomsReceiveDbEngine.class);
    }

    @Override
    protected EditText getWaybillNoET() {
        return etWaybillNo;
    }

    @Override
    protected void handInput(String waybillNo) {
        // A number failing the customs rule plays the failure sound, shows a warning and never
        // reaches the base class.
        if (!WayBillNoRuleUtils.isCustomsBill(waybillNo)) {
            playFailureSound();
            MyToastUtils.showWarnToast("清关揽件，只录入55开头的单号");
            return;
        }
        super.handInput(waybillNo);
    }
    @Override
    protected boolean hasScanData() {
        if (mBottomList != null && !mBottomList.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Views are looked up only after super.init so the base setup runs first.
        etWaybillNo = (EditText) findViewById(R.id.etWaybillNo);//单号编辑框
        scanAction = (FrameLayout) findViewById(R.id.scanAction);//扫码的容器
        scan_rcv = (RecyclerView) findViewById(R.id.scan_rcv);
        btn_upload  = (Button)findViewById(R.id.btn_upload);

        // setRV creates mBottomAdapter, which loadOrCheck, afterInsertDb and uploadSuccess call
        // notifyDataSetChanged on, so it runs before data is loaded.
        setRV();
        loadNoHandlerData();
    }

    @Override
    protected void loadOrCheck(ArrayList<ScanDataTemp> resultDatas) {
        // Null or empty batches are ignored; otherwise the batch is prepended so newer scans
        // appear above older ones.
        if (resultDatas != null) {
            if (resultDatas.isEmpty()) return;
            mBottomList.addAll(0,resultDatas);
            mBottomAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are read only for this screen's request code with RESULT_OK and a non-null
        // Intent.
        if (requestCode == SCAN_CLEARANCE_RECEIVER && resultCode == Activity.RESULT_OK && data != null) {
            //批量返回的数据
            ArrayList<ScanDataTemp> resultData = data.getParcelableArrayListExtra("scan_result_data");
            loadOrCheck(resultData);
        }
    }

    @Override
    protected void scanDeviceInput(TextView currentET, String waybillNo) {
        // Same rule as handInput, but the input field is also cleared so the rejected number does
        // not stay visible.
        if (!WayBillNoRuleUtils.isCustomsBill(waybillNo)) {
            playFailureSound();
            MyToastUtils.showWarnToast("清关揽件，只录入55开头的单号");
            currentET.setText("");
            return;
        }
        super.scanDeviceInput(currentET, waybillNo);
    }


    @Override
    public void setListener() {
        super.setListener();
        scanAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the route registered by ScanCustomsReceiveUiActivity, passing the engine's
                // description as title and this op code; its result returns through
                // onActivityResult.
                Router.getInstance()
                        .build("/sto/scan/clearance_collect_scan")
                        .paramString("scan_title", getScanDataEngine().getOpDescription())
                        .paramString("opCode",getOpCode())
                        .route(getContext(), SCAN_CLEARANCE_RECEIVER, null);
            }
        });

        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list shows an info toast and skips the upload.
                if(!hasScanData()){
                    MyToastUtils.showInfoToast("无上传数据");
                    return;
                }
                uploadDatas();

            }
        });
    }


    @Override
    protected void uploadSuccess() {
        // The base handling runs first, then the pending list is cleared and redrawn.
        super.uploadSuccess();
        mBottomList.clear();
        mBottomAdapter.notifyDataSetChanged();
    }
}
