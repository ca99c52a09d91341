/*
 * Binds one list row for a delivery waiting to be dispatched by setting view visibility,
 * backgrounds and texts through the row's view holder. The contact block is hidden when the
 * delivery has no send guide type. Otherwise its look depends on whether that type is "contact"
 * and, if so, on the success flag.
 */
package cn.jaldavo.sxz.core.ui.delivery;

import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.db.Delivery;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 待派件
 */
public class WaitSend extends DeliveryType {
    @Override
    public void process(BaseViewHolder helper, Delivery delivery) {

        // Inherited status setup runs before this class changes any views.
        setStatusExRecived(helper);
        setStatusExIssue(helper);
        //隐藏状态标签
        helper.getView(R.id.tv_four).setVisibility(View.GONE);
        // A null or empty guide type hides the whole contact block and skips everything after it.
        if(TextUtils.isEmpty(delivery.getSendGuideType())) {
            helper.getView(R.id.ll_contact).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.ll_contact).setVisibility(View.VISIBLE);
            // 如果为电话联系，根据成功失败标识，显示不同的背景和文本，
            // 如果为非电话联系，均显示非电话联系的文本，并且背景为 待联系的背景
            if (TextUtils.equals(delivery.getSendGuideType(), "contact")) {

                // With no success flag yet, only the label shows, with the same background as a
                // failed call.
                if (TextUtils.isEmpty(delivery.getSuccessFlag())) {
                    helper.getView(R.id.tv_contact_content).setVisibility(View.GONE);
                    helper.getView(R.id.tv_call_records).setVisibility(View.GONE);
                    helper.setBackgroundRes(R.id.tv_contact, R.color.color_FFBE00);
                } else {
                    helper.getView(R.id.tv_contact_content).setVisibility(View.VISIBLE);
                    // Any flag other than "true" or "false" only makes the content view visible
                    // and changes nothing else.
                    if (TextUtils.equals(delivery.getSuccessFlag(), "true")) {
                        helper.getView(R.id.tv_call_records).setVisibility(View.VISIBLE);
                        helper.setBackgroundRes(R.id.tv_contact, R.color.color_4DD865);
                        helper.setText(R.id.tv_contact_content, CommonUtils.checkIsEmpty(delivery.getSlotPosition()));
                    } else if (TextUtils.equals(delivery.getSuccessFlag(), "false")) {
                        //去电失败
                        helper.setBackgroundRes(R.id.tv_contact, R.color.color_FFBE00);
                        helper.getView(R.id.tv_call_records).setVisibility(View.GONE);
                        helper.setText(R.id.tv_contact_content, "未接通");
                    }
                }
            } else {
                // Types other than "contact" hide both detail views.
                helper.getView(R.id.tv_call_records).setVisibility(View.GONE);
                helper.getView(R.id.tv_contact_content).setVisibility(View.GONE);
                helper.setBackgroundRes(R.id.tv_contact, R.color.color_FFBE00);
            }

            // Every non-empty guide type reaches this line, so the label text is set on each path.
            helper.setText(R.id.tv_contact, getSendGuideName(CommonUtils.checkIsEmpty(delivery.getSendGuideType())));
        }
    }
}
