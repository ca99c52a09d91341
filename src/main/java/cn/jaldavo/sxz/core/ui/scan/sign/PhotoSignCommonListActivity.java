/*
 * Shows a list of scanned waybills passed in through the intent for photo sign-off. Each row can
 * get a photo attached, viewed, retaken or cleared, or the row can be deleted, and the user can
 * then request phone numbers for SMS or start an upload. The field datas backs the adapter, and
 * each row edit is also written to the temp database through replace or delete. The parent-class
 * hooks hasScanData, getScanData, beforeInsertDb and afterInsertDb are overridden here to supply
 * and then empty that same list.
 */
package cn.jaldavo.sxz.core.ui.scan.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.ExpressSignInDbEngine;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespCodBean;
import cn.jaldavo.sxz.core.bean.RespFreightCollectBatchBean;
import cn.jaldavo.sxz.core.ui.scan.BaseScanPhotoActivity;
import cn.jaldavo.sxz.core.ui.scan.CheckScanResultActivity;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;
import cn.jaldavo.sxz.core.utils.QueryPhoneByWayBillUtils;
import cn.jaldavo.sxz.core.view.dialog.ScanImageDialog;
import cn.jaldavo.sxz.core.view.dialog.SignConfirmDialog;
import cn.jaldavo.sxz.db.ScanDataTemp;
import cn.jaldavo.sxz.db.engine.ScanDataTempDbEngine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

//拍照签收
public class PhotoSignCommonListActivity extends CheckScanResultActivity {

    private LinearLayout llRcvTop;
    private TextView tvNumber;
    private TextView tvCode;
    private TextView tvWeight;

