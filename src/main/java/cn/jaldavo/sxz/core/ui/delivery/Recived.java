/*
 * Renders a received row: contact, bottom bar and checkbox are hidden, leaving the row without
 * selection, and the fourth text line shows the recorded signer when there is one.
 */
package cn.jaldavo.sxz.core.ui.delivery;

import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.db.Delivery;

import com.chad.library.adapter.base.BaseViewHolder;

public class Recived extends DeliveryType {
    @Override
    public void process(BaseViewHolder viewHolder, Delivery deliverySxz) {
        setStatusExWaitSend(viewHolder);
        // setStatusExIssue does nothing; the explicit GONE calls below are what hide the bar and
        // checkbox.
        setStatusExIssue(viewHolder);
        viewHolder.getView(R.id.ll_bottom).setVisibility(View.GONE);
        viewHolder.getView(R.id.checkbox).setVisibility(View.GONE);
        // Both branches set visibility so a reused holder does not keep another row's line.
        if (!TextUtils.isEmpty(deliverySxz.getRecieverSignoff())) {
            viewHolder.getView(R.id.tv_four).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_four, "" + CommonUtils.checkIsEmpty(deliverySxz.getRecieverSignoff()));
        } else {
            viewHolder.getView(R.id.tv_four).setVisibility(View.GONE);
        }
    }
}
