/*
 * Shows a list of delivery groups, each with a nested list of its Delivery items drawn by
 * DeliveryInnerQuickAdapter. A header with a count, a group name and a checkbox appears only for
 * status "710" on a grouped, non-empty entry. Tapping the check area flips the group and all its
 * deliveries, and a check change inside the nested list recomputes the group flag. Both paths then
 * tell the outer OnCheckedListener.
 */
package cn.jaldavo.sxz.core.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.DeliveryGroupWrapEntity;
import cn.jaldavo.sxz.db.Delivery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewDeliveryOutQuickAdapter extends BaseQuickAdapter<DeliveryGroupWrapEntity, BaseViewHolder> {

    private OnCheckedListener onCheckedListener;
    private String status;

    public NewDeliveryOutQuickAdapter(int layoutResId, String status) {
        super(layoutResId);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryGroupWrapEntity item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // Every other case hides the header, including an empty group or a different status.
        if ("710".equals(status) && item.isGroup() && item.getDelivery().size() > 0) {

            helper.getView(R.id.top).setVisibility(View.VISIBLE);
            // A group with 3 deliveries shows "共3单".
            helper.setText(R.id.tv_count, "共" + item.getDelivery().size() + "单");
            helper.setText(R.id.tv_adress, TextUtils.isEmpty(item.getGroupName()) ? "暂无订单信息" : item.getGroupName());
            helper.setChecked(R.id.check, item.isGroupChecked());
        } else {
            helper.getView(R.id.top).setVisibility(View.GONE);
        }

        // The status and group flag are passed down so the nested rows can follow the same rules.
        DeliveryInnerQuickAdapter adapter = new DeliveryInnerQuickAdapter(R.layout.item_delivery, item.getDelivery(), item.isGroup(), status);
        recyclerView.setAdapter(adapter);

        helper.setOnClickListener(R.id.ll_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state comes from the group flag, not from the items. A group marked
                // unchecked with 2 of its 3 items checked becomes fully checked.
                boolean flag = item.isGroupChecked();
                item.setGroupChecked(!flag);
                for (int i = 0; i < item.getDelivery().size(); i++) {
                    item.getDelivery().get(i).setChecked(!flag);
                }
                if (onCheckedListener != null) {
                    onCheckedListener.onChecked();
                }
                // A full refresh rebinds the nested adapters so every row shows its new check
                // state.
                notifyDataSetChanged();
            }
        });

        adapter.setOnCheckedListener(new OnCheckedListener() {
            @Override
            public void onChecked() {
                // The group stays checked only while every delivery in it is checked.
                item.setGroupChecked(isAllChecked(item));
                helper.setChecked(R.id.check, item.isGroupChecked());
                if (onCheckedListener != null) {
                    onCheckedListener.onChecked();
                }
            }
        });
        // The checkbox does not take taps itself; its state is set only by the code above.
        helper.getView(R.id.check).setEnabled(false);
    }


    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    /**
     * Returns true for an empty group, because no item is unchecked.
     */
    private boolean isAllChecked(DeliveryGroupWrapEntity entity) {
        for (Delivery delivery : entity.getDelivery()) {
            if (!delivery.isChecked()) {
                return false;
            }
        }
        return true;
    }

}