    private TextView tvOperate;
    private RecyclerView scanRcv;
    private LinearLayout llBottom;
    private TextView tvSmsSend;
    private TextView tvUpload;
    /**
     * Single working list for the screen. It is filled from the intent in init, passed to the
     * adapter in setRV, returned in onBackPressed and cleared after upload, so every change to it
     * is followed by a notifyDataSetChanged call.
     */
    ArrayList<ScanDataTemp> datas = new ArrayList<>();
    /**
     * Assigned in init; the row delete paths use this field, while the photo callback fetches the
     * engine through getTempDbEngine().
     */
    ScanDataTempDbEngine tempDbEngine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_sign_common_list;
    }

    /**
     * Stays null until setRV runs at the end of init, so any code that notifies it must run after
     * init.
     */
    private BaseQuickAdapter<ScanDataTemp, BaseViewHolder> mBottomAdapter = null;

    @Override
    public void init(Bundle savedInstanceState) {
        // assignViews must come before the header label change and setRV, because both use views
        // that it looks up.
        super.init(savedInstanceState);

        assignViews();
        // The fourth header column is relabelled to show that the column holds the picture.
        tvWeight.setText("图片");
        tempDbEngine = ScanDataTempDbEngine.getInstance(getApplicationContext());
        // The key matches the one used in onBackPressed, so the caller gets the list back under
        // the name it sent it with. A missing extra leaves the list empty.
        ArrayList<ScanDataTemp> dataList = getIntent().getParcelableArrayListExtra("data_list_key");
        if (dataList != null) {
            datas.addAll(dataList);
        }
        setRV();
    }

    @Override
    public void onBackPressed() {
        // Going back always reports RESULT_OK and returns the current list, including photo edits
        // and deletions. After an upload or insert has cleared it, this is an empty list.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("data_list_key", datas);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected String getOpCode() {
        // Uses the same express sign-in engine that getScanDataEngine returns, so the op code and
        // the engine agree.
        return DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class).getOpCode();
    }

    private void assignViews() {
        llRcvTop = (LinearLayout) findViewById(R.id.ll_rcv_top);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        tvCode = (TextView) findViewById(R.id.tvCode);
        tvWeight = (TextView) findViewById(R.id.tvWeight);
        tvOperate = (TextView) findViewById(R.id.tvOperate);
        scanRcv = (RecyclerView) findViewById(R.id.scan_rcv);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvSmsSend = (TextView) findViewById(R.id.tvSmsSend);
        tvUpload = (TextView) findViewById(R.id.tvUpload);
    }

    @Override
    public void setListener() {

        tvSmsSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datas.isEmpty()) {
                    MyToastUtils.showWarnToast("无签收数据");
                    return;
                }

                // The whole list is passed for the phone lookup used for SMS sending.
                QueryPhoneByWayBillUtils.getPhoneByMailNos(getContext(), datas);
            }
        });
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datas.isEmpty()) {
                    MyToastUtils.showWarnToast("无签收数据");
                    return;
                }

                confirmUploadDatas();
            }
        });
    }

    /**
     * filterDatas decides the path. onNext uploads at once, while onFilterResult first shows a
     * confirmation dialog listing the entries it returned and uploads only on confirm. Either way
     * the visible list is then refreshed.
     */
    private void confirmUploadDatas() {
        filterDatas(datas, new OnFilterResultListener() {
            @Override
            public void onNext() {
                uploadDatas();
                datas.clear();
                mBottomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFilterResult(List<ScanDataTemp> datas) {
                // Inside this callback, datas is the parameter passed by filterDatas, not the
                // field, so the dialog and the clear below work on that list.
                SignConfirmDialog dialog = new SignConfirmDialog(getContext(), datas);
                dialog.show();
                dialog.setOnResultListener(new SignConfirmDialog.OnResultListener() {
                    @Override
                    public void onConfirm() {
                        uploadDatas();
                        datas.clear();
                        mBottomAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

    }

    @Override
    protected boolean beforeInsertDb() {
        // No check is done before insertion on this screen; insertion always proceeds.
        return true;
    }

    @Override
    protected boolean hasScanData() {
        if (!datas.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    protected EditText getWaybillNoET() {
        return null;
    }

    @Override
    protected List getScanData() {
        List scanData = new ArrayList();
        if (datas == null || datas.isEmpty()) {
            return scanData;
        }
        for (ScanDataTemp scanDataTemp : datas) {
            // a scan time of 0 means none was recorded, so the synced server time is used
            scanData.add(ScanDataInsertHelper.getExpressSignIn(getContext(),
                    scanDataTemp.getWaybillNo(), scanDataTemp.getScanTime() == 0 ? TimeSyncManager.getInstance(getApplicationContext()).getServerTime() : scanDataTemp.getScanTime(),
                    scanDataTemp.getRecieverSignoff(),
                    scanDataTemp.getImgUrl(),
                    "",
                    "", false));
        }
        return scanData;
    }

    @Override
    protected void afterInsertDb() {
        datas.clear();
        mBottomAdapter.notifyDataSetChanged();
    }

    @Override
    protected void handlerCOD(List<RespCodBean.ResponseItemsBean> list) {

    }

    @Override
    protected void handlerFreightCollect(List<RespFreightCollectBatchBean.DataBean> list) {

    }

    @Override
    protected IScanDataEngine getScanDataEngine() {
        return DbEngineUtils.getScanDbEngine(ExpressSignInDbEngine.class);
    }

    private void setRV() {
        scanRcv.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling disabled, the list does not scroll separately from the surrounding
        // layout.
        scanRcv.setNestedScrollingEnabled(false);
        scanRcv.setBackgroundResource(R.color.white);
        mBottomAdapter = new BaseQuickAdapter<ScanDataTemp, BaseViewHolder>(R.layout.scan_recycle_item_sign, datas) {

            // Opens the photo dialog for the row's waybill. When an image arrives, the position is
            // read from the holder at callback time rather than at bind time, so it points at the
            // row's current index. The url is stored on that entry and saved to the temp table,
            // and the placeholder is swapped for the image directly without rebinding the row.
            final void handlerImage(ScanDataTemp finalTemp, final BaseViewHolder helper) {
                showDefaultPhotoDialog(finalTemp.getWaybillNo(), new BaseScanPhotoActivity.GetImageListener() {
                    @Override
                    public void getImage(String url) {
                        int position = helper.getLayoutPosition();
                        ScanDataTemp scanDataTemp = datas.get(position);
                        scanDataTemp.setImgUrl(url);
                        getTempDbEngine().replace(datas.get(position));
                        TextView tvPic = helper.getView(R.id.tvAddPic);
                        ImageView ivPic = helper.getView(R.id.ivSignPic);
                        tvPic.setVisibility(View.GONE);
                        ivPic.setVisibility(View.VISIBLE);
                        ImageLoadUtil.loadImage(getContext(), CoreSpUtils.getStoImageUrl(getContext(), url), ivPic);
                    }
                });
            }

            @Override
            protected void convert(final BaseViewHolder helper, final ScanDataTemp temp) {
                // items are numbered in descending order
                int number = (datas.size() - helper.getLayoutPosition());
                helper.setText(R.id.tv_number, String.valueOf(number));
                helper.setText(R.id.tv_waybillNo, temp.getWaybillNo());
                // A null or empty latest status is shown as a blank after the label.
                String statusTemp = TextUtils.isEmpty(temp.getWaybillNoLatestStatus())
                        ? "" : temp.getWaybillNoLatestStatus();
                helper.<TextView>getView(R.id.tv_status).setText("最新状态：" + statusTemp);

                // Error statuses are shown in red and all others in grey. Both branches set the
                // colour, so a recycled view never keeps the colour of its previous row.
                if (temp.getIsStatusError()) {
                    helper.<TextView>getView(R.id.tv_status).setTextColor(getResources().getColor(R.color.color_FF6868));
                } else {
                    helper.<TextView>getView(R.id.tv_status).setTextColor(getResources().getColor(R.color.color_999999));
                }

                // The COD and freight-collect labels are shown or hidden explicitly for the same
                // reason.
                if (temp.getIsCod()) {
                    helper.getView(R.id.labelCOD).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.labelCOD).setVisibility(View.GONE);
                }
                if (temp.getIsFreightCollect()) {
                    helper.getView(R.id.labelFreightCollect).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.labelFreightCollect).setVisibility(View.GONE);
                }
                TextView tvPic = helper.getView(R.id.tvAddPic);
                ImageView ivPic = helper.getView(R.id.ivSignPic);
                // With no image url the add-photo prompt is shown; otherwise the thumbnail is
                // shown, loaded from the url after it passes through CoreSpUtils.getStoImageUrl.
                if (TextUtils.isEmpty(temp.getImgUrl())) {
                    helper.setVisible(R.id.tvAddPic, true);
                    helper.setVisible(R.id.ivSignPic, false);
                } else {
                    helper.setVisible(R.id.tvAddPic, false);
                    helper.setVisible(R.id.ivSignPic, true);
                    ImageLoadUtil.loadImage(getContext(), CoreSpUtils.getStoImageUrl(getContext(), temp.getImgUrl()), ivPic);
                }

                // Listeners are reattached on every bind, so they capture the entry and holder
                // currently shown in this view.
                helper.getView(R.id.tvAddPic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handlerImage(temp, helper);
                    }
                });
                helper.getView(R.id.ivSignPic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the image area does nothing while no url is set.
                        if (TextUtils.isEmpty(temp.getImgUrl())) {
                            return;
                        }
                        ScanImageDialog dialog = new ScanImageDialog(getContext(), temp);
                        dialog.show();
                        dialog.setOnFunctionListener(new ScanImageDialog.OnFunctionListener() {
                            @Override
                            public void again() {
                                // Retaking runs the same flow as adding, and the new url replaces
                                // the old one.
                                handlerImage(temp, helper);
                            }

                            @Override
                            public void delete() {
                                // The in-memory entry keeps its row and only loses its image. The
                                // temp record for it is updated the same way.
                                datas.get(helper.getLayoutPosition()).setImgUrl("");
                                tempDbEngine.replace(datas.get(helper.getLayoutPosition()));
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                // After confirmation, the entry is removed from the list by object reference and
                // its temp record is deleted by op code and waybill number. The full redraw then
                // renumbers the remaining rows.
                helper.getView(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonAlertDialogUtils.showCommonAlertDialog(getContext(),
                                "您确定要删除吗？",
                                new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        datas.remove(temp);
                                        tempDbEngine.delete(temp.getOpCode(), temp.getWaybillNo());
                                        notifyDataSetChanged();
                                    }
                                }
                        );
                    }
                });
            }
        };
        // The adapter is attached only after it is fully built, which is the point from which the
        // notifyDataSetChanged calls made through mBottomAdapter can reach the screen.
        scanRcv.setAdapter(mBottomAdapter);
    }
}
