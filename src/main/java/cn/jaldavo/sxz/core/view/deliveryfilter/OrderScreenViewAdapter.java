/*
 * Multi-type list adapter for filter options. A bean with a non-empty title becomes a header row
 * (type 1); any other bean becomes an option row (type 2). Options are grouped by their parent
 * value. Tapping one unchecks every bean with the same parent, checks the tapped one, redraws the
 * list and passes the row's displayed text to the OnItemClickListener. Checked state is stored on
 * the beans themselves, so it lasts as long as the same list is kept.
 */
package cn.jaldavo.sxz.core.view.deliveryfilter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderScreenBean;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderScreenViewAdapter extends BaseMultiItemQuickAdapter<OrderScreenBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public OrderScreenViewAdapter(List<OrderScreenBean> data) {
        super(data);
        // item type 1: title, 2: content
        addItemType(1, R.layout.item_order_screening_title);
        addItemType(2, R.layout.item_order_screening_content);
    }

    /**
     * Keeps a single choice per group. TextUtils.equals treats two null parents as equal, so all
     * beans without a parent count as one group.
     */
    private void clearChecked(OrderScreenBean bean) {
        List<OrderScreenBean> data = getData();
        for (OrderScreenBean b : data) {
            if (TextUtils.equals(bean.getParent(), b.getParent())) {
                b.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderScreenBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                // The divider above a header is hidden only for the very first row.
                helper.getView(R.id.line).setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
                helper.setText(R.id.tv, item.getTitle());
                break;
            case 2:
                helper.setText(R.id.tv, item.getContent());
                // An option row with empty content still takes its slot in the list, but its
                // framed chip is hidden.
                helper.getView(R.id.qm_fl).setVisibility(!TextUtils.isEmpty(item.getContent()) ? View.VISIBLE : View.GONE);
                helper.setBackgroundRes(R.id.qm_fl, item.isChecked() ? R.mipmap.message_triangle_o : R.color.color_EDEDEE);
                helper.setTextColor(R.id.tv, CommonUtils.getColor(item.isChecked() ? R.color.color_fe7621 : R.color.color_666666));
                helper.setOnClickListener(R.id.tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearChecked(item);
                        item.setChecked(true);
                        notifyDataSetChanged();
                        if (mOnItemClickListener != null) {
                            // Reports the text shown in the view, which is the item's content set
                            // during this bind.
                            mOnItemClickListener.onItemClick(CommonUtils.getTextString((TextView) helper.getView(R.id.tv)));
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        OrderScreenBean bean = getData().get(position);
        // The type depends on the title alone: a bean with both a title and content becomes a
        // header, and its content is not shown.
        return TextUtils.isEmpty(bean.getTitle()) ? 2 : 1;
    }

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    public OrderScreenViewAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }
    public interface OnItemClickListener {
        void onItemClick(String content);
    }
}
