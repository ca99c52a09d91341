/*
 * Renders a problem-status row: the contact area is hidden, the bottom bar and checkbox are shown,
 * and the fourth text line shows the delivery's type name or is hidden when that name is empty.
 */
package cn.jaldavo.sxz.core.ui.delivery;

import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.db.Delivery;

import com.chad.library.adapter.base.BaseViewHolder;

public class Issue extends DeliveryType {
    @Override
    public void process(BaseViewHolder viewHolder, Delivery deliverySxz) {
        setStatusExWaitSend(viewHolder);
        setStatusExRecived(viewHolder);
        // Visibility is set in both branches because the holder may still carry another row's
        // state.
        if (!TextUtils.isEmpty(deliverySxz.getTypeName())) {
            viewHolder.getView(R.id.tv_four).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_four, "" + CommonUtils.checkIsEmpty(deliverySxz.getTypeName()));
        } else {
            viewHolder.getView(R.id.tv_four).setVisibility(View.GONE);
        }
    }
}
