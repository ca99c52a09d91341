/*
 * Shows a list of orders in a RecyclerView, with status, source and payment badges, and a
 * selection mode used either for batch printing or for batch real-name verification, capped at 20
 * orders. The fields count, lastOrderRes, type and showCheckBox are shared by the click handler,
 * the bulk select methods and the select-all checks, so each path updates them before it calls
 * notifyDataSetChanged and reports to OnCheckedListener. In print mode, isSameType keeps a
 * selection to one group of orders by comparing each one with the last order selected. A long
 * press opens an action sheet for the order, and the confirm button prints a single waybill and
 * then posts a refresh event.
 */
package cn.jaldavo.sxz.core.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.LifecycleActivity;
import cn.jaldavo.android.base.dialog.CommonAlertDialogUtils;
import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.date.utils.TimeUtil;
import cn.jaldavo.sxz.core.R;
import cn.jaldavo.sxz.core.bean.OrderRes;
import cn.jaldavo.sxz.core.bean.OrderSucessBean;
import cn.jaldavo.sxz.core.constant.EventConstant;
import cn.jaldavo.sxz.core.ui.orders.OrderHelper;
import cn.jaldavo.sxz.core.ui.orders.OrdersActivity;
import cn.jaldavo.sxz.core.ui.print.PrintUtils;
import cn.jaldavo.sxz.core.ui.print.WaybillType;
import cn.jaldavo.sxz.core.utils.CommonUtils;
import cn.jaldavo.sxz.core.utils.LoadingTransformer;
import cn.jaldavo.sxz.core.view.BottomSheetDialogHelper;
import cn.jaldavo.sxz.core.view.taketimeview.TakeTimeView;

