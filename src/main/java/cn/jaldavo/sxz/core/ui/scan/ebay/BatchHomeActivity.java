/*
 * Lists batch dispatch records loaded from BitchDispatchDbEngine.getNoSuccessData. Each row shows
 * the car number, how many bag numbers it holds, the operation time and an action button. A record
 * with status "0" routes to the batch scan path with the record attached. Any other status is
 * signed through toSign, which calls EBayRemoteRequest.toPcQianS and, on success, marks the record
 * "2", saves it and drops the row. The list is reloaded from the database whenever an event bus
 * message with BATCH_CODE arrives. The add button asks for a car number and routes with it.
 */
package cn.jaldavo.sxz.core.ui.scan.ebay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.view.layout.TitleLayout;
import cn.jaldavo.scan.db.engine.BitchDispatchDbEngine;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.sxz.base.bean.EBayResultBean;
import cn.jaldavo.sxz.base.data.EBayRemoteRequest;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.utils.CommonTimeUtils;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.ui.SxzCoreThemeActivity;
import cn.jaldavo.sxz.core.utils.BaseResultCallBackWithLoading;
import cn.jaldavo.sxz.core.view.dialog.SelectCarLicenseDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavan.wireless.sdk.router.Router;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 批量发货
 */
@Route(path = "/sto/batch_delivery")
public class BatchHomeActivity extends SxzCoreThemeActivity {

    private TitleLayout title;
    private RecyclerView rcv;
    private RelativeLayout rlNotice;

    /**
     * Backs the adapter as the same list instance, so toSign's remove shows up after setNewData;
     * eventMain replaces it with a fresh query.
     */
    private List<BitchDispatch> datas;
    private BaseQuickAdapter<BitchDispatch, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title = findViewById(R.id.title);
        rcv = findViewById(R.id.rcv);
        rlNotice = findViewById(R.id.rlNotice);
        initRcv();

        // The title's right icon opens the batch delivery history route.
        title.getRightImageView().setVisibility(View.VISIBLE);
        title.getRightImageView().setImageResource(R.mipmap.nav_history_white);
        title.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.getInstance().build("/sto/batch_delivery/history").route();
            }
        });
    }

    private void initRcv() {
        // The adapter below gets this exact list, not a copy made here.
        datas = DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).getNoSuccessData();
        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BitchDispatch, BaseViewHolder>(R.layout.item_batch_send, datas) {
            @Override
            protected void convert(BaseViewHolder holder, final BitchDispatch item) {
                holder.setText(R.id.tvCarNo,item.getCarNo());
                String bagNos = item.getBagNos();
                // Bag count is the number of comma-separated parts, e.g. "B1,B2,B3" gives 3; an
                // empty string still gives 1, because split returns one empty element.
                holder.setText(R.id.tvNumber,bagNos.split(",").length+"");
                holder.setText(R.id.tvTime,item.getOpTime());
                String bitchStatus = item.getBitchStatus();
                TextView tvBatch = holder.getView(R.id.tvBatch);
                // Only status "0" gets the orange add button; every other status, including null,
                // gets the blue sign button.
                if ("0".equals(bitchStatus)){
                    tvBatch.setBackgroundResource(R.drawable.btn_orange);
                    tvBatch.setTextColor(Color.parseColor("#ffffff"));
                    tvBatch.setText("添加");
                }else {
                    tvBatch.setBackgroundResource(R.drawable.btn_blue_ov_bg);
                    tvBatch.setTextColor(Color.parseColor("#0077FF"));
                    tvBatch.setText("签收");
                }
                tvBatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // bitchStatus was captured when the row was bound, so the click follows
                        // the status the row currently shows.
                        if ("0".equals(bitchStatus)){
                            Router.getInstance().build("/sto/scan/batch_delivery").paramParcelable("batch_entity",item).route();
                        }else {
                            toSign(item);
                        }
                    }
                });
            }
        };
        rcv.setAdapter(adapter);
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        super.eventMain(event);
        // Other event codes are ignored; on BATCH_CODE the list is queried again instead of
        // patched, picking up records the scan screen created or updated.
        if (event.requestCode == EventConstant.BATCH_CODE){
            datas = DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).getNoSuccessData();
            adapter.setNewData(datas);
        }
    }

    /**
     * Sends the batch number, car number, "Android" and a fresh get32UUID value on each call; the
     * callback shows a loading dialog while the request runs.
     */
    private void toSign(final BitchDispatch item){
        EBayRemoteRequest.toPcQianS(item.getBitchNo(), item.getCarNo(), "Android",
                ScanDataInsertHelper.get32UUID(),
                new BaseResultCallBackWithLoading<EBayResultBean>(new CommonLoadingDialog(this,"请稍后...")) {
                    @Override
                    public void onFailure(int code, String msg) {
                        CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(),msg,"确定");
                    }

                    @Override
                    public void onSuccess(EBayResultBean t) {
                        // Only the first body entry is read; if respStatus is false or the body is
                        // null or empty, nothing is shown to the user.
                        if (t.isRespStatus() && t.getRespBody() != null && t.getRespBody().size() > 0) {
                            boolean isSuccess = t.getRespBody().get(0).isSuccess();
                            if (isSuccess){
                                // Status "2" takes the record off the non-"0" sign path; the
                                // upload time comes from TimeSyncManager's server time, not the
                                // device clock.
                                item.setBitchStatus("2");
                                item.setUploadTime(CommonTimeUtils.getStringDate(TimeSyncManager.getInstance(getApplicationContext()).getServerTime()));
                                DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).update(item);
                                // Removes the same object the adapter was bound with, then
                                // refreshes the list so the signed row disappears.
                                datas.remove(item);
                                adapter.setNewData(datas);
                                MyToastUtils.showSuccessToast("签收成功");
                            }else {
                                CommonAlertDialogUtils.showOneActionCommonAlertDialog(getContext(),t.getRespBody().get(0).getReason(),"确定");
                            }
                        }
                    }
                });
    }

    @Override
    public void setListener() {
        // The close icon only hides the notice bar; nothing records that it was dismissed.
        findViewById(R.id.iv_close_warn).setOnClickListener(v-> rlNotice.setVisibility(View.GONE));
        findViewById(R.id.tvAdd).setOnClickListener(v->{
            // The chosen car number is passed to the batch scan route as "batch_car_no", with no
            // existing record attached.
            SelectCarLicenseDialog dialog = new SelectCarLicenseDialog(this);
            dialog.builder().setCarLicenseListener(new SelectCarLicenseDialog.CarLicenseListener() {
                @Override
                public void commit(String carNo) {
                    Router.getInstance().build("/sto/scan/batch_delivery").paramString("batch_car_no",carNo).route();
                }
            }).show();
        });
    }
}
