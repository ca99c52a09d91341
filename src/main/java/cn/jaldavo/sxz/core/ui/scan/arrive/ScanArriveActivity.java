/*
 * Arrival scan screen that collects scanned waybills into an in-memory list, shows it in a
 * RecyclerView, and lets the user delete entries or upload them. Entries arrive from a list passed
 * in the launching intent, from the routed scan screen via onActivityResult, or, when the intent
 * carries none, through loadNoHandlerData from the base class. Every incoming batch goes through
 * loadOrCheck, which prepends it to mBottomList. getScanData turns that list into express-arrive
 * records for the base class's insert and upload flow, and afterInsertDb and doUploadData empty it
 * again.
 */
package cn.jaldavo.sxz.core.ui.scan.arrive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.ExpressArriveDbEngine;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.ui.scan.BaseScanActivity;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sto/scan/arrive")
public class ScanArriveActivity extends BaseScanActivity {

    /**
     * Request code used when routing to the scan screen; onActivityResult only accepts results
     * that come back with this code.
     */
    public static final int SCAN_ARRIVAL_REQ_CODE = 108;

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
    /**
     * Backing list handed to the adapter in setRV, so it is only changed in place and the adapter
     * is notified after each change; newer batches sit at the front.
     */
    ArrayList<ScanDataTemp> mBottomList = new ArrayList<>();
    /**
     * Built in setRV during init; loadOrCheck and the clearing methods dereference it, so they
     * depend on init having run first.
     */
    private BaseQuickAdapter<ScanDataTemp, BaseViewHolder> mBottomAdapter = null;

    @Override
    protected String getOpCode() {
        // The op code comes from the arrive DB engine, so the same value keys the temp-table rows
        // and the opCode route parameter.
        return getScanDataEngine().getOpCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_arrive;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTvWaybillNo = (TextView) findViewById(R.id.tv_waybillNo);
        mEtWaybillNo = (EditText) findViewById(R.id.etWaybillNo);
        mIvScanReceiver = (ImageView) findViewById(R.id.iv_scan_receiver);
        mScanAction = (FrameLayout) findViewById(R.id.scanAction);
        mTvNumber = (TextView) findViewById(R.id.tvNumber);
        mTvCode = (TextView) findViewById(R.id.tvCode);
        mTvWeight = (TextView) findViewById(R.id.tvWeight);
        mTvOperate = (TextView) findViewById(R.id.tvOperate);
        mLlRcvTop = (LinearLayout) findViewById(R.id.ll_rcv_top);
        mScanRcv = (RecyclerView) findViewById(R.id.scan_rcv);
        mBtnUpload = (Button) findViewById(R.id.btn_upload);

        mTvWeight.setVisibility(View.GONE);
        // The adapter must exist before the intent list below is passed to loadOrCheck, which
        // calls notifyDataSetChanged on it.
        setRV();

        signList = getIntent().getParcelableArrayListExtra("ArrivalScan");
        if (signList != null && signList.size() > 0) {
            // Temp rows for this op code are wiped before the passed list is re-inserted, so the
            // temp table ends up holding the handed-over list for this op code; existDb runs on
            // the list before the insert.
            getTempDbEngine().delete(getOpCode());
            existDb(signList);
            getTempDbEngine().insertAll(signList);
            loadOrCheck(signList);
        } else {
            // Reached when the intent carries no "ArrivalScan" list or an empty one.
            loadNoHandlerData();
        }
    }

    private ArrayList<ScanDataTemp> signList = null;

    @Override
    protected void loadOrCheck(ArrayList<ScanDataTemp> list) {
        // Null or empty batches leave the list and adapter untouched, which also covers a result
        // intent without "scan_result_data".
        if (list == null) return;
        if (list.isEmpty()) return;
        // Inserting at index 0 keeps the batch's own order but puts it ahead of earlier scans,
        // e.g. [A, B] followed by [C] gives [C, A, B].
        mBottomList.addAll(0, list);
        mBottomAdapter.notifyDataSetChanged();
    }

