/*
 * Shows drafts in sticky sections, one per opCode. Each header shows the operation description for
 * its section's opCode, and each item shows waybill number, time, scanner and upload status.
 * Delete and "see more" taps go to DraftsAllCallBack. A row tap opens the waybill detail route
 * with opCode and uuid, and a long press on the waybill number copies it to the clipboard. The
 * callback is optional; without it, delete and "see more" taps do nothing.
 */
package cn.jaldavo.sxz.core.ui.adapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.AppBaseWrapper;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.SectionHeader;
import cn.jaldavo.sxz.core.bean.SectionItem;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.section.QMUIDefaultStickySectionAdapter;
import com.qmuiteam.qmui.widget.section.QMUISection;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter;

public class DraftAllSectionAdapter extends QMUIDefaultStickySectionAdapter<SectionHeader, SectionItem> {

    /**
     * Set through setDraftsAllCallBack; may stay null.
     */
    private DraftsAllCallBack draftsAllCallBack;

    /**
     * Delete receives the section position, the index within the section, and the opCode and uuid
     * of the record, all captured when the row was bound.
     */
    public interface DraftsAllCallBack {
        void setOnDeleteOnListener(int position, int itemPosition, String opCode, String uuid);

        void setOnSeeMoreClickListener(String opCode);
    }

    public void setDraftsAllCallBack(DraftsAllCallBack callBack) {
        draftsAllCallBack = callBack;
    }


    @Override
    protected void onBindSectionHeader(QMUIStickySectionAdapter.ViewHolder holder, final int position,
                                       final QMUISection<SectionHeader, SectionItem> section) {
        View itemView = holder.itemView;
        // A section with no items still gets a header view, but that view is hidden with GONE.
        itemView.setVisibility((section.getItemCount() == 0) ? View.GONE : View.VISIBLE);
        TextView title = itemView.findViewById(R.id.tv_group_title);

        // The description is looked up by the header's opCode on every bind through the scan data
        // engine for that opCode.
        title.setText(UploadFactory.getScanDataEngine(AppBaseWrapper.getApplication(), section.getHeader().getOpCode()).getOpDescription());

        ((LinearLayout) itemView.findViewById(R.id.llMore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (draftsAllCallBack != null) {
                    draftsAllCallBack.setOnSeeMoreClickListener(section.getHeader().getOpCode());
                }
            }
        });

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindSectionItem(QMUIStickySectionAdapter.ViewHolder holder, final int position,
                                     final QMUISection<SectionHeader, SectionItem> section,  //获取每一组的数据是全部在这里
                                     final int itemIndex) {
        View itemView = holder.itemView;
        TextView tvWaybillNo = itemView.findViewById(R.id.tv_waybillNo);
        TextView tvTime = itemView.findViewById(R.id.tv_time);
        TextView tvStatusName = itemView.findViewById(R.id.tv_status_name);
        TextView tvIsRefId = itemView.findViewById(R.id.tvIsRefId);
        RelativeLayout rlErrorReason = itemView.findViewById(R.id.rlErrorReason);
        TextView tvErrorReason = itemView.findViewById(R.id.tvErrorReason);
        TextView tvUploadStatus = itemView.findViewById(R.id.tv_upload_status);

        final SectionItem sectionItem = section.getItemAt(itemIndex);
        // Hidden first so a recycled view is not left showing an earlier item when the section
        // returns null for this index.
        itemView.setVisibility(View.GONE);
        if (sectionItem == null) {
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        tvWaybillNo.setText("运单号：" + sectionItem.getWaybillNo());
        tvTime.setText(sectionItem.getOpTime());
        tvStatusName.setText("扫描员：" + sectionItem.getUserName());
        // The marker shows only when opCode is "710" and refId is "1"; TextUtils.equals also
        // handles null values without throwing.
        if (TextUtils.equals(sectionItem.getOpCode(), "710") && TextUtils.equals(sectionItem.getRefId(), "1")) {
            tvIsRefId.setVisibility(View.VISIBLE);
        } else {
            tvIsRefId.setVisibility(View.GONE);
        }
        String sendStatus = sectionItem.getSendStatus();
        // A sendStatus of "2" shows "failed" with the error reason, "1" shows "succeeded", and any
        // other value, null included, shows "not uploaded" with the reason row hidden.
        if ("2".equals(sendStatus)) {
            rlErrorReason.setVisibility(View.VISIBLE);
            tvErrorReason.setText(sectionItem.getErrorDescription());
            tvUploadStatus.setText("上传失败");
        } else if ("1".equals(sendStatus)) {
            rlErrorReason.setVisibility(View.GONE);
            tvUploadStatus.setText("上传成功");
        } else {
            rlErrorReason.setVisibility(View.GONE);
            tvUploadStatus.setText("未上传");
        }

        View ivDelete = itemView.findViewById(R.id.ivDelete);
        // Enlarges the delete icon's touch area by 15 so the small icon is easier to hit.
        QMUIViewHelper.expendTouchArea(ivDelete, 15);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (draftsAllCallBack != null) {
                    draftsAllCallBack.setOnDeleteOnListener(position, itemIndex, sectionItem.getOpCode(), sectionItem.getUuid());
                }
            }
        });

        itemView.findViewById(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen by route path, passing opCode and uuid as string extras.
                ARouter.getInstance().build("/business/scan/data/wayBillNoDetails")
                        .withString("opCode", sectionItem.getOpCode())
                        .withString("uuid", sectionItem.getUuid())
                        .navigation();
            }
        });

        itemView.findViewById(R.id.tv_waybillNo).setOnLongClickListener(new View.OnLongClickListener() {

            @RequiresApi(api = 23)
            @Override
            public boolean onLongClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) AppBaseWrapper.getApplication().getSystemService("clipboard");
                cm.setText(sectionItem.getWaybillNo());
                MyToastUtils.showSuccessToast("单号复制成功");
                // Returning false leaves the long press unconsumed, after the copy and the toast
                // have already happened.
                return false;
            }
        });

    }

    @NonNull
    @Override
    protected QMUIStickySectionAdapter.ViewHolder onCreateSectionHeaderViewHolder(@NonNull ViewGroup parent) {
        // Inflated with no parent, so layout params from the layout's root are not applied at
        // inflation.
        return new QMUIStickySectionAdapter.ViewHolder(View.inflate(parent.getContext(), R.layout.item_draft_header_layout, null));
    }

    @NonNull
    @Override
    protected QMUIStickySectionAdapter.ViewHolder onCreateSectionItemViewHolder(@NonNull ViewGroup parent) {
        return new QMUIStickySectionAdapter.ViewHolder(View.inflate(parent.getContext(), R.layout.item_draft_layout, null));
    }
}
