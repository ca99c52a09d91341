/*
 * Adapter for the activity's list of saved code strings. It shows each string in tv_item_code and
 * attaches a delete listener and a row tap listener to every row.
 */
package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.sxz.core.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

class CreateOrderActivity$10 extends BaseQuickAdapter<String, BaseViewHolder> {
    final CreateOrderActivity activity;

    CreateOrderActivity$10(CreateOrderActivity activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        // The layout position is captured at bind time and handed to the delete listener, which
        // removes the entry at that index.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_item_code, s);
        helper.getView(R.id.iv_delete).setOnClickListener(new CreateOrderActivity$10$1(this, position));
        helper.itemView.setOnClickListener(new CreateOrderActivity$10$2(this, s));
    }
}