    @Override
    protected EditText getWaybillNoET() {
        return mEtWaybillNo;
    }

    @Override
    protected boolean beforeInsertDb() {
        // Always true, so the base class never blocks the insert at this step.
        return true;
    }


    @Override
    protected boolean hasScanData() {
        if (mBottomList == null || mBottomList.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    protected void afterInsertDb() {
        // Once the base class has stored the records, the screen list is emptied so they are not
        // offered again.
        mBottomList.clear();
        mBottomAdapter.notifyDataSetChanged();
    }

    @Override
    protected List getScanData() {
        List list = new ArrayList<>();
        if (mBottomList == null || mBottomList.isEmpty()) {
            return list;
        }
        for (ScanDataTemp scanDataTemp : mBottomList) {
            list.add(ScanDataInsertHelper.getExpressArrive(getContext(), scanDataTemp.getWaybillNo(), scanDataTemp.getScanTime(),
                    "", "", "", "", "", false));
        }
        return list;
    }

    @Override
    protected IScanDataEngine getScanDataEngine() {
        return DbEngineUtils.getScanDbEngine(ExpressArriveDbEngine.class);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUploadData();
            }
        });
        mScanAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doScanCode();
            }
        });
    }

    private void doUploadData() {
        // With nothing scanned, an info toast is shown and uploadDatas is not called.
        if (!hasScanData()) {
            MyToastUtils.showInfoToast("无上传数据");
            return;
        }
        uploadDatas();
        // The on-screen list is emptied straight after uploadDatas returns.
        mBottomList.clear();
        mBottomAdapter.notifyDataSetChanged();
    }

    private void doScanCode() {
        // The scan screen is opened only from the permission-granted callback; its title is the
        // engine's op description plus a suffix, and results return under SCAN_ARRIVAL_REQ_CODE.
        goToScanUiAct(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> successList) {
                Router.getInstance().build("/sto/scan/issue_scan")
                        .paramString("scan_title", getScanDataEngine().getOpDescription() + "扫描")
                        .paramString("opCode", getOpCode())
                        .route(getContext(), SCAN_ARRIVAL_REQ_CODE, null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are read, so a cancelled scan adds nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ScanArriveActivity.SCAN_ARRIVAL_REQ_CODE:
                    ArrayList<ScanDataTemp> regularList = data.getParcelableArrayListExtra("scan_result_data");
                    loadOrCheck(regularList);
                    break;
            }
        }
    }

    private void setRV() {
        mScanRcv.setLayoutManager(new LinearLayoutManager(this));
        mScanRcv.setBackgroundResource(R.color.white);
        mBottomAdapter = new BaseQuickAdapter<ScanDataTemp, BaseViewHolder>(R.layout.scan_recycle_item_common_layout, mBottomList) {
            @Override
            protected void convert(BaseViewHolder helper, final ScanDataTemp item) {
                // Numbers count down from the top: with 3 items, positions 0, 1, 2 show 3, 2, 1,
                // so the newest entry carries the highest number.
                helper.setText(R.id.tv_number, String.valueOf(mBottomList.size() - helper.getLayoutPosition()));
                helper.setText(R.id.tv_waybillNo, item.getWaybillNo());
                helper.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示",
                                "您确定要删除吗？", false, "取消",
                                new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                }, "确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        // On confirm, the waybill's temp row for this op code is
                                        // deleted, the item is removed from the list, and the
                                        // whole list is redrawn so every row's number and divider
                                        // are recomputed.
                                        getTempDbEngine().delete(getOpCode(), item.getWaybillNo());
                                        mBottomList.remove(item);
                                        mBottomAdapter.notifyDataSetChanged();
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
                // Every row except the last shows a divider line.
                if (helper.getLayoutPosition() < mBottomList.size() - 1) {
                    helper.setVisible(R.id.item_line, true);
                } else {
                    helper.setVisible(R.id.item_line, false);
                }

            }
        };
        mScanRcv.setAdapter(mBottomAdapter);
    }

}
