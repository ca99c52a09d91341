/*
 * Drives a dispatch ("send") scanning screen that gathers waybill records into a newest-first list
 * and uploads them once a next-stop site is set. Records arrive from an intent extra at start,
 * from the base class's loadNoHandlerData, from the scan screen's activity result, and from ebay
 * through the base next method. The chosen next site is saved as JSON in ScanLocalCache under
 * "NextOrgSite" and read back in init. Upload runs only when beforeInsertDb passes, and
 * getScanData turns each list row into an express-send record carrying the next site's code and
 * name.
 */
package cn.jaldavo.sxz.core.ui.scan.send;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.PermissionListener;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.ExpressSendDbEngine;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.cache.ScanLocalCache;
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

@Route(path = "/sto/scan/send")
public class ScanSendActivity extends BaseScanActivity {

    /**
     * Request codes passed to the router; onActivityResult dispatches on them, 107 bringing back
     * scanned records and 45 bringing back the chosen next site.
     */
    public static final int SCAN_SEND_REQ_CODE = 107;
    public static final int SCAN_SEND_NEXT_REQ_CODE = 45;

    /**
     * Stays null until a site is picked or read from cache; while null, beforeInsertDb blocks
     * upload and getScanData fills the site fields with empty strings.
     */
    private NextOrgSite mNextOrgSite = null;

    private LinearLayout mLlNext;
    private LinearLayout mLlRcvTop;
    private TextView mTvNextOrg;
    private EditText mEtWaybillNo;
    private ImageView mIvScanReceiver;
    private TextView mTvNumber;
    private TextView mTvWaybillNo;
    private TextView mTvCode;
    private TextView mTvWeight;
    private TextView mTvOperate;
    private RecyclerView mScanRcv;
    private Button mBtnUpload;

    private BaseQuickAdapter<ScanDataTemp, BaseViewHolder> mBottomAdapter = null;

    /**
     * Backing list of mBottomAdapter; loadOrCheck prepends, so the newest records sit at index 0.
     */
    ArrayList<ScanDataTemp> mBottomList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_send;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTvNextOrg = findViewById(R.id.tvNextOrg);
        mLlNext = findViewById(R.id.ll_next);
        mTvWaybillNo = findViewById(R.id.tv_waybillNo);
        mEtWaybillNo = findViewById(R.id.etWaybillNo);
        mIvScanReceiver = findViewById(R.id.iv_scan_receiver);
        mTvNumber = findViewById(R.id.tvNumber);
        mTvCode = findViewById(R.id.tvCode);
        mTvWeight = findViewById(R.id.tvWeight);
        mTvOperate = findViewById(R.id.tvOperate);
        mLlRcvTop = findViewById(R.id.ll_rcv_top);
        mScanRcv = findViewById(R.id.scan_rcv);
        mBtnUpload = findViewById(R.id.btn_upload);

        mTvWeight.setVisibility(View.GONE);