import com.milavan.wireless.sdk.router.Router;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    /**
     * Used for inflating views, showing dialogs and toasts, and routing; the confirm button casts
     * it to LifecycleActivity, so it must be one when that button is tapped.
     */
    private Context context;
    /**
     * Live backing list: addData and setNewData change it in place, and getData hands out this
     * same list.
     */
    private List<OrderRes> data;
    /**
     * When true, items show a checkbox and a tap toggles selection instead of opening the detail
     * page; setting it does not refresh the list, so callers must refresh.
     */
    private boolean showCheckBox = false;//可以选中
    /**
     * Kept up to date step by step by the click handler and the bulk methods, never recounted from
     * the checked flags, so every path that changes a flag must also adjust this.
     */
    public int count = 0;//选中的数量
    /**
     * Only checkCount reads this; the other caps use the literal 20.
     */
    public static final int MAX_PRINT_COUNT = 20;
    /**
     * Last order selected in print mode, which isSameType compares against; null means any order
     * may start a new selection.
     */
    public OrderRes lastOrderRes;
    /**
     * Starts at -1, which is neither PRINT nor REALNAME, so until setType is called a tap in
     * selection mode toggles nothing and only refreshes.
     */
    private int type = -1;
    /**
     * Passed as a boolean extra set to true when routing to order creation from the action sheet.
     */
    public static final String NOTJUMP = "notJump";
    public static final int PRINT = 1;
    public static final int REALNAME = 0;

    public OrderAdapter(Context context) {
        data = new ArrayList<>();
        this.context = context;
    }

    /**
     * Holds the views of one item_orders row, looked up once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatCheckBox checkbox;
        FrameLayout flCheck;
        ImageView ivSource;//来源平台
        TextView tvOrderId;
        TextView tvTime;//发布时间
        ImageView ivShengxian;//生鲜类型
        ImageView tvShi;//实名
        ImageView tvReward;//赏
        ImageView tvDao;//到付
        ImageView tvMonth;//月结
        ImageView tvDai;//代收
        ImageView ivGuo;//国际件
        ImageView ivEbay;//ebay
        TakeTimeView tvFetchTime;//预计取件时间
        TextView tvNamePhone;//姓名和电话
        ImageView ivCall;
        LinearLayout llCall;
        TextView tvAddress;//寄件详情地址
        TextView tvBillCode;//母单号
        QMUIRoundButton tvConfirm;//确认打印
        LinearLayout llBottom;//底部的一排按钮

        ViewHolder(View itemView) {
            super(itemView);
            ivEbay = itemView.findViewById(R.id.iv_ebay);
            ivSource = itemView.findViewById(R.id.iv_source);
            ivShengxian = itemView.findViewById(R.id.iv_shengxian);
            checkbox = itemView.findViewById(R.id.checkbox);
            flCheck = itemView.findViewById(R.id.fl_check);
            tvOrderId = itemView.findViewById(R.id.tv_orderId);
            tvShi = itemView.findViewById(R.id.tv_shi);
            tvReward = itemView.findViewById(R.id.tv_reward);
            tvDao = itemView.findViewById(R.id.tv_dao);
            tvMonth = itemView.findViewById(R.id.tv_month);
            tvDai = itemView.findViewById(R.id.tv_dai);
            ivGuo = itemView.findViewById(R.id.iv_guo);
            tvFetchTime = itemView.findViewById(R.id.tv_fetch_time);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNamePhone = itemView.findViewById(R.id.tv_name_phone);
            ivCall = itemView.findViewById(R.id.iv_call);
            llCall = itemView.findViewById(R.id.ll_call);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvBillCode = itemView.findViewById(R.id.tv_billCode);
            tvConfirm = itemView.findViewById(R.id.tv_confirm);
            llBottom = itemView.findViewById(R.id.ll_bottom);
        }
    }

    /**
     * Appends to the current list and redraws the whole list.
     */
    public void addData(@NonNull List<OrderRes> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Uses one layout for every row; viewType is ignored.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_orders, parent, false));
    }

    /**
     * Action labels in a fixed order: showDialog picks them by index and the click handler matches
     * them by text, so reordering changes which actions appear.
     */
    private String[] tilte = {"转单打回", "再来一单", "取消订单"};

    /**
     * Builds the action list from status, source and product type. For example, an unfinished
     * order from the source compared here that is not international gets all three actions, while
     * an unfinished international order from another source gets only the first. Finished or
     * cancelled non-international orders get only the second. Any other status leaves the list
     * null and no sheet opens.
     */
    private void showDialog(OrderRes orderRes) {
        List<String> strings = null;
        if ("已完成".equals(CommonUtils.checkIsEmpty(orderRes.getStatus()))) {
            if (!TextUtils.equals("国际件", orderRes.getProductType())) {
                strings = Arrays.asList(tilte[1]);
            }
        } else if ("已取消".equals(CommonUtils.checkIsEmpty(orderRes.getStatus()))) {
            if (!TextUtils.equals("国际件", orderRes.getProductType())) {
                strings = Arrays.asList(tilte[1]);
            }
        } else if ("未完成".equals(CommonUtils.checkIsEmpty(orderRes.getStatus()))) {
            if ("申行者".equals(CommonUtils.checkIsEmpty(orderRes.getOrderSource()))) {

                if (!TextUtils.equals("国际件", orderRes.getProductType())) {
                    strings = Arrays.asList(tilte);
                } else {
                    strings = Arrays.asList(tilte[0], tilte[2]);
                }

            } else {
                if (!TextUtils.equals("国际件", orderRes.getProductType())) {
                    strings = Arrays.asList(tilte[0], tilte[1]);
                } else {
                    strings = Arrays.asList(tilte[0]);
                }
            }
        }
        if (strings == null) {
            return;
        }
        if (strings.isEmpty()) {
            return;
        }
        // Matches the tapped label by text rather than by position, because the same position
        // holds different actions in the different subsets.
        new BottomSheetDialogHelper(strings, context).setOnItemClickListener(new BottomSheetDialogHelper.OnItemClickListener() {
            @Override
            public void onItemClick(String TiltleName, int position) {
                if (TextUtils.equals(tilte[0], TiltleName)) {
                    Router.getInstance().build("/sto/collect/transfer_issue").paramParcelable("data", orderRes).route();

                } else if (TextUtils.equals(tilte[1], TiltleName)) {
                    Router.getInstance().build("/sto/order/create").paramBoolean(NOTJUMP, true).paramParcelable("orderRes", orderRes).route();
                } else if (TextUtils.equals(tilte[2], TiltleName)) {
                    // Cancelling needs a confirmation; cancelOrder runs only from the confirm
                    // button, and the dialog is dismissed after the call.
                    CommonAlertDialogUtils.showCommonAlertDialog(context, "提示", "是否确定删除该订单", "取消", null, "确定", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            cancelOrder(orderRes.getOrderId());
                            dialog.dismiss();
                        }
                    });
                }

            }
        });
    }

    /**
     * The cancellation itself is done by OrderHelper.cancelOrder with the context and the order
     * id.
     */
    public void cancelOrder(String orderId) {
        WeakHashMap<String, String> requestParams = new WeakHashMap<>();
        requestParams.put("orderId", orderId);
        requestParams.put("cancelReason", "不想寄了");
        OrderHelper.cancelOrder(context, orderId);
    }

    public List<OrderRes> getData() {
        return data;
    }

    /**
     * Selects or clears every order whose isAuth is "0", leaving other orders' flags as they are.
     * For example, with 25 such orders and isChecked true, the first 20 are checked, the other 5
     * are forced unchecked, overLimit is set, a toast appears, and the listener gets 20 together
     * with the select-all result.
     */
    public void checkAllUnRealName(boolean isChecked) {
        // Reset first, so the cap counts only the orders checked in this pass.
        count = 0;
        boolean overLimit = false;
        for (OrderRes element : data) {
            if (element != null) {
                if (TextUtils.equals("0", element.getIsAuth())) {
                    if (isChecked) {
                        if (count >= 20) {
                            overLimit = true;
                            element.setChecked(false);
                            continue;
                        }
                        count++;
                    }
                    element.setChecked(isChecked);
                }
            }
        }
        notifyDataSetChanged();
        if (overLimit) {
            MyToastUtils.showWarnToast("单次最多实名20单");
            if (onCheckedListener != null) {
                onCheckedListener.onCheck(count);
                onCheckedListener.isSelectAll(checkRealNameCount());
            }
            return;
        }
        if (onCheckedListener != null) {
            // On clearing, count was never raised in the loop; the listener gets 0, and
            // isSelectAll is not called on this path.
            if (!isChecked) {
                count = 0;
            }
            onCheckedListener.onCheck(count);
        }
    }

    /**
     * 校验所有的单据是否是可选中的未实名订单
     */
    private boolean checkRealNameCount() {
        int totalCount = 0;
        int vaildCount = 0;
        for (OrderRes element : data) {
            if (element != null) {
                if (TextUtils.equals("0", element.getIsAuth())) {
                    totalCount++;
                }
                if (element.isChecked()) {
                    vaildCount++;
                }
            }

        }
        return vaildCount >= 20 || vaildCount == totalCount;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderRes orderRes = data.get(position);
        holder.checkbox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        holder.checkbox.setChecked(orderRes.isChecked());
        // The reward value is parsed as a double, and the badge shows only when it is above zero.
        if (Double.parseDouble(CommonUtils.checkIsEmptyReplaceZero(orderRes.getRewardPrice())) > 0) {
            holder.tvReward.setVisibility(View.VISIBLE);
        } else {
            holder.tvReward.setVisibility(View.GONE);
        }

        holder.tvOrderId.setText("订单号：" + CommonUtils.checkIsEmpty(orderRes.getOrderId()));
        // The publish time text is set only when a date exists.
        if (!TextUtils.isEmpty(orderRes.getOrderDate())) {
            holder.tvTime.setText(TimeUtil.getStringByFormat(orderRes.getOrderDate(), "MM-dd HH:mm"));
        }

        //处理预计取件时间
        if (!TextUtils.isEmpty(orderRes.getOrderSource())
                && !TextUtils.isEmpty(orderRes.getFetchEndDate())
                && !TextUtils.isEmpty(orderRes.getSystemTime())) {
            holder.tvFetchTime.setType(orderRes.getOrderSource(), orderRes.getFetchEndDate(), orderRes.getSystemTime());
        }

        // Unfinished orders show the pickup time instead of the publish time. The bottom button
        // row shows only when a bill code exists and the source is not the one compared here;
        // every other status hides the row.
        if (TextUtils.equals("未完成", orderRes.getStatus())) {
            holder.tvFetchTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderRes.getBillCode())) {
                if (!TextUtils.equals(orderRes.getOrderSource(), "EBAY")) {
                    holder.llBottom.setVisibility(View.VISIBLE);
                } else {
                    holder.llBottom.setVisibility(View.GONE);
                }
                holder.tvBillCode.setText(CommonUtils.checkIsEmpty(orderRes.getBillCode()));
            } else {
                holder.llBottom.setVisibility(View.GONE);
            }
            holder.tvTime.setVisibility(View.GONE);
        } else {
            holder.tvFetchTime.setVisibility(View.GONE);
            holder.llBottom.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.VISIBLE);
        }

        //处理来源平台
        if ("申行者".equals(CommonUtils.checkIsEmpty(orderRes.getOrderSource()))) {
            holder.ivSource.setImageResource(R.mipmap.label_zi3x);
        } else if ("蘑菇街".equals(CommonUtils.checkIsEmpty(orderRes.getOrderSource()))) {
            holder.ivSource.setImageResource(R.mipmap.label_mogu3x);
        } else if ("唯品会".equals(CommonUtils.checkIsEmpty(orderRes.getOrderSource()))) {
            holder.ivSource.setImageResource(R.mipmap.label_weipinhui);
        } else {
            holder.ivSource.setImageResource(R.mipmap.label_zong3x);
        }

        // Each badge is shown only on an exact string match of its field.
        holder.ivShengxian.setVisibility("生鲜".equals(CommonUtils.checkIsEmpty(orderRes.getProductType())) ? View.VISIBLE : View.GONE);
        holder.tvShi.setVisibility("1".equals(orderRes.getIsAuth()) ? View.VISIBLE : View.GONE);
        holder.tvNamePhone.setText(CommonUtils.checkIsEmpty(orderRes.getSenderName()) + " " + CommonUtils.checkIsEmpty(orderRes.getSenderMobile()));
        holder.tvAddress.setText(getDetailSenderddress(orderRes));
        holder.tvDai.setVisibility("代收".equals(CommonUtils.checkIsEmpty(orderRes.getPayType())) ? View.VISIBLE : View.GONE);
        holder.tvDao.setVisibility("到付".equals(CommonUtils.checkIsEmpty(orderRes.getPayType())) ? View.VISIBLE : View.GONE);
        holder.tvMonth.setVisibility("月结".equals(CommonUtils.checkIsEmpty(orderRes.getPayType())) ? View.VISIBLE : View.GONE);
        holder.ivGuo.setVisibility("国际件".equals(CommonUtils.checkIsEmpty(orderRes.getProductType())) ? View.VISIBLE : View.GONE);
        holder.ivEbay.setVisibility("EBAY".equals(CommonUtils.checkIsEmpty(orderRes.getOrderSource())) ? View.VISIBLE : View.GONE);
        // The call dialog gets the order id, an empty string, "1" and the sender's mobile number.
        holder.ivCall.setOnClickListener(v -> OrderHelper.showCallDialog(context, orderRes.getOrderId(), "", "1", orderRes.getSenderMobile()));
        // Taps on cancelled orders are ignored. Outside selection mode a tap routes to one of two
        // detail pages, chosen by source. In selection mode it toggles the order according to
        // type.
        holder.itemView.setOnClickListener(v -> {
            if (TextUtils.equals("已取消", orderRes.getStatus())) {
                return;
            }
            if (!showCheckBox) {
                if (TextUtils.equals(orderRes.getOrderSource(), "EBAY")) {
                    Router.getInstance().build("/sto/collect/detail/ebay").paramString("orderId", orderRes.getOrderId()).route();
                } else {
                    Router.getInstance().build("/sto/collect/detail").paramString("orderId", orderRes.getOrderId()).route();
                }
                return;
            } else {

                // Deselecting lowers count and clears lastOrderRes only when no orders remain
                // selected; otherwise lastOrderRes is left unchanged.
                if (type == PRINT) {
                    if (orderRes.isChecked()) {
                        orderRes.setChecked(!orderRes.isChecked());
                        count--;
                        if (count == 0) {
                            lastOrderRes = null;
                        }
                    } else {
                        // Selecting checks in this order: the cap, the group match, then the
                        // zero-weight rule. A group mismatch shows a toast but still falls through
                        // to the refresh and the listener below.
                        if (count >= 20) {
                            MyToastUtils.showWarnToast("单次最多打20单");
                            return;
                        }
                        if (isSameType(orderRes)) {
                            if (kdnAndNoWeight(orderRes)) {
                                MyToastUtils.showWarnToast("当前订单重量为0或空");
                                return;
                            }
                            lastOrderRes = orderRes;
                            count++;
                            orderRes.setChecked(!orderRes.isChecked());
                        } else {
                            MyToastUtils.showWarnToast("请选择相同类型的订单");
                        }
                    }

                } else if (type == REALNAME) {
                    // Orders already verified ("1") are rejected. Toggling uses the same 20 cap,
                    // and lastOrderRes is not touched in this mode.
                    if (TextUtils.equals("1", orderRes.getIsAuth())) {
                        MyToastUtils.showWarnToast("该订单已实名");
                        return;
                    }
                    if (orderRes.isChecked()) {
                        orderRes.setChecked(!orderRes.isChecked());
                        count--;
                    } else {
                        if (count >= 20) {
                            MyToastUtils.showWarnToast("单次最多打20单");
                            return;
                        }
                        count++;
                        orderRes.setChecked(!orderRes.isChecked());
                    }

                }
            }
            // After a toggle, the listener gets the new count and a select-all flag, computed by
            // checkCount in print mode and by checkRealNameCount otherwise.
            notifyDataSetChanged();
            if (onCheckedListener != null) {
                onCheckedListener.onCheck(count);
                onCheckedListener.isSelectAll(type == PRINT ? checkCount() : checkRealNameCount());
            }
        });
        // Opens the action sheet and consumes the long press for every source except the one
        // compared here; for that source it returns false, so the event is not consumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.equals(orderRes.getOrderSource(), "EBAY")) {
                    showDialog(orderRes);
                    return true;
                }
                return false;
            }
        });
        // Prints one waybill for this order. The request is tagged with OrdersActivity's simple
        // name and flags whether a bill code exists. It runs on the io scheduler, delivers on the
        // main thread, shows loading and is bound to the activity lifecycle. A non-null result
        // posts the refresh event and a success toast.
        holder.tvConfirm.setOnClickListener(v -> {
            WaybillType waybillType = new WaybillType.Builder().
                    bindRequestId(OrdersActivity.class.getSimpleName()).addOrderNum(1).hasBillCode(!TextUtils.isEmpty(orderRes.getBillCode())).build();
            PrintUtils.billPrintn(orderRes.getOrderId(), waybillType, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LoadingTransformer.loading(context))
                    .compose(((LifecycleActivity) context).bindToLifecycle())
                    .subscribe(new StoResultCallBack<OrderSucessBean>() {
                        @Override
                        public void success(OrderSucessBean s) {
                            if (s != null) {
                                EventBus.getDefault().post(new MessageEvent(EventConstant.REFRESH_RECEIVE_ORDERS_FRAGMENT));
                                MyToastUtils.showSuccessToast("揽件成功");
                            }
                        }
                    });
        });
    }

    /**
     * True only for the source compared here when both the weight and the volume weight parse to
     * zero or less; for example, "0" and "0" gives true, but "0" and "1.5" gives false. Other
     * sources return before any parsing.
     */
    private boolean kdnAndNoWeight(OrderRes orderRes) {
        if ("快递鸟逆向退货".equals(orderRes.getOrderSource())
                && Double.parseDouble(orderRes.getWeight()) <= 0
                && Double.parseDouble(orderRes.getVolumeWeight()) <= 0) {
            return true;
        }
        return false;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    //处理寄件详情地址
    private String getDetailSenderddress(OrderRes orderRes) {
        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtils.checkIsEmpty(orderRes.getSenderProvince()));
        sb.append(CommonUtils.checkIsEmpty(orderRes.getSenderCity()));
        sb.append(CommonUtils.checkIsEmpty(orderRes.getSenderDistrict()));
        sb.append(CommonUtils.checkIsEmpty(orderRes.getSenderTown()));
        sb.append(CommonUtils.checkIsEmpty(orderRes.getSenderAddress()));
        return sb.toString();
    }

    /**
     * Replaces the contents, and a null list leaves it empty; count and lastOrderRes are not reset
     * here.
     */
    public void setNewData(List<OrderRes> list) {
        if (!data.isEmpty()) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    private OnCheckedListener onCheckedListener;

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    /**
     * onCheck receives the running count, and isSelectAll receives whether the selection counts as
     * full under the mode's rule.
     */
    public interface OnCheckedListener {
        void onCheck(int checkCount);

        void isSelectAll(boolean isAll);
    }

    /**
     * 选中单据
     */
    public void handlerCheck(boolean isCheck) {
        if (isCheck) {

            for (OrderRes element : data) {
                if (count >= 20) {
                    MyToastUtils.showWarnToast("单次最多打20单");
                    if (onCheckedListener != null) {
                        onCheckedListener.onCheck(count);
                        onCheckedListener.isSelectAll(checkCount());
                    }
                    notifyDataSetChanged();
                    return;
                }
                if (element.isChecked()) {
                    continue;
                }
                if (isSameType(element)) {
                    if (kdnAndNoWeight(element)) {
                        continue;
                    }
                    lastOrderRes = element;
                    count++;
                    element.setChecked(true);
                } else {
                    continue;
                }

            }

        } else {
            cancleAll();
        }
        notifyDataSetChanged();
        // A walk that ends normally reports only the count, not isSelectAll.
        if (onCheckedListener != null) {
            onCheckedListener.onCheck(count);
        }
    }

    /**
     * 去除单据的选中状态
     */
    public void cancleAll() {
        for (OrderRes element : data) {
            element.setChecked(false);
        }
        count = 0;
        lastOrderRes = null;
    }

    /**
     * 判断是否和最后一个选中的类型一样
     */
    private boolean isSameType(OrderRes orderRes) {
        if (lastOrderRes == null) {
            return true;
        }

        //上一单是揽件
        if (TextUtils.isEmpty(lastOrderRes.getBillCode())) {

            //代表前一单是国际件
            if (TextUtils.equals("国际件", lastOrderRes.getProductType())) {
                if (TextUtils.equals("国际件", orderRes.getProductType())) {
                    return true;
                } else {
                    return false;
                }

                //前一个不是国际件的揽件
            } else {

                //当前单据是国际件
                if (TextUtils.equals("国际件", orderRes.getProductType())) {
                    return false;

                    //当前单据不是国际件的揽件
                } else {

                    //当前单据是快递运单
                    if (!TextUtils.isEmpty(orderRes.getBillCode())) {
                        return false;

                        //当前单据是揽件类型
                    } else {
                        //前一单是到付，现在选择的也是到付
                        if ("到付".equals(lastOrderRes.getPayType()) && "到付".equals(orderRes.getPayType())) {
                            return true;
                            //前一单是代收，现在选中代收
                        } else if ("代收".equals(lastOrderRes.getPayType()) && "代收".equals(orderRes.getPayType())) {
                            return true;
                            //前一单是月结或现付，现在选中月结或现付
                        } else if (("月结".equals(lastOrderRes.getPayType()) || "现付".equals(lastOrderRes.getPayType())) && ("月结".equals(orderRes.getPayType()) || "现付".equals(orderRes.getPayType()))) {
                            return true;
                        } else {
                            return false;

                        }

                    }
                }

            }
            //上一单是快递运单
        } else {
            //当前单据是快递运单
            if (!TextUtils.isEmpty(orderRes.getBillCode())) {
                return true;
                //当前单据不是快递运单
            } else {
                return false;
            }
        }

    }

    /**
     * Counts as "all selected" when the checked number reaches MAX_PRINT_COUNT or equals the
     * number of orders that could be selected next to the current lastOrderRes. With lastOrderRes
     * null, every order that is not zero-weight counts toward that total.
     */
    private boolean checkCount() {
        int vaildCount = 0;
        int totalCount = 0;
        for (OrderRes element : data) {
            if (element != null) {
                if (isSameType(element) && !kdnAndNoWeight(element)) {
                    totalCount++;
                }
                if (element.isChecked()) {
                    vaildCount++;
                }
            }

        }
        return vaildCount >= MAX_PRINT_COUNT || vaildCount == totalCount;
    }

}
