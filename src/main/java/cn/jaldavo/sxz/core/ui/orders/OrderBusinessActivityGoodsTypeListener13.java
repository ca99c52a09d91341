/*
 * Goods-type selection callback that passes the chosen LabelType, with the activity given at
 * construction, to OrderBusinessActivity._lambda$setGoodsTypeDialog$13.
 */
package cn.jaldavo.sxz.core.ui.orders;

import cn.jaldavo.sxz.core.bean.LabelType;
import cn.jaldavo.sxz.core.view.dialog.GoodsTypeDialogHelper;

public final class OrderBusinessActivityGoodsTypeListener13 implements GoodsTypeDialogHelper.OnMyItemClickListener {
    private final OrderBusinessActivity activity;

    public OrderBusinessActivityGoodsTypeListener13(OrderBusinessActivity orderBusinessActivity) {
        this.activity = orderBusinessActivity;
    }

    /**
     * The LabelType is forwarded without a null check, so the activity method must handle a
     * missing selection itself.
     */
    @Override
    public final void Result(LabelType labelType) {
        OrderBusinessActivity._lambda$setGoodsTypeDialog$13(this.activity, labelType);
    }
}
