/*
 * Full-screen dialog that previews one captured waybill photo and offers delete and retake
 * actions. The varargs constructor stores the beans as a list. onCreate binds the views, rounds
 * the label and button containers, and then shows the first bean's waybill number and image.
 * Delete and retake are reported through OnFunctionListener, which is read only when a button is
 * tapped, so it can be set any time before then.
 */
package cn.jaldavo.sxz.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.image.ImageLoadUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CoreSpUtils;
import cn.jaldavo.sxz.db.ScanDataTemp;

import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.Arrays;
import java.util.List;

public class ScanImageDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout iv_cancel;
    /**
     * Only element 0 is ever displayed; any later beans are kept but never read.
     */
    private List<ScanDataTemp> bannerBeanList;
    private PhotoView photoView;
    private TextView tv_waybillNo;
    private QMUILinearLayout layout_delete;
    private QMUILinearLayout layout_again;
    private QMUILinearLayout layout_waybillNo;
    private TextView tv_delete;
    private TextView tv_again;
    private OnFunctionListener onFunctionListener;

    private ScanImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Passing no beans yields an empty list, and the dialog then opens without setting the label
     * text or loading an image.
     */
    public ScanImageDialog(@NonNull Context context, ScanDataTemp... bannerBeanList) {
        this(context, R.style.dialog_black);
        this.bannerBeanList = Arrays.asList(bannerBeanList);
    }


    private void setWaybillNoAndImageUrl() {
        if (bannerBeanList != null && bannerBeanList.size() > 0) {
            ScanDataTemp bean = bannerBeanList.get(0);
            tv_waybillNo.setText(String.format("当前拍照面单 %s", bean.getWaybillNo()));
            String imageUrl = bean.getImgUrl();
            // The stored image path goes through CoreSpUtils.getStoImageUrl first, and
            // ImageLoadUtil loads that result into the zoomable view.
            ImageLoadUtil.loadImage(getContext(), CoreSpUtils.getStoImageUrl(getContext(), imageUrl), photoView);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cancel) {
            dismiss();
        } else if (id == R.id.tv_delete) {
            // Delete takes two steps: the alert's second action calls delete(), while the first
            // only closes the alert.
            CommonAlertDialogUtils.showCommonAlertDialog(getContext(), "提示", "确认删除此照片", false, "取消",
                    new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    }, "删除", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            if (null != onFunctionListener) {
                                onFunctionListener.delete();
                            }
                            dialog.dismiss();
                        }
                    });
            // The preview closes right after the alert appears, so delete() runs from the alert
            // after the preview is gone, and cancelling the alert does not bring the preview back.
            dismiss();
        } else if (id == R.id.tv_again) {
            if (null != onFunctionListener) {
                // Retake needs no confirmation and closes the preview even when no listener is
                // set.
                onFunctionListener.again();
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_dialog_image);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv_cancel = findViewById(R.id.iv_cancel);
        photoView = findViewById(R.id.photoView);
        tv_waybillNo = findViewById(R.id.tv_waybillNo);
        layout_delete = findViewById(R.id.layout_delete);
        layout_again = findViewById(R.id.layout_again);
        layout_waybillNo = findViewById(R.id.layout_waybillNo);
        tv_delete = findViewById(R.id.tv_delete);
        tv_again = findViewById(R.id.tv_again);
        iv_cancel.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_again.setOnClickListener(this);


        // Radii are converted from dp to pixels so the corners keep the same size on any screen
        // density: 2dp on the waybill label and 4dp on both buttons.
        int dp2 = QMUIDisplayHelper.dp2px(getContext(), 2);
        int dp4 = QMUIDisplayHelper.dp2px(getContext(), 4);
        layout_waybillNo.setRadius(dp2);
        layout_delete.setRadius(dp4);
        layout_again.setRadius(dp4);

        // Must come after the findViewById calls above, because it writes to tv_waybillNo and
        // photoView.
        setWaybillNoAndImageUrl();
    }

    public void setOnFunctionListener(OnFunctionListener onFunctionListener) {
        this.onFunctionListener = onFunctionListener;
    }

    public interface OnFunctionListener {
        void delete();

        void again();
    }
}
