/*
 * Binds each delivery group to a row holding a nested list of its deliveries, and keeps the
 * group's checked flag in step with the flags of those deliveries. Tapping the group's check area
 * flips the stored group flag, copies the new value to every delivery and rebinds all rows. A
 * check change reported by the inner adapter recomputes the group flag from the children. Both
 * paths then notify the optional outer listener.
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

/**
 * 封装项目中DeliveryOutAdapter的RecyclerView
 */
public class DeliveryOutQuickAdapter extends BaseQuickAdapter<DeliveryGroupWrapEntity, BaseViewHolder> {
    /**
     * Outer listener told after any check change, whether it came from a group tap or a single
     * delivery; it may be null, so both call sites test it first.
     */
    private OnCheckedListener onCheckedListener;

    /**
     * 710 时按组显示头部
     */
    private String status;

    public DeliveryOutQuickAdapter(int layoutResId, String status) {
        super(layoutResId);
        this.status = status;
    }

    /**
     * Returns true only when every delivery is checked; for an empty delivery list the loop never
     * runs, so the result is true.
     */
    private boolean isAllChecked(DeliveryGroupWrapEntity item) {
        for (Delivery delivery : item.getDelivery()) {
            if (!delivery.isChecked()) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DeliveryGroupWrapEntity item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The header shows only when all three hold: status equals "710", the item is a group, and
        // it has at least one delivery. Otherwise it is hidden with GONE, so it takes no space.
        if ("710".equals(status) && item.isGroup() && item.getDelivery().size() > 0) {
            helper.getView(R.id.top).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_count, "共" + item.getDelivery().size() + "单");
            helper.setText(R.id.tv_adress, TextUtils.isEmpty(item.getGroupName()) ? "暂无订单信息" : item.getGroupName());
            helper.setChecked(R.id.check, item.isGroupChecked());
        } else {
            helper.getView(R.id.top).setVisibility(View.GONE);
        }

        // A fresh inner adapter is built on every bind, so the child rows always reflect the
        // current checked flags of item's deliveries.
        DeliveryInnerQuickAdapter innerQuickAdapter = new DeliveryInnerQuickAdapter(R.layout.item_delivery,
                item.getDelivery(), item.isGroup(), status);
        recyclerView.setAdapter(innerQuickAdapter);

        helper.setOnClickListener(R.id.ll_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip is based on the stored group flag, not on the children; e.g. with two
                // of three deliveries checked and the group flag false, one tap checks all three.
                boolean groupChecked = item.isGroupChecked();
                item.setGroupChecked(!groupChecked);
                for (int i = 0; i < item.getDelivery().size(); i++) {
                    ((Delivery) item.getDelivery().get(i)).setChecked(!groupChecked);
                }

                if (onCheckedListener != null) {
                    onCheckedListener.onChecked();
                }

                // Rebinding every row rebuilds the inner adapters, so the children show the flags
                // just written.
                notifyDataSetChanged();
            }
        });

        innerQuickAdapter.setOnCheckedListener(new OnCheckedListener() {
            @Override
            public void onChecked() {
                // This updates the stored group flag and the header checkbox from the children,
                // so the next group click inverts the state the header shows.
                item.setGroupChecked(isAllChecked(item));
                helper.setChecked(R.id.check, item.isGroupChecked());

                if (onCheckedListener != null) {
                    onCheckedListener.onChecked();
                }
            }
        });
        // Disabled so a tap on the checkbox itself cannot toggle it; its state changes only
        // through the ll_check click and the inner listener.
        helper.getView(R.id.check).setEnabled(false);
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }
}
