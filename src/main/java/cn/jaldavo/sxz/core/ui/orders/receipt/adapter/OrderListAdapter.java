/*
 * Binds orders to rows with a radio icon and keeps each row's checked state in its order bean, so
 * getCheckedList reads it straight from the list. Selection is limited to one sender.
 * oldSelectName holds the sender of the checked orders, and a click on an order from a different
 * sender is refused with a warning. reset clears that sender once nothing is checked. After every
 * accepted toggle the whole list is redrawn and the listener receives the row's layout position.
 * Tapping elsewhere on a row opens the order detail route.
 */
package cn.jaldavo.sxz.core.ui.orders.receipt.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.RespOrderListBean;
import cn.jaldavo.sxz.core.utils.CommonUtils;

import com.milavan.wireless.sdk.router.Router;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list reference is stored as is, so toggles made here are visible in the
     * caller's list.
     */
    private final List<RespOrderListBean> mList;
    private OnClickCheckedListener onClickCheckedListener;
    /**
     * currentSelectName is rewritten on each radio click. oldSelectName is the sender fixed by the
     * current selection, and is empty when none is fixed.
     */
    private String currentSelectName = "", oldSelectName = "";

    public interface OnClickCheckedListener {
        void onCheckedChange(int position);
    }

    public OrderListAdapter(Context context, List<RespOrderListBean> list, OnClickCheckedListener onClickCheckedListener) {
        this.context = context;
        this.mList = list;
        this.onClickCheckedListener = onClickCheckedListener;
    }

    /**
     * Returns a new list in adapter order on each call, empty when nothing is checked.
     */
    public ArrayList<RespOrderListBean> getCheckedList() {
        // collect checked items
        ArrayList<RespOrderListBean> checkedList = new ArrayList<>();
        for (RespOrderListBean listBean : mList) {
            if (listBean.isChecked()) {
                checkedList.add(listBean);
            }
        }
        return checkedList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final RespOrderListBean item = mList.get(position);
        // hide or display header title
        if (position == 0) {
            viewHolder.tvHeaderTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvHeaderTitle.setVisibility(View.GONE);
        }
        // hide or display last item vertical line
        if (position < mList.size() - 1) {
            // Example: with three orders, rows 0 and 1 show the line and only row 2 hides it.
            viewHolder.itemLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemLine.setVisibility(View.GONE);
        }
        viewHolder.tvOrderId.setText(item.getOrderId());
        viewHolder.tvSenderName.setText("寄件人：" + item.getSenderName());
        viewHolder.tvSenderMobile.setText(item.getSenderMobile());
        // cal FinalValue
        double tranFee = 0;
        // An empty fee or reward counts as zero, and a non-numeric one makes parseDouble throw
        // NumberFormatException. Example: tranFee "12.5" and rewardPrice "" give 12.5.
        if (!TextUtils.isEmpty(item.getTranFee()))
            tranFee = Double.parseDouble(item.getTranFee());
        double rewardPrice = 0;
        if (!TextUtils.isEmpty(item.getRewardPrice()))
            rewardPrice = Double.parseDouble(item.getRewardPrice());
        double FinalValue = tranFee + rewardPrice;
        viewHolder.tvPayPrice.setText(String.format("金额：%s元", CommonUtils.getFormatterNum(FinalValue)));
        // set checkbox status
        if (item.isChecked()) {
            viewHolder.ivChecked.setImageResource(R.mipmap.list_radio_sel);
        } else {
            viewHolder.ivChecked.setImageResource(R.mipmap.list_radio_nor);
        }
        viewHolder.ivChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectName = item.getSenderName();
                // The guard applies only when both names are non-empty, so orders without a sender
                // name can be mixed with any sender. Example: with "A" fixed, clicking a "B" order
                // warns and changes nothing, while an order with no name toggles freely.
                if (!TextUtils.isEmpty(currentSelectName) && !TextUtils.isEmpty(oldSelectName)) {
                    if (!TextUtils.equals(currentSelectName, oldSelectName)) {
                        MyToastUtils.showWarnToast("请选择同一个寄件人订单");
                        return;
                    }
                }
                if (item.isChecked()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(true);
                    // Checking an item with a sender name fixes the sender. Unchecking leaves it
                    // until reset() finds nothing checked.
                    if (!TextUtils.isEmpty(currentSelectName)) oldSelectName = currentSelectName;
                }
                // notifyDataSetChanged rebinds every row so each radio icon reflects its bean.
                // reset then clears the fixed sender if this click unchecked the last order.
                notifyDataSetChanged();
                reset();

                if (onClickCheckedListener != null) {
                    // The layout position is read at click time rather than taken from the
                    // position captured when the row was bound.
                    final int layoutPosition = viewHolder.getLayoutPosition();
                    onClickCheckedListener.onCheckedChange(layoutPosition);
                }
            }
        });

        // item click event listener
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String orderId = item.getOrderId();
                if (TextUtils.isEmpty(orderId))
                    return;

                // Opens the detail route with the order id under the key orderId. Rows without an
                // id do nothing.
                Router.getInstance().build("/sto/collect/detail").paramString("orderId", orderId).route();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_unpaid_list, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivChecked;
        TextView tvOrderId;
        TextView tvSenderName;
        TextView tvSenderMobile;
        TextView tvPayPrice;
        TextView tvHeaderTitle;
        View itemLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ivChecked = (ImageView) itemView.findViewById(R.id.ivChecked);
            tvOrderId = (TextView) itemView.findViewById(R.id.tvOrderId);
            tvSenderName = (TextView) itemView.findViewById(R.id.tvSenderName);
            tvSenderMobile = (TextView) itemView.findViewById(R.id.tvSenderMobile);
            tvPayPrice = (TextView) itemView.findViewById(R.id.tvPayPrice);
            tvHeaderTitle = (TextView) itemView.findViewById(R.id.tvHeaderTitle);
            itemLine = itemView.findViewById(R.id.itemLine);
        }
    }

    /**
     * Counts checked beans over the whole list; a single checked order is enough to keep
     * oldSelectName.
     */
    public void reset() {
        // clear the selected sender once nothing is checked
        int checkedNum = 0;
        for (RespOrderListBean listBean : mList) {
            if (listBean.isChecked()) checkedNum++;
        }
        if (checkedNum == 0) oldSelectName = "";
    }
}
