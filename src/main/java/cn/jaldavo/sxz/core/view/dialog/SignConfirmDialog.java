/*
 * Shows a list of scanned items as a full-width bottom sheet and reports whether the user
 * confirmed or cancelled through OnResultListener. The constructor inflates the layout, looks up
 * the views and then calls initView, which binds the list and wires every click path. The confirm
 * and cancel buttons report directly, while any other way of closing is turned into onCancel by
 * the dismiss listener. The mResultReported flag, shared between the button handlers and the
 * dismiss listener, ensures each close reports at most one result.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class SignConfirmDialog extends BottomSheetDialog {

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private QMUIRoundButton mBtnCancel;
    private QMUIRoundButton mBtnConfirm;
    private LinearLayout mLlBottom;
    private LinearLayout mLlContainer;

    private final List<ScanDataTemp> mDatas;
    private BaseQuickAdapter<ScanDataTemp, BaseViewHolder> mAdapter = null;
    private OnResultListener onResultListener = null;
    /**
     * True once a button has already reported a result for the current close, so the dismiss
     * listener does not report a second one.
     */
    private boolean mResultReported = false;

    public SignConfirmDialog(@NonNull Context context, List<ScanDataTemp> datas) {
        super(context, R.style.ChooseDataDialog);
        mDatas = datas;
        View view = View.inflate(context, R.layout.dialog_sign_confirm, null);
        setContentView(view);

        mToolbar = view.findViewById(R.id.toolbar);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mBtnCancel = view.findViewById(R.id.btnCancel);
        mBtnConfirm = view.findViewById(R.id.btnConfirm);
        mLlBottom = view.findViewById(R.id.ll_bottom);
        mLlContainer = view.findViewById(R.id.ll_container);

        initView(context, datas);
    }


    private void initView(Context context, List<ScanDataTemp> datas) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given the same list passed to the constructor, so the rows reflect that
        // list's contents.
        mAdapter = new BaseQuickAdapter<ScanDataTemp, BaseViewHolder>(R.layout.item_dialog_sign_confirm, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ScanDataTemp item) {
                helper.setText(R.id.tv_waybillNo, item.getWaybillNo());
                // An empty or null amount string leaves the value at 0.0; a non-numeric string
                // makes parseDouble throw NumberFormatException during binding.
                double codAmount = 0.0;
                if (!TextUtils.isEmpty(item.getCodAmount())) {
                    codAmount = Double.parseDouble(item.getCodAmount());
                }
                double freightCollectAmount = 0.0;
                if (!TextUtils.isEmpty(item.getFreightCollectAmount())) {
                    freightCollectAmount = Double.parseDouble(item.getFreightCollectAmount());
                }

                // COD takes precedence: an item flagged both COD and freight collect shows the COD
                // amount and the "代收" label.
                if (item.getIsCod()) {
                    helper.setText(R.id.tv_type, "代收");
                    helper.setText(R.id.tv_money, CommonUtils.getFormatterNum(codAmount));
                } else {
                    if (item.getIsFreightCollect()) {
                        helper.setText(R.id.tv_type, "到付");
                        helper.setText(R.id.tv_money, CommonUtils.getFormatterNum(freightCollectAmount));
                    } else {
                        // Items with neither flag show a blank type and a fixed "0.00" amount.
                        helper.setText(R.id.tv_type, "");
                        helper.setText(R.id.tv_money, "0.00");
                    }
                }

            }
        };
        mRecyclerView.setAdapter(mAdapter);


        // The flag is set before dismiss so the dismiss listener skips its own onCancel and cancel
        // is reported once.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mResultReported = true;
                dismiss();
                if (onResultListener != null) {
                    onResultListener.onCancel();
                }
            }
        });
        // Closing through the toolbar or the container does not set the flag, so the dismiss
        // listener reports onCancel.
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mResultReported = true;
                dismiss();
                if (onResultListener != null) {
                    onResultListener.onConfirm();
                }
            }
        });


        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // This covers back press and outside touches too, since both are enabled above and end in
        // a dismiss.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dismiss();
                if (!mResultReported && onResultListener != null) {
                    onResultListener.onCancel();
                }
                // Resetting the flag lets the next show of the same dialog report its result
                // again.
                mResultReported = false;
            }
        });
        // Anchors the sheet to the bottom at full screen width, with height fitting its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.comm_bottom_dialog_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void setConfirmText(String text) {
        mBtnConfirm.setText(text);
    }


    public interface OnResultListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * The handlers read this field when clicked, so a listener set after construction is still
     * used.
     */
    public void setOnResultListener(OnResultListener listener) {
        this.onResultListener = listener;
    }


}