        // Must run before any loading, because loadOrCheck calls notifyDataSetChanged on the
        // adapter that setRV creates.
        setRV();
        //先判断是否有之前扫描的数据传递
        ArrayList<ScanDataTemp> mScanRecordList = getIntent().getParcelableArrayListExtra("upload_record_data");
        //有数据先删除，再插入到列表
        if (mScanRecordList != null && mScanRecordList.size() > 0) {
            // Clearing this op code's temp rows before insertAll makes the temp table match the
            // passed list; existDb runs in between, then loadOrCheck shows the rows.
            getTempDbEngine().delete(getOpCode());
            existDb(mScanRecordList);
            getTempDbEngine().insertAll(mScanRecordList);
            loadOrCheck(mScanRecordList);
        } else {
            //本地缓存有数据插入列表
            boolean isUpload = loadNoHandlerData();
            //判断是否有下一站
            mNextOrgSite = ScanLocalCache.getInstance().jsonToObject("NextOrgSite", NextOrgSite.class);
            // The cached site is only read in this branch, so after the intent branch mNextOrgSite
            // stays null and upload warns until a site is chosen.
            if (mNextOrgSite != null) {
                mTvNextOrg.setText(mNextOrgSite.getNextStopOrgName());
            } else {
                //如果有列表数据不跳转到下一站
                if (!isUpload) {
                    // With no cached site and a false flag from loadNoHandlerData, the site
                    // chooser opens at once.
                    toSelectNextAct();
                }
            }
        }
    }

    /**
     * 设置扫描列表
     *
     */
    private void setRV() {
        mScanRcv.setLayoutManager(new LinearLayoutManager(this));
        mScanRcv.setNestedScrollingEnabled(false);
        mScanRcv.setBackgroundResource(R.color.white);
        mBottomAdapter = new BaseQuickAdapter<ScanDataTemp, BaseViewHolder>
                (R.layout.scan_recycle_item_common_layout, mBottomList) {

            @Override
            protected void convert(BaseViewHolder holder, ScanDataTemp baseBean) {
                // Numbers count from the bottom: with 3 rows, position 0 shows 3 and position 2
                // shows 1, so the newest row has the highest number.
                holder.setText(R.id.tv_number, String.valueOf(mBottomList.size() - holder.getLayoutPosition()));
                holder.setText(R.id.tv_waybillNo, baseBean.getWaybillNo());
                holder.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonAlertDialogUtils.showCommonAlertDialog(ScanSendActivity.this.getContext(), "提示", "您确定要删除吗？", false, "取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }, "确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                // On confirm the row is removed from the temp table by op code and
                                // waybill, then from the list, and the whole adapter is refreshed
                                // so numbers and dividers are recomputed.
                                getTempDbEngine().delete(getOpCode(), baseBean.getWaybillNo());
                                mBottomList.remove(baseBean);
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });
                    }
                });
                //判断是否最后一条以隐藏底部线
                if (holder.getLayoutPosition() < mBottomList.size() - 1) {
                    holder.setVisible(R.id.item_line, true);
                } else {
                    holder.setVisible(R.id.item_line, false);
                }

            }
        };
        mScanRcv.setAdapter(mBottomAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        mLlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如有有数据提示
                if (hasScanData() && mNextOrgSite != null) {
                    MyToastUtils.showWarnToast("已有数据，请先上传");
                    return;
                }
                toSelectNextAct();
            }
        });

        mIvScanReceiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToScanCodeActivity();
            }
        });

        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasScanData()) {
                    MyToastUtils.showInfoToast("无上传数据");
                    return;
                }
                // The site check runs first; after uploadDatas returns, the list and adapter are
                // cleared here as well.
                if (beforeInsertDb()) {
                    uploadDatas();
                    mBottomList.clear();
                    mBottomAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    protected boolean beforeInsertDb() {
        // Upload precondition: a next site must be set, otherwise a warning toast is shown and
        // false is returned.
        if (mNextOrgSite == null) {
            MyToastUtils.showWarnToast("请选择下一站");
            return false;
        }
        return true;
    }

    @Override
    public void ebay(String barcode, String device) {
        // Base handling runs first, then next processes the same barcode and device.
        super.ebay(barcode, device);
        next(barcode, device);
    }

    @Override
    protected String getOpCode() {
        // Op code and engine both come from the ExpressSendDbEngine instance supplied by
        // DbEngineUtils.
        return DbEngineUtils.getScanDbEngine(ExpressSendDbEngine.class).getOpCode();
    }

    @Override
    protected EditText getWaybillNoET() {
        return mEtWaybillNo;
    }

    @Override
    protected IScanDataEngine getScanDataEngine() {
        return DbEngineUtils.getScanDbEngine(ExpressSendDbEngine.class);
    }

    @Override
    protected List getScanData() {
        // An empty list, not null, is returned when there is nothing to send.
        final List list = new ArrayList();
        if (mBottomList == null || mBottomList.isEmpty()) {
            return list;
        }
        for (ScanDataTemp data : mBottomList) {
            // A scan time of 0 is replaced with the server time from TimeSyncManager; the input
            // weight is passed for two arguments and becomes an empty string when blank; the site
            // code and name are empty when no site is set.
            list.add(ScanDataInsertHelper.getExpressSend(getContext(),
                    data.getWaybillNo(),
                    data.getScanTime() == 0 ? TimeSyncManager.getInstance(getApplicationContext()).getServerTime() : data.getScanTime(),
                    TextUtils.isEmpty(data.getInputWeight()) ? "" : data.getInputWeight(),
                    TextUtils.isEmpty(data.getInputWeight()) ? "" : data.getInputWeight(),
                    mNextOrgSite == null ? "" : mNextOrgSite.getNextStopOrgCode(),
                    mNextOrgSite == null ? "" : mNextOrgSite.getNextStopOrgName(),
                    "",
                    "",
                    false));
        }
        return list;
    }

    @Override
    protected boolean hasScanData() {
        // Emptiness of the on-screen list decides "has data" for upload, the site click and the
        // post-choice scan jump.
        return mBottomList != null && !mBottomList.isEmpty();
    }

    @Override
    protected void afterInsertDb() {
        // Clears only the on-screen list; temp table rows are not touched here.
        mBottomList.clear();
        mBottomAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadOrCheck(ArrayList<ScanDataTemp> list) {
        // The base call runs before the null/empty check; then the batch is prepended in order,
        // e.g. existing [A] plus [B, C] gives [B, C, A].
        super.loadOrCheck(list);
        if (list == null || list.isEmpty()) {
            return;
        }
        mBottomList.addAll(0, list);
        mBottomAdapter.notifyDataSetChanged();
    }

    private void toSelectNextAct() {
        // Opens the next-site chooser under SCAN_SEND_NEXT_REQ_CODE; its result is handled in
        // onActivityResult.
        Router.getInstance()
                .build("/sto/next_site/choose"
                ).route(getContext(), SCAN_SEND_NEXT_REQ_CODE, null);
    }

    /**
     * 扫描界面
     */
    private void goToScanCodeActivity() {
        // The scan screen opens only from requestSuccess, with a title made of the engine's op
        // description plus "扫描" and this screen's op code.
        goToScanUiAct(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> deniedPermissions) {
                Router.getInstance()
                        .build("/sto/scan/send_scan"
                        )
                        .paramString("scan_title", getScanDataEngine().getOpDescription() + "扫描")
                        .paramString("opCode", getOpCode())
                        .route(getContext(), SCAN_SEND_REQ_CODE, null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SCAN_SEND_REQ_CODE:
                ArrayList<ScanDataTemp> scanRecordList = data.getParcelableArrayListExtra("scan_result_data");
                loadOrCheck(scanRecordList);
                break;
            case SCAN_SEND_NEXT_REQ_CODE:
                // A null site returns early, leaving the label and cache unchanged; otherwise the
                // site is shown and saved under the same key init reads.
                mNextOrgSite = data.getParcelableExtra("NextOrgSite");
                if (mNextOrgSite == null) {
                    return;
                }
                mTvNextOrg.setText(mNextOrgSite.getNextStopOrgName());
                ScanLocalCache.getInstance().beanToJsonString("NextOrgSite", GsonUtils.toJson(mNextOrgSite));
                // Right after a site is chosen with an empty list, the scan screen opens so
                // scanning can start.
                if (!hasScanData()) {
                    goToScanCodeActivity();
                }
                break;
            default:
                break;
        }
    }
}
