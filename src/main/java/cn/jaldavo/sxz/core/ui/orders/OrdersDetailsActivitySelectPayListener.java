/*
 * Adapts CollectBottomSheetDialog's payment choice callback: the activity, order details, an extra
 * string and a waybill number are fixed at construction, and each chosen payment type is sent with
 * them to a static OrdersDetailsActivity method.
 */
package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.sxz.core.bean.OrderDetailRes;
import cn.jaldavo.sxz.core.view.CollectBottomSheetDialog;

/** Payment type listener that forwards the chosen type to the activity. */
public final class OrdersDetailsActivitySelectPayListener implements CollectBottomSheetDialog.SelectPayListener {
    private final OrdersDetailsActivity activity;
    private final OrderDetailRes orderDetailRes;
    private final String extra;
    private final String waybillNo;

    public OrdersDetailsActivitySelectPayListener(OrdersDetailsActivity ordersDetailsActivity,
            OrderDetailRes orderDetailRes, String extra, String waybillNo) {
        this.activity = ordersDetailsActivity;
        this.orderDetailRes = orderDetailRes;
        this.extra = extra;
        this.waybillNo = waybillNo;
    }

    @Override
    public final void payType(int type) {
        // The type int arrives from the dialog and is passed on with no range check, so any value
        // reported is forwarded as is.
        OrdersDetailsActivity._lambda$showBottomDialog$19(this.activity, this.orderDetailRes, this.extra,
                this.waybillNo, type);
    }
}
